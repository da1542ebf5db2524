/*
 * Reads and writes string and boolean values in one private SharedPreferences file, which is
 * opened afresh from the given context on each call. Writes use apply, so a read made right after
 * a write already sees the new value, while the disk write finishes in the background.
 */
package org.cocos2dx.cpp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own values, kept in one SharedPreferences file.
 */
public class SharedPrefencedUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
