/*
 * Base for registries backed by a single Android broadcast receiver. The anonymous receiver
 * forwards each intent to the subclass's onReceive and drops the Context. Subclasses build their
 * filter and call register in their first-listener hook, and the default last-listener hook
 * unregisters.
 */
package com.tm.telephony.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

abstract class ReceiverBase extends ListenerRegistryBase {
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            ReceiverBase.this.onReceive(intent);
        }
    };
    public final Context context;

    public abstract void onReceive(Intent intent);

    public ReceiverBase(Context context) {
        this.context = context;
    }

    @Override // com.tm.telephony.listener.ListenerRegistryBase
    public void onLastListenerRemoved() {
        unregister();
    }

    public final void register(IntentFilter intentFilter) {
        Context context = this.context;
        // A null context makes register and unregister do nothing, so the registry still works but
        // receives no broadcasts.
        if (context != null) {
            context.registerReceiver(this.receiver, intentFilter);
        }
    }

    public final void unregister() {
        try {
            Context context = this.context;
            if (context != null) {
                context.unregisterReceiver(this.receiver);
            }
        } catch (IllegalArgumentException ignored) {
            // receiver was not registered
        }
    }
}
