/*
 * Opens the system screen for enrolling biometrics: biometric enrollment on Android R and later,
 * fingerprint enrollment on Q, and general security settings on older versions.
 */
package at.galvevio.android.meina1.ui.main

import android.content.Intent
import android.provider.Settings

internal class MoreFragmentBiometricEnrollAction(private val fragment: MoreFragment): () -> Unit {
    override fun invoke() {
        // The flag is set before launching, so it records that enrollment was offered, not that it
        // succeeded.
        fragment.preferences?.edit()?.putBoolean("biometricsEnrolled",true)?.apply()
        when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R -> fragment.startActivity(Intent(Settings.ACTION_BIOMETRIC_ENROLL))
            android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q -> fragment.startActivity(Intent(Settings.ACTION_FINGERPRINT_ENROLL))
            else -> fragment.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
    }
}
