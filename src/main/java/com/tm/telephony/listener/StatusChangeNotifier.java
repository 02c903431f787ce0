/*
 * Reads the owner's current level, using -2 when cellInfo is null. It calls onWifiStateChanged on
 * each listener only when that level differs from the owner's stored state, and then stores the
 * level.
 */
package com.tm.telephony.listener;

import java.util.ArrayList;

public final class StatusChangeNotifier implements Runnable {
    public final DelayedTrigger owner;

    public StatusChangeNotifier(DelayedTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DelayedTrigger self = this.owner;
        int level = self.cellInfo == null ? -2 : self.cellInfo.getLevel();
        if (level != self.state) {
            for (WifiStateListener listener : (ArrayList<WifiStateListener>) self.getListeners()) {
                listener.onWifiStateChanged(level);
            }
        }
        self.state = level;
    }
}
