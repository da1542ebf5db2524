/*
 * Stand-in for Firebase Remote Config, a Firebase service. The run publishes a value
 * as the console would, as the system property "remoteconfig.KEY".
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** The key's value, "" where it is not set. */
    public String getString(String key) {
        return System.getProperty("remoteconfig." + key, "");
    }
}
