// Stand-in for Firebase messaging's RemoteMessage (push service): one push message.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    public RemoteMessage(Bundle bundle) {
    }
}
