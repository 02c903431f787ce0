package at.galvevio.android.meina1.ui.core

import android.view.View

/**
 * Empties the search field; the field's text watcher then runs the search for the empty text.
 */
class ClearClickListener(val activity: ShopFinderBaseActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.searchEditText?.setText("")
    }
}
