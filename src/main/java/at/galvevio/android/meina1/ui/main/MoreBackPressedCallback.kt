package at.galvevio.android.meina1.ui.main

import androidx.activity.OnBackPressedCallback

/**
 * The back button of the More page's toolbar: goes back as the main page does on back (from the
 * More page to the home tab).
 */
class MoreBackPressedCallback(private val fragment: MoreFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fragment.pressBack()
}
