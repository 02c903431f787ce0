/*
 * Turns screen-on and screen-off broadcasts into onEnter and onExit calls on ReceiverStateListener
 * instances, carrying the current state of display 0. The broadcast callback checks that the
 * intent has an action and submits a ScreenStateRunnable with the intent to the event scheduler.
 * notifyDisplayState reads the display manager through the telephony provider, which is only
 * fetched on SDK 17 and above.
 */
package com.tm.telephony.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import com.tm.core2.ContextSettingsReader;
import com.tm.core2.ServiceLocator;
import com.tm.ims.Schedulers;
import com.tm.log.SdkCore;

import java.util.List;

public class DisplayStateReceiver extends ReceiverBase {
    public ContextSettingsReader display;

    public DisplayStateReceiver(Context context) {
        super(context);
        // Below SDK 17 the field stays null, and notifyDisplayState handles that by reporting
        // STATE_UNKNOWN.
        if (ServiceLocator.Accessors.getSdkVersion() >= 17) {
            this.display = ServiceLocator.Accessors.getInstance().telephonyProvider;
        }
    }

    @Override
    public final void onFirstListenerAdded() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_SCREEN_ON);
        iFilter.addAction(Intent.ACTION_SCREEN_OFF);
        register(iFilter);
    }

    @Override
    public final void onReceive(Intent intent) {
        try {
            if (intent != null && intent.getAction() != null) {
                Schedulers.getEventScheduler().submit(new ScreenStateRunnable(this, intent));
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    public final void notifyDisplayState(boolean screenOn) {
        DisplayState state;
        List<ReceiverStateListener> listeners = getListeners();
        // Display.getState exists only from API 20, so older versions report STATE_UNKNOWN without
        // querying the display.
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.KITKAT_WATCH) {
            ContextSettingsReader contextSettingsReader = this.display;
            Display screenState = null;
            DisplayManager displayManager = contextSettingsReader != null ? contextSettingsReader.getDisplayManager() : null;
            if (displayManager != null) {
                // Display id 0 is the default display. A null manager or a missing display both
                // give STATE_UNKNOWN.
                screenState = displayManager.getDisplay(0);
            }
            state = screenState != null ? DisplayState.fromValue(screenState.getState()) : DisplayState.STATE_UNKNOWN;
        } else {
            state = DisplayState.STATE_UNKNOWN;
        }
        // Every listener gets the same state value. screenOn chooses between onEnter and onExit,
        // not the state, so a screen-on call can still carry STATE_DOZE or STATE_UNKNOWN.
        for (ReceiverStateListener listener : listeners) {
            if (screenOn) {
                listener.onEnter(state);
            } else {
                listener.onExit(state);
            }
        }
    }

    /**
     * Matches the platform Display state values 0 through 4. fromValue maps any other integer to
     * STATE_UNKNOWN; for example, 5 maps to STATE_UNKNOWN.
     */
    public enum DisplayState {
        STATE_UNKNOWN(0),
        STATE_OFF(1),
        STATE_ON(2),
        STATE_DOZE(3),
        STATE_DOZE_SUSPEND(4);

        private final int value;

        public static DisplayState fromValue(int value) {
            if (value == 0) {
                return STATE_UNKNOWN;
            }
            if (value == 1) {
                return STATE_OFF;
            }
            if (value == 2) {
                return STATE_ON;
            }
            if (value == 3) {
                return STATE_DOZE;
            }
            // Only exactly 4 reaches STATE_DOZE_SUSPEND; for example, 7 returns STATE_UNKNOWN
            // here.
            if (value != 4) {
                return STATE_UNKNOWN;
            }
            return STATE_DOZE_SUSPEND;
        }

        DisplayState(int i) {
            this.value = i;
        }

        public int getValue() {
            return this.value;
        }
    }
}
