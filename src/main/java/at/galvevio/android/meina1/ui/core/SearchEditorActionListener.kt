/*
 * Keyboard action listener for the shop finder search field: on the search IME action it launches
 * initSearchAction in the activity's lifecycle scope and returns true to consume the action; any
 * other action returns false, so default handling continues.
 */
package at.galvevio.android.meina1.ui.core

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.shop.ShopFinderListActivity
import kotlinx.coroutines.launch

class SearchEditorActionListener(val activity: ShopFinderListActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Suche beim Bestaetigen ueber die Tastatur starten
            activity.lifecycleScope.launch {
                initSearchAction(activity, textView)
            }
            return true
        }
        return false
    }
}
