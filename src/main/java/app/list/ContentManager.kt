package app.list

import android.view.View

/**
 * The card's primary button runs the card's primary action.
 */
class ContentManager(private val item: ListCardItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.primaryAction?.invoke()
    }
}
