/*
 * Marks biometrics as enrolled in the owner's preferences, then opens the system screen for
 * setting them up. It returns Unit so Kotlin code can call it as a plain function.
 */
package at.galvevio.android.meina1.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BiometricEnrollFunction implements Function0 {

    public final MoreFragment owner;

    public BiometricEnrollFunction(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        MoreFragment owner = this.owner;
        // If preferences is null, the flag is skipped but the settings screen still opens. The
        // flag is written before the activity starts, whether or not the user then enrolls.
        SharedPreferences preferences = owner.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor boolMember = editor.putBoolean("biometricsEnrolled", true);
                if (boolMember != null) {
                    boolMember.apply();
                }
            }
        }

        // The screen is chosen by API level: R or newer opens biometric enrolment, Q alone opens
        // fingerprint enrolment, and anything older falls back to the general security settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            owner.startActivity(new Intent(Settings.ACTION_BIOMETRIC_ENROLL));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            owner.startActivity(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
        } else {
            owner.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        }

        return Unit.INSTANCE;
    }
}
