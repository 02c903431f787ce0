/*
 * Lets a View click listener act as a clickable text span and forwards each click unchanged.
 */
package at.galvevio.android.meina1.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import at.galvevio.android.meina1.ui.login.smstan.ConfirmDialogSecondaryClickListener

/**
 * allows forwarding of generic [View.OnClickListener]s as [ClickableSpan]
 */
class ForwardingClickableSpan(private val delegate: View.OnClickListener) : ClickableSpan() {
	override fun onClick(widget: View) = delegate.onClick(widget)
	
	override fun updateDrawState(ds: TextPaint) {
		// The base call sets the link color and the underline; the next line undoes only the
		// underline.
		super.updateDrawState(ds)
		ds.isUnderlineText = false
	}
}
