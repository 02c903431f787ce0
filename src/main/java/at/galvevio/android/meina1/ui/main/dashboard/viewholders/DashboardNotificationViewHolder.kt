/*
 * Binds a dashboard notification card: headline, text, an icon and a click listener that carries
 * the host fragment. Its three lazy fields resolve services from Koin on first access, and
 * DashboardNotificationClickListener reads them when the card is tapped. Changes to width and line
 * count are posted, so they run after layout has measured the views.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationItemBinding
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import android.view.View
import app.dashboard.DashboardNotificationModel
import at.galvevio.android.meina1.ui.main.DashboardFragment
import com.bumptech.glide.Glide

class DashboardNotificationViewHolder(
    @JvmField val binding: NotificationItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    companion object {
        const val viewType = 0
    }

    /**
     * SYNCHRONIZED means each lazy calls get at most once per holder, even if it is read from
     * several threads.
     */
    val analytics: Lazy<AnalyticsHelper> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHelper>() }
    val actionController: Lazy<CardActionController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CardActionController>() }
    val textProvider: Lazy<MeinA1RemoteConfig> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MeinA1RemoteConfig>() }

    /**
     * With more than one card (animateItems) each card is kept narrower than the list, so the next
     * one shows at the edge; a two-line description limits the headline to one line.
     */
    fun bind(
        model: DashboardNotificationModel,
        animateItems: Boolean,
        parent: androidx.recyclerview.widget.RecyclerView,
        callback: DashboardFragment
    ) {
        // The holder is reused across binds, so the headline limit is set back to two lines before
        // the posted runnable checks it again.
        binding.title.maxLines = 2
        binding.title.text = model.headline
        binding.description.text = model.text
        val drawable = model.iconDrawable
        // A local drawable resource takes precedence, and Glide loads iconUrl only when there is
        // none.
        if (drawable != null) {
            binding.icon.setImageResource(drawable)
        } else {
            Glide.with(binding.icon).load(model.iconUrl).into(binding.icon)
        }
        // A new listener is made on each bind, so a tap always acts on the model most recently
        // bound.
        binding.root.setOnClickListener(DashboardNotificationClickListener(this, model, callback))
        if (animateItems) {
            parent.post(NotificationMaxWidthRunnable(parent, this))
        }
        binding.description.post(SingleLineRunnable(this))
    }
}
