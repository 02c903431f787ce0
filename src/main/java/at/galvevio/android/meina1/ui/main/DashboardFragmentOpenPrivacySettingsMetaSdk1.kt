/*
 * Shows the Meta SDK privacy settings fragment through the content manager.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsMetaSdkFragment

internal class DashboardFragmentOpenPrivacySettingsMetaSdk1(
    private val fragment: DashboardFragment,
) : () -> Unit {
    override fun invoke() {
        val metaSdkFragment = PrivacySettingsMetaSdkFragment()

        try {
            fragment.contentManager.show(metaSdkFragment, true)
        } catch (e: IllegalStateException) {
            // When show throws IllegalStateException, a new instance of this action is stored as
            // the fragment's pendingAction instead of opening the screen.
            fragment.pendingAction = DashboardFragmentOpenPrivacySettingsMetaSdk1(fragment)
        }
    }
}
