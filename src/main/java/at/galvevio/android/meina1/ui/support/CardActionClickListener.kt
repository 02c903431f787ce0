/*
 * Turns a click on a support card's action into a call to performCardAction on the fragment,
 * passing along the card's tracking data, part, target, URL and context.
 */
package at.galvevio.android.meina1.ui.support

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import kotlinx.coroutines.launch

class CardActionClickListener(
    private val fragment: SupportFragment,
    private val trackingId: String?,
    private val trackingHeadline: String?,
    private val part: CardPart?,
    private val target: ActionTarget?,
    private val url: String?,
    private val context: Context?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Launched in the view lifecycle scope, so the coroutine is cancelled when the fragment's
        // view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.performCardAction(
                trackingId,
                trackingHeadline,
                part,
                target,
                url,
                context
            )
        }
    }

}
