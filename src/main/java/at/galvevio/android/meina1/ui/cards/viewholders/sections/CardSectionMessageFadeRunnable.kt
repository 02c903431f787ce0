package at.galvevio.android.meina1.ui.cards.viewholders.sections

import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.cards.model.CardSectionBlurb

/**
 * Run this only after the text is laid out. lineCount stays 0 until then, which would hide the
 * fade.
 */
class CardSectionMessageFadeRunnable(
    private val holder: CardSectionBlurbViewHolder, private val blurb: CardSectionBlurb
) : Runnable {
    override fun run() {
        with(holder.binding) {

            /*
             * Show the fade view if the text overflows
             */
            val lineCount = textView.lineCount
            val canShowMore = blurb.truncateText
            // Four or more lines count as overflow. For example, 3 lines hide the fade and 4 show
            // it.
            val hasOverFlow = lineCount >= 4

            // A false canShowMore wins over any line count, because the first branch needs both
            // flags.
            when {
                /*
                 * The text overflows and may be truncated
                 */
                hasOverFlow && canShowMore -> cardMessageFade.show()
                /*
                 * The text may not be truncated
                 */
                !canShowMore -> {
                    /*
                     * Show all lines of the text
                     */
                    textView.maxLines = Integer.MAX_VALUE
                    cardMessageFade.gone()
                }
                /*
                 * The text may be truncated but fits
                 */
                else -> cardMessageFade.gone()
            }
        }
    }
}
