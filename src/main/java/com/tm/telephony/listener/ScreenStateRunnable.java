/*
 * Hands a screen broadcast to its DisplayStateReceiver: a SCREEN_ON action calls
 * notifyDisplayState(true), SCREEN_OFF calls it with false, and any other action does nothing.
 */
package com.tm.telephony.listener;

import android.content.Intent;

public final class ScreenStateRunnable implements Runnable {
    public final DisplayStateReceiver owner;
    public final Intent intent;

    public ScreenStateRunnable(DisplayStateReceiver owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void run() {
        DisplayStateReceiver self = this.owner;
        Intent receivedIntent  = this.intent;
        // The intent must carry an action, because getAction() is dereferenced here.
        if (receivedIntent.getAction().equals("android.intent.action.SCREEN_ON")) {
            self.notifyDisplayState(true/*displayActive*/);
        } else if (receivedIntent.getAction().equals("android.intent.action.SCREEN_OFF")) {
            self.notifyDisplayState(false/*!displayActive*/);
        }
    }
}
