/*
 * Callback that opens privacy settings by delegating to the fragment's openPrivacySettings.
 */
package at.galvevio.android.meina1.ui.main

internal class DashboardFragmentOpenPrivacySettingsFragment1(
    private val fragment: DashboardFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.openPrivacySettings()
    }
}
