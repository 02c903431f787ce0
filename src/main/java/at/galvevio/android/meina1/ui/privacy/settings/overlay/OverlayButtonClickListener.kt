/*
 * Closes one of two overlay types when its button is clicked. With kind 0, the target must be a
 * PrivacySettingsOverlayFragment: it stores "pref_did_show_meta_sdk_consent" as true in that
 * fragment's privacy preferences and then closes. With any other kind, the target is closed as a
 * SwitchOverlayFragment.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

import base.BaseFragment
import android.view.View
import overlay.SwitchOverlayFragment

class OverlayButtonClickListener(
    private val target: BaseFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If kind does not match the target's real type, the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (target as PrivacySettingsOverlayFragment).apply {
                    privacySharedPref.edit().apply {
                        // The flag is stored before the overlay is dismissed.
                        putBoolean("pref_did_show_meta_sdk_consent", true)
                    }.apply()

                    dismissOverlay()
                }
            }
            else -> (target as SwitchOverlayFragment).dismissOverlay()
        }
    }
}
