/*
 * Lazily opens one private SharedPreferences file, caches it in a static field, and provides read
 * helpers and single-write helpers. The file name comes from config key "core.localprefs.name" and
 * falls back to "ro_core_prefs". Each put helper creates its own PreferencesWriter and applies it
 * at once, so back-to-back calls are separate writes rather than one batch.
 */
package com.tm.events;

import android.content.Context;
import android.content.SharedPreferences;

import com.tm.cell.DeviceUtils;
import com.tm.log.SdkCore;

public abstract class SharedPrefs {

    public static SharedPreferences preferences;

    /**
     * Unlike getString, the caller supplies the default that is returned when the key is absent.
     */
    public static long getLong(String key, long defVal) {
        SharedPreferences p = getPreferences();
        return p.getLong(key, defVal);
    }

    public static String getString(String key) {
        SharedPreferences p = getPreferences();
        return p.getString(key, "");
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            // SdkCore's config and context must already be set before the first call, because both
            // are dereferenced here.
            final String name = SdkCore.getConfig().getString("core.localprefs.name", "ro_core_prefs");
            preferences = SdkCore.instance.context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // The timestamp is written only when the key is absent, so it keeps the time the file
            // was first opened across later runs.
            if (preferences != null && !preferences.contains("KEY_PREF_FILE_INIT_TS")) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("KEY_PREF_FILE_INIT_TS", DeviceUtils.getCurrentTimeMillis());
                editor.apply();
            }
        }
        return preferences;
    }

    /**
     * Note the argument order: the value comes first and the key second, the reverse of putString.
     */
    public static void putInt(int i, String name){
        PreferencesWriter writer = new PreferencesWriter();
        writer.putInt(name, i);
        writer.applyChanges();
    }

    public static void putLong(long l, String name){
        PreferencesWriter writer = new PreferencesWriter();
        writer.putLong(name, l);
        writer.applyChanges();
    }

    public static void putString(String name, String s){
        PreferencesWriter writer = new PreferencesWriter();
        writer.putString(name, s);
        writer.applyChanges();
    }
}
