/*
 * Stand-in for Google Play services' advertising id client, whose service is the device's: the
 * device's advertising id, the same for every call in one run.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static class Info {
        public String getId() {
            return DEVICE_ID;
        }
    }
}
