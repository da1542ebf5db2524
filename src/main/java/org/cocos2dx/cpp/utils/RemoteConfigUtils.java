package org.cocos2dx.cpp.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigUtils {
    /**
     * The Firebase Remote Config value of the key, "" where it is not set.
     */
    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
