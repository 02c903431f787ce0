/*
 * Base screen for searching. onCreate reads a starting term from the launching intent's extras.
 * performSearch is an empty hook for subclasses to fill. Back navigation plays a close-to-right
 * transition.
 */
package at.galvevio.android.meina1.ui.core

import android.os.Bundle
import android.widget.EditText
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.app.controller.TransitionManager

abstract class SearchActivity : MeinA1ErrorHandlingActivity() {

    lateinit var searchField: EditText
    var searchTerm: String? = null
    var searchOnChange: Boolean = true

    open suspend fun performSearch(term: String, fromWatcher: Boolean) {
    }

    final override fun onBackPressed() {
        super.onBackPressed()
        TransitionManager.applyTransition(this, TransitionController.Transition.CLOSE_TO_RIGHT)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Stays null when the intent has no such extra.
        searchTerm = intent.getStringExtra("SHOP_FINDER_SEARCH_TERM_ARG")
    }

    /**
     * Empty and final, so no search subclass runs a login redirect through this call.
     */
    final override fun redirectToSplashIfNotLoggedIn() {
    }
}
