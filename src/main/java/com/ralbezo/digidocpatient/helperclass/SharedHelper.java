/*
 * Reads and writes string values in the private "Cache" SharedPreferences file through static
 * methods that fetch the file anew from the given context on each call.
 */
package com.ralbezo.digidocpatient.helperclass;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedHelper {
    /**
     * Static and reassigned by each call, so it always points at the most recently fetched "Cache"
     * file.
     */
    private static SharedPreferences setting;
    SharedPreferences.Editor editor ;
    Context context;

    public SharedHelper(Context context) {
        this.context = context;
        setting = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        editor = setting.edit();
    }
    /**
     * Returns "" for a missing key as well as for a stored empty string, so callers cannot tell
     * the two cases apart.
     */
    public static String getkey(Context context, String id) {

        setting = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);

        String str_result = setting.getString(id, "");
        if (!str_result.equals("")) {
            return str_result;

        } else {
            return "";
        }

    }

    /**
     * apply writes the value to disk in the background; a read in the same process already sees
     * the new value.
     */
    public static void putkey(Context context, String id, String key) {
        setting = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = setting.edit();
        editor.putString(id, key);
        editor.apply();
    }

    public static void removekey(Context context) {
        // Clears every key in "Cache", not just one, and commit writes the change to disk before
        // returning.
        context.getSharedPreferences("Cache", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
