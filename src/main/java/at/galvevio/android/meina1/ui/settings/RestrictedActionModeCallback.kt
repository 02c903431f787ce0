/*
 * Limits the text selection menu of the entered-value input. Cut, copy, share and
 * add-to-dictionary are removed when the menu is created, and any selection is cleared each time
 * the menu is prepared.
 */
package at.galvevio.android.meina1.ui.settings

import android.text.Selection
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class RestrictedActionModeCallback(val fragment: EnterKkwOverlayFragment) : ActionMode.Callback {

    /**
     * Returning true reports each remaining menu item as handled, so the text field does not run
     * its own action for it.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = true

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu?.removeItem(android.R.id.cut)
        menu?.removeItem(android.R.id.copy)
        menu?.removeItem(android.R.id.shareText)
        menu?.removeItem(android.R.id.addToDictionary)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // nothing
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Needs the fragment's view, since the binding is read with !!.
        Selection.removeSelection(fragment.binding!!.kkwEnterInput.text)
        return true
    }
}
