/*
 * Keeps the login password from being copied. When a selection menu is created, the cut, copy,
 * share and add-to-dictionary items are removed. Each time the menu is prepared, the selection in
 * the password field is cleared.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay

import android.text.Selection
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * [ActionMode.Callback] implementation that prevents from selecting and copying login form passwords.
 *
 * @param fragment the [KirkLoginOverlayFragment]
 */
class DisabledCopyActionModeCallback(
    private val fragment: KirkLoginOverlayFragment
) : ActionMode.Callback {

    /**
     * Returning true marks every remaining menu click as handled, so no default action runs.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu?.removeItem(android.R.id.cut)
        menu?.removeItem(android.R.id.copy)
        menu?.removeItem(android.R.id.shareText)
        menu?.removeItem(android.R.id.addToDictionary)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // binding!! means this callback must only fire while the fragment's view exists.
        Selection.removeSelection(fragment.binding!!.kirkLoginOverlayPasswordInput.text)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
