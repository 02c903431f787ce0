/*
 * Binds a dashboard offer card and attaches a DashboardOfferClickListener, which reads the two
 * lazy, Koin-backed services exposed here. The width limit and the single-line check are posted,
 * so they run after layout.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OfferItemBinding
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.CardActionController
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.dashboard.DashboardOfferModel
import at.galvevio.android.meina1.util.ViewUtils

class DashboardOfferViewHolder(
    @JvmField val binding: OfferItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    val analytics: Lazy<AnalyticsHelper> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHelper>() }
    val actionController: Lazy<CardActionController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CardActionController>() }

    /**
     * Shows the offer's title and text and opens its first item on click; a two-line description
     * limits the title to one line.
     */
    fun bind(model: DashboardOfferModel, animateItems: Boolean, parent: RecyclerView) {
        // Reset on every bind because the holder is reused, and the posted runnable may lower the
        // title limit again.
        binding.title.maxLines = 2
        binding.title.text = model.title
        binding.description.text = model.text
        binding.root.setOnClickListener(DashboardOfferClickListener(this, model))
        if (animateItems) {
            // Posted so that parent.width has been measured. The card is capped at the list width
            // minus ViewUtils.dp(60), so part of the next card stays visible.
            parent.post { binding.rootView.maxWidth = parent.width - ViewUtils.dp(60) }
        }
        binding.description.post(OfferSingleLineRunnable(this))
    }
}
