/*
 * Keeps app settings in one private preferences file named "lpp", opened through the LPP
 * application instance on every call. saveData picks the typed putter from the runtime class of
 * the value, and getData picks the getter from the runtime class of the default, so a key must be
 * read with a default of the same type it was written with.
 */
package com.telralin.lpp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telralin.lpp.global.LPP;

/**
 * SharedPreferences of the app, by key; the type of the value (or of the default) picks the
 * accessor.
 */
public class SpUtil {
    private static final String NAME = "lpp";

    private static SharedPreferences getSp() {
        return LPP.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        // Only Boolean, Integer, Long and Float keep their type; any other object is stored as its
        // toString text.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk later, so a read right after
        // sees the value.
        editor.apply();
    }

    /**
     * Returns the stored value, or the default object itself when the key holds nothing.
     */
    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = getSp();
        // With the key absent, the caller gets back its own default object unchanged.
        if (!sp.contains(key)) {
            return defValue;
        }
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Reached for any default not of the four number or boolean types, so the default must be
        // a String or null here or the cast throws.
        return sp.getString(key, (String) defValue);
    }

    public static String getString(String key) {
        return getSp().getString(key, null);
    }

    public static void save2null(String key) {
        getSp().edit().remove(key).apply();
    }
}
