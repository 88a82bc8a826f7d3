/*
 * Wraps one private SharedPreferences file behind static accessors. init must run once with a
 * Context to open the file. Before that, the getters return fixed fallbacks. Each setter opens a
 * fresh editor, writes one key and commits synchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences prefs;

    public static PrefsHelper instance;
    public static SharedPreferences.Editor editor;


    /**
     * Creates the shared instance lazily on the first call. init is its only instance method, and
     * every accessor is static.
     */
    public static PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }


    public void init(Context ctx) {
        prefs = ctx.getSharedPreferences("whatswebpro", Context.MODE_PRIVATE);
    }

    public static Boolean getBoolean(String key, Boolean defVal) {
        // Before init, prefs is null, so false comes back even when defVal is true.
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean(key, defVal);
    }

    public static int getInt(String key) {
        if (prefs == null) {
            return 0;
        }
        return prefs.getInt(key, 0);
    }

    public static String getString(String key) {
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, "");
    }

    public static String getStringWithDefault(String key, String defVal) {
        // Before init this gives an empty string, not defVal.
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, defVal);
    }


    public static void putString2(String key, String value) {
        // prefs is used without a null check, so init must already have run; the same holds for
        // every putX2 method.
        editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putInt2(String key, int value) {
        editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong2(String key, long value) {
        editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putBoolean2(String key, Boolean value) {
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
