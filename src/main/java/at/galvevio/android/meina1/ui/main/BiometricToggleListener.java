/*
 * Keeps the biometric switch, the stored credentials and analytics in step when the user flips the
 * switch on the MoreFragment.
 */
package at.galvevio.android.meina1.ui.main;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsStringParameter;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.providers.common.LabelHelper;
import at.galvevio.android.meina1.util.CredentialStore;
import app.list.ListItem;

/**
 * Handles the biometric login toggle and asks for confirmation before
 * credentials stored for another user get replaced.
 */
public final class BiometricToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The list item that mirrors the switch. The cancel path of the dialog unchecks it again.
     */
    public final ListItem settingsState;
    public final MoreFragment owner;

    public BiometricToggleListener(MoreFragment owner, ListItem settingsState) {
        this.settingsState = settingsState;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Changes made while the switch is not on screen are ignored entirely: no state update and
        // no tracking.
        if (view.isShown()) {
            settingsState.setChecked(isChecked);
            // Nothing happens unless the new state differs from isSameAccount. For example,
            // checked with isSameAccount false goes on, while checked with isSameAccount true
            // stops here.
            if (isChecked != owner.isSameAccount()) {
                if (isChecked) {
                    AnalyticsHelper.trackEvent(owner.getAnalytics(), "click_send");
                    // When credentials are already stored and belong to another account, a dialog
                    // is shown. Cancel unchecks the item, and replace calls
                    // toggleBiometricLogin(true). Without stored credentials,
                    // toggleBiometricLogin(false) runs directly.
                    if (CredentialStore.INSTANCE.hasStoredCredentials(owner.getContext()) && !owner.isSameAccount()) {
                        new AlertDialog.Builder(owner.requireContext())
                            .setTitle(R.string.biometric_could_not_store)
                            .setMessage(R.string.biometric_other_user_credentials)
                            .setNegativeButton(R.string.core_Cancel, new BiometricCancelListener(settingsState))
                            .setPositiveButton(R.string.biometric_replace_credentials, new BiometricConfirmListener(owner))
                            .show();
                    } else {
                        owner.toggleBiometricLogin(false);
                    }
                } else {
                    // Turning the switch off is reached only when isSameAccount is true. The
                    // stored credentials are then cleared at once, with no confirmation.
                    AnalyticsHelper.trackEvent(owner.getAnalytics(), "click_send");
                    CredentialStore.INSTANCE.clearCredentials(owner.getContext());
                }
                // A select_option event with four parameters is sent in both directions. Only the
                // "option" value changes between activated and deactivated.
                LabelHelper.INSTANCE.checkLabelParams(
                    new AnalyticsStringParameter[]{
                        new AnalyticsStringParameter("option_name", "biometric login"),
                        new AnalyticsStringParameter(
                            "option", isChecked ? "toggle activated" : "toggle deactivated"),
                        new AnalyticsStringParameter(
                            "service_application", "biometric login"),
                        new AnalyticsStringParameter("dse", "true")
                    },
                    owner.getAnalytics(), "select_option", "eventName");
            }
        }
    }
}
