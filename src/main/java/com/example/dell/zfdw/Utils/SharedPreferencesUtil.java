/*
 * Wraps the private preferences file "zfdw". Every instance reads and writes that same file, so a
 * value set through one is seen by all.
 */
package com.example.dell.zfdw.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("zfdw", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}
