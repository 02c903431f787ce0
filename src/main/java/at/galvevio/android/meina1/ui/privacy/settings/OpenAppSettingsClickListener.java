/*
 * On a dialog button press, opens the system details screen for this app so the user can change
 * its settings there. It then closes the dialog.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final PrivacySettingsOnboardingActivity activity;

    public OpenAppSettingsClickListener(PrivacySettingsOnboardingActivity privacySettingsOnboardingActivity) {
        this.activity = privacySettingsOnboardingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The package URI names the app's own package, which tells the settings screen which app
        // to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "at.galvevio.android.meina1", (String) null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        // Dismissal comes after the launch request, so the dialog stays up until startActivity
        // returns.
        dialogInterface.dismiss();
    }
}
