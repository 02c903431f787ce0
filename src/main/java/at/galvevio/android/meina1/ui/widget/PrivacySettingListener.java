/*
 * Preference listener that switches an ErrorScreenView between the enable-report prompt and the
 * report form when the privacySettingImprovement key changes.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.SharedPreferences;

public final class PrivacySettingListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ErrorScreenView errorView;
    public final ErrorActionCallback callback;

    public PrivacySettingListener(ErrorScreenView errorView, ErrorActionCallback callback) {
        this.errorView = errorView;
        this.callback = callback;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        boolean question;
        // Other keys and a null key are ignored. A stored true shows the prompt. False, or no
        // value (default false), shows the form with the stored callback.
        if (key != null && key.equals("privacySettingImprovement")) {
            question = pref.getBoolean("privacySettingImprovement", false);
            if (question) {
                this.errorView.showEnableReportPrompt();
                return;
            }
            this.errorView.showReportForm(this.callback);
        }
    }
}
