/*
 * Receives periodic ticks. The nested adapter class declares no members.
 */
package com.tm.telephony.listener;

public interface TickListener {
    void onTick();

    public abstract class TickListenerAdapter {
    }
}
