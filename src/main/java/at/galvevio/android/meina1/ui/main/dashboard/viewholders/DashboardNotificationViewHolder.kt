package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationItemBinding
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DashboardNotificationViewHolder(
    val binding: NotificationItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    companion object {
        const val viewType = 0
    }

    /**
     * Each dependency is fetched from Koin on first access and kept for this view holder. The
     * click listener reads them through property delegation.
     */
    val analytics: Lazy<AnalyticsHelper> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHelper>() }
    val actionController: Lazy<CardActionController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CardActionController>() }
    val textProvider: Lazy<MeinA1RemoteConfig> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MeinA1RemoteConfig>() }
}
