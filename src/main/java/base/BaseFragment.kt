package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base for overlays shown as a bottom sheet over the current screen (promotion, privacy and
 * switch overlays, shop details). The dialog is a BottomSheetDialog, which the sheets' show
 * listeners rely on.
 */
abstract class BaseFragment : BottomSheetDialogFragment() {

    /**
     * Called from onCreate: the sheet uses the bottom-sheet overlay of the app's (light) theme, so its buttons keep
     * the app's colours (a full dialog theme brought its own very light grey primary colour under white labels).
     */
    fun setupOverlay() {
        setStyle(STYLE_NORMAL, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_BottomSheetDialog)
    }

    /**
     * Closes the sheet; its onDismiss runs as for any other dismissal.
     */
    fun dismissOverlay() {
        dismiss()
    }
}
