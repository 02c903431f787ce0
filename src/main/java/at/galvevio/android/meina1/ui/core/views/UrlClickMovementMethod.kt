/*
 * A link movement method that passes the URL of a tapped link to a callback instead of letting the
 * span handle the tap. On touch down or up it maps the touch point into the text layout to find a
 * clickable span at that character. A touch up over a span reports the URL and consumes the event;
 * every other event goes to LinkMovementMethod.
 */
package at.galvevio.android.meina1.ui.core.views

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment

class UrlClickMovementMethod(callback: TextCallback?) :
    LinkMovementMethod() {
    /**
     * Receives the URL of a tapped link; without one, taps on links do nothing here.
     */
    private val urlHandler: TextCallback? = callback

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // This converts view coordinates to layout coordinates: it removes the padding, then
            // adds the scroll offset so text scrolled out of view is counted.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Only spans that cover that exact offset count. If several overlap, the first one
            // returned is used.
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                val clickableSpan = link[0]

                // A touch down over a link falls through to the superclass. Only a touch up
                // reports the URL, and the tap is consumed even when there is no handler.
                if (action == MotionEvent.ACTION_UP) {
                    // Pass the tapped link's URL to the handler
                    urlHandler?.onValueSelected((clickableSpan as URLSpan).url)
                    return true
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
