package org.cocos2dx.cpp.utils;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient that the app shares, so that its calls share one connection pool.
 */
public class OkHttpManager {
    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getInstance() {
        return client;
    }
}
