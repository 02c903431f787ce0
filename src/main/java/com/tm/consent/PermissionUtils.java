/*
 * Callers pick a ReceiverVisibility, and registerReceiverCompat passes its flag to
 * ContextCompat.registerReceiver, which registers the receiver for the filter and returns a
 * matching sticky Intent or null.
 */
package com.tm.consent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Receiver registration with the export flag that Android 14 requires for runtime receivers.
 */
public abstract class PermissionUtils {

    public enum ReceiverVisibility {
        RECEIVER_EXPORTED(ContextCompat.RECEIVER_EXPORTED),
        RECEIVER_NOT_EXPORTED(ContextCompat.RECEIVER_NOT_EXPORTED);

        /**
         * The ContextCompat constant is passed unchanged as the registration flags.
         */
        public final int flag;

        ReceiverVisibility(int flag) {
            this.flag = flag;
        }
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                                ReceiverVisibility visibility) {
        return ContextCompat.registerReceiver(context, receiver, filter, visibility.flag);
    }
}
