// Plain stand-in for the maker's push-messaging module: its push server cannot be had here,
// so registration only logs that push messaging is unavailable.
package com.notifications.firebase.services;

import android.content.Context;
import android.util.Log;

public class MessagingServiceD {
    public static final Registration h = new Registration();

    public static final class Registration {
        private static final String TAG = "MessagingServiceD";

        public void a(Context context) {
            Log.i(TAG, "Push registration is not available in this build; skipping.");
        }
    }
}
