/*
 * Defined as an extension on SupportFragment so it can use the fragment's analytics,
 * cardActionRepository and navigationController. Help-article targets end here; every other
 * target, including null, goes to the navigation controller.
 */
package at.galvevio.android.meina1.ui.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.ui.help.HelpArticleActivity

// Tracks a tapped support card, then opens a help article or hands the target to the navigation controller.
internal suspend fun SupportFragment.performCardAction(
        trackingId: String?,
        trackingHeadline: String?,
        part: CardPart?,
        actionTarget: ActionTarget?,
        dataUri: String?,
        context: Context?,
) {
    // The analytics event is sent only when a tracking id exists, but the card interaction below
    // is recorded on every tap, with a null id when part is null.
    trackingId?.let { analytics.trackEvent(it, trackingHeadline) }
    cardActionRepository.value.trackInteraction(
        part?.id
    )

    if (actionTarget == ActionTarget.HELP_ARTICLE) {
        try {
            // The intent uses the fragment's own context, not the context parameter, which is only
            // passed on to the navigation controller.
            val intent = Intent(this.context, HelpArticleActivity::class.java).apply {
                data = Uri.parse(dataUri)
            }
            startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Returning here keeps a help-article target from also reaching the navigation controller.
        return
    }

    navigationController.value.handleActionTarget(
        context,
        actionTarget,
        dataUri,
        "",
        false
    )
}
