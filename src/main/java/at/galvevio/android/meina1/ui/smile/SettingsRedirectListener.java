/*
 * Dialog click listener that marks in shared preferences that the user is being sent to the system
 * notification settings, then opens those settings for the fragment's context.
 */
package at.galvevio.android.meina1.ui.smile;

import android.content.Context;
import android.content.DialogInterface;

import at.galvevio.android.meina1.util.UiExtensionsKt;

import logging.ErrorLogger;

public final class SettingsRedirectListener implements DialogInterface.OnClickListener {

    public final SmileFragment2 fragment;

    public SettingsRedirectListener(SmileFragment2 smileFragment2) {
        this.fragment = smileFragment2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SmileFragment2.NO_FLAGS4;
        SmileFragment2 smileFragment2 = this.fragment;
        // This call sits outside the try block, so a null analytics object throws
        // NullPointerException here rather than being logged.
        smileFragment2.getAnalytics().getClass();
        try {
            // The flag is written before settings are opened, so it is stored even if opening
            // settings fails.
            smileFragment2.getAppDefaultSharedPref().edit().putBoolean("comesFromSettings", true).apply();
            Context context = smileFragment2.getContext();
            // A detached fragment has no context; then only the flag is written and nothing is
            // opened.
            if (context != null) {
                UiExtensionsKt.openNotificationSettings(context);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
