package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OfferItemBinding
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.CardActionController
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DashboardOfferViewHolder(
    val binding: OfferItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * Both are resolved from Koin only on first access, then kept for the life of this view
     * holder.
     */
    val analytics: Lazy<AnalyticsHelper> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHelper>() }
    val actionController: Lazy<CardActionController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CardActionController>() }
}
