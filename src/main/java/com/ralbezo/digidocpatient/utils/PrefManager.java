/*
 * Returns one app-private SharedPreferences file, so all callers read and write the same stored
 * values.
 */
package com.ralbezo.digidocpatient.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("io.agora.openlive", context.MODE_PRIVATE);
    }

}
