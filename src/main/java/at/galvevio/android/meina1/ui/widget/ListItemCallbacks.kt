package at.galvevio.android.meina1.ui.widget

import at.galvevio.android.meina1.ui.core.A1WebviewFragment

/**
 * What a page's list rows ask of the page: the privacy overlay, a web page in the content, and
 * sending the rating of the rating row.
 */
interface ListItemCallbacks {
    fun showPrivacySettingsOverlay()

    fun openWebviewFragment(fragment: A1WebviewFragment)

    fun sendRating(positive: Boolean)
}
