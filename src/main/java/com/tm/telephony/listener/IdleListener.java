/*
 * Receives idle enter and exit. The nested adapter class declares no members.
 */
package com.tm.telephony.listener;

public interface IdleListener {
    void onIdleEnter();

    void onIdleExit();

    public abstract class IdleListenerAdapter {
    }
}
