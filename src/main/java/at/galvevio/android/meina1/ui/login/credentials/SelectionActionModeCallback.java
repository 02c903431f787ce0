/*
 * Text selection callback for an EditText that removes menu entries when the action mode is
 * created and clears the selection each time the mode is prepared.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.text.Selection;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

// Keeps the field's text from being cut, copied or shared.
public final class SelectionActionModeCallback implements ActionMode.Callback {

    public final EditText editText;

    public SelectionActionModeCallback(EditText editText) {

        this.editText = editText;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

        // Returning true marks every item click as handled, so nothing else performs the item's
        // action.
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {

        // Entries other than these four, such as paste when offered, stay in the menu, and
        // returning true still lets the mode start.
        if (menu != null) {
            menu.removeItem(android.R.id.cut);
        }
        if (menu != null) {
            menu.removeItem(android.R.id.copy);
        }
        if (menu != null) {
            menu.removeItem(android.R.id.shareText);
        }
        if (menu != null) {
            menu.removeItem(android.R.id.addToDictionary);
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {

        // Clearing the selection on every prepare leaves no highlighted range for the remaining
        // entries to use.
        Selection.removeSelection(editText.getText());
        return true;
    }
}
