package at.galvevio.android.meina1.util

import android.view.View

/** Hands a click on to the listener as a click on [view]. */
class ViewHolderClickAction(private val listener: View.OnClickListener, private val view: View) : (Unit) -> Unit {
    override fun invoke(p: Unit) = listener.onClick(view)
}
