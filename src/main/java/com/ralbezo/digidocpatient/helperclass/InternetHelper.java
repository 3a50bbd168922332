/*
 * Reports whether the device has an active network connection and shows a toast whenever it does
 * not.
 */
package com.ralbezo.digidocpatient.helperclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class InternetHelper {

    /**
     * Static, so each new InternetHelper replaces the context that every instance uses.
     */
    private static Context _context;

    public InternetHelper(Context context) {
        _context = context;
    }

    /**
     * Checks the active network, whatever its type.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(_context.CONNECTIVITY_SERVICE);
        Boolean connected = false;
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        // The check also counts a network that is still connecting as online, and it does not test
        // whether the internet can actually be reached.
        if (active != null && active.isConnectedOrConnecting()) {
            connected = true;
        } else {
            //notify user you are not online
            Toast.makeText(_context, "Please Check Internet", Toast.LENGTH_LONG).show();

            connected = false;
        }
        return connected;
    }


}
