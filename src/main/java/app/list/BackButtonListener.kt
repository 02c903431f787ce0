package app.list

import android.view.View

/**
 * The card's secondary button runs the card's secondary action.
 */
class BackButtonListener(private val item: ListCardItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.secondaryAction?.invoke()
    }
}
