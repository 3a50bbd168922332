/*
 * Returns the app-private SharedPreferences under one fixed name, so every caller of this method
 * shares one store.
 */
package com.ralbezo.digidocpatient.VideoChat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("io.agora.openlive", Context.MODE_PRIVATE);
    }
}
