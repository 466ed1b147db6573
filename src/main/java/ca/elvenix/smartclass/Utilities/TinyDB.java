/*
 * Small key-value store over the app's default SharedPreferences, used by the older screens for
 * session values (ids, token, teacher details as JSON) and flags. Missing keys read as "" and
 * false, so callers can use the values without null checks.
 */
package ca.elvenix.smartclass.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The stored text, or "" when the key is missing or holds another type.
     */
    public String getString(String key) {
        try {
            return preferences.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    /**
     * A null value removes the key, so it reads back as "".
     */
    public void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * The stored flag, or false when the key is missing or holds another type.
     */
    public boolean getBoolean(String key) {
        try {
            return preferences.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every value in the default preferences, which also holds the signed-in session, so
     * it is used on logout. commit() makes the removal visible before this returns.
     */
    public void clear() {
        preferences.edit().clear().commit();
    }
}
