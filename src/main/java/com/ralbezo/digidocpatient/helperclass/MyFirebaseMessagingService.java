/*
 * Counts each incoming push message in the static Validation.noti_count and broadcasts the new
 * total. The total goes out as the string extra "count" under the local action "INTENT_NOTI".
 */
package com.ralbezo.digidocpatient.helperclass;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/** Push messages: each one raises the unread count that MainActivity's notification badge shows. */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The count lives only in memory, so it starts again at 0 in a new process.
        Validation.noti_count++;
        Intent intent = new Intent("INTENT_NOTI");
        intent.putExtra("count", String.valueOf(Validation.noti_count));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
