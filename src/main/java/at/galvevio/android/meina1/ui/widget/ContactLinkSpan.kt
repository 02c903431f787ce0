/*
 * A text span that, when clicked, finds the lifecycle owner of its ContactView host and runs the
 * host's tracking-and-load call in that owner's coroutine scope, passing along the stored labels
 * and URL path.
 */
package at.galvevio.android.meina1.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.LifecycleOwnerFinder
import kotlinx.coroutines.launch

class ContactLinkSpan(
    private val host: ContactView,
    private val title: String,
    private val subtitle: String,
    private val category: String,
    private val topic: String,
    private val urlPath: String,
    private val formatted: Boolean
) : ClickableSpan() {
    override fun onClick(view: View) {
        // If no lifecycle owner is found, the click does nothing; launching in lifecycleScope ties
        // the work to that owner's lifecycle.
        LifecycleOwnerFinder.findLifecycleOwner(host)?.let { lifecycleOwner ->
            val scope = lifecycleOwner.lifecycleScope
            scope.launch {
                host.trackAndLoadUrl(title, subtitle, category, topic, urlPath, formatted)
            }
        }
    }

    /**
     * Without a call to super, the default link colour is not applied either, and the underline is
     * turned off.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
