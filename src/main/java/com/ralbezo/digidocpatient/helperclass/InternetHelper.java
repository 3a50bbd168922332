package com.ralbezo.digidocpatient.helperclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class InternetHelper {

    /**
     * Static, so each new InternetHelper replaces the context used by every instance.
     */
    private static Context _context;

    public InternetHelper(Context context) {
        _context = context;
    }

    /**
     * Checks network types 0 and 1, the mobile and Wi-Fi slots of ConnectivityManager.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(_context.CONNECTIVITY_SERVICE);
        Boolean connected = false;
        // Also returns true while still CONNECTING, before the link may carry traffic.
        if (connectivity.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED || connectivity.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING ||
                connectivity.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING || connectivity.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (connectivity.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED || connectivity.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
            //notify user you are not online
            Toast.makeText(_context, "Please Check Internet", Toast.LENGTH_LONG).show();

            connected = false;
        }
        // Stays false with no toast when neither type is connected, connecting or DISCONNECTED,
        // e.g. both SUSPENDED.
        return connected;
    }


}
