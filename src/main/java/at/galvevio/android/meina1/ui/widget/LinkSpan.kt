/*
 * A span drawn without an underline that, when clicked, hands its stored title, category, topic,
 * URL path and extra value, together with the context it was built with, to the host ContactView's
 * openUrl.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val host: ContactView,
    private val context: Context,
    private val title: String,
    private val category: String,
    private val topic: String,
    private val urlPath: String,
    private val extra: String
) : ClickableSpan() {
    override fun onClick(view: View) {
        host.openUrl(title, category, topic, urlPath, extra, context)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
