/*
 * Thin wrapper over one private SharedPreferences file, with a generic read and synchronous string
 * and boolean writes.
 */
package net.zenvevik.thefour.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {

    private static final String PREFERENCES_FILE = "PREFERENCES_FILE";

    private final SharedPreferences sharedPreferences;

    public Storage(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Reads from the full map with an unchecked cast, so a stored value of another type throws
     * ClassCastException in the caller; a missing key returns defaultValue.
     */
    public <T> T get(String key, T defaultValue) {
        //noinspection unchecked
        T result = (T) sharedPreferences.getAll().get(key);
        return result == null ? defaultValue : result;
    }

    public void setString(String key, String value) {
        // commit writes synchronously on the calling thread; a null value removes the key.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void setBool(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

}
