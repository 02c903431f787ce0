/*
 * Callbacks that ForegroundTracker fires when the app enters the foreground or the background.
 */
package com.tm.telephony.listener;

public interface BackgroundStateListener {

    void onForeground();

    void onBackground();
}
