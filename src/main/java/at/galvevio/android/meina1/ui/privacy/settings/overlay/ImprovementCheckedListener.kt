/*
 * Each time the switch changes, the new state is stored under "privacySettingImprovement" in the
 * overlay fragment's privacy preferences, and then the fragment's analyticsTracker is read.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

import android.widget.CompoundButton

class ImprovementCheckedListener(
    private val fragment: PrivacySettingsOverlayFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The inner apply is Kotlin's scope function and returns the editor. The outer apply()
        // then writes the change asynchronously.
        fragment.privacySharedPref.edit().apply {
            putBoolean(
                "privacySettingImprovement",
                isChecked
            )
        }.apply()

        // resolves the lazily created analytics tracker
        fragment.analyticsTracker
    }
}
