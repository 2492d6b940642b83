/*
 * Both methods open the same private file, app_data, so any screen can read what another wrote
 * under the same key.
 */
package com.zenvetec.ashiqwerkmtka786.storage;

import android.content.Context;

/**
 * Keeps the session and the values that the screens share, as strings in SharedPreferences.
 * A key that was never set reads as "".
 */
public class ShareprefManager {
    private static final String NAME = "app_data";

    public static String getExamData(String key, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setExamData(String key, String value, Context context) {
        // apply saves in the background, but the new value is readable at once by a following
        // getExamData.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
