/*
 * On a click, PrivacySettingsCategoryImprovementFragment is shown through the overlay fragment's
 * context. The cast throws if that context is null or is not a ContentManager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

import android.view.View
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsCategoryImprovementFragment

class OpenCategoryClickListener(
    private val fragment: PrivacySettingsOverlayFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.context as ContentManager)
            .showFragment(PrivacySettingsCategoryImprovementFragment(), true)
    }
}
