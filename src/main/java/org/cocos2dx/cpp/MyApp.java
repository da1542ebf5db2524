/*
 * Keeps the running Application in a static field, set in onCreate.
 */
package org.cocos2dx.cpp;

import android.app.Application;

public class MyApp extends Application {
    public static MyApp me;

    @Override
    public void onCreate() {
        super.onCreate();
        me = this;
    }
}
