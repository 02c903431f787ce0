/*
 * Enter and exit callbacks, each given a DisplayStateReceiver.DisplayState value.
 */
package com.tm.telephony.listener;

public interface ReceiverStateListener {

    void onExit(DisplayStateReceiver.DisplayState state);

    void onEnter(DisplayStateReceiver.DisplayState state);
}
