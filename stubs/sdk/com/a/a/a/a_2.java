/*
 * Stand-in for the Play Install Referrer client, a Play Store service that no registry here
 * serves, under the short names that the app calls. The referrer that the Play Store would hand
 * over is the system property install.referrer ("" by default), its click time, in seconds,
 * install.referrer.clickTime (0 by default); the install time is the package's first install time.
 */
package com.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    /** A builder of the client. */
    public static Builder a(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /** Builds the client. */
        public a_2 a() {
            return new a_2(context);
        }
    }

    /** Connects, and reports the response code to the listener: 0, connected. */
    public void a(c_2 listener) {
        listener.a(0);
    }

    /** The referrer details. */
    public d_2 a() {
        PackageManager packageManager = context.getPackageManager();
        long installTime;
        try {
            installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = 0;
        }
        return new d_2(System.getProperty("install.referrer", ""), Long.getLong("install.referrer.clickTime", 0),
                installTime, packageManager.isInstantApp());
    }
}
