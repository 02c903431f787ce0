/*
 * Builds the row that links to the benefits offers page, once, when the holder is created. The
 * link comes from the remote config key "benefits_offers_url". If the value holds text, show2 is
 * applied to the container and a WebviewClickListener opens that URL; otherwise gone is applied
 * and no listener is bound.
 */
package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import app.ui.binding.ListItemBinding
import clicks.ViewClickBinder
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OffersLinkViewHolder(
    val binding: ListItemBinding,
    val callback: BenefitsFragment?,
    val benefitsCallbacks: BenefitsFragment,
    val productSelectionCallback: BenefitsFragment
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, which happens in the init block below.
     */
    private val remoteConfig by inject<MeinA1RemoteConfig>()

    init {
        val context = binding.root.context
        val title = context.getString(R.string.benefits_page)
        binding.titleView.text = title

        val icon = ContextCompat.getDrawable(context, R.drawable.ic_gifts)
        binding.icon.setImageDrawable(icon)

        val offersUrl = remoteConfig.getString("benefits_offers_url")
        val container = binding.container
        if (offersUrl.isNotNullOrEmpty()) {
            container.show2()
            // The URL is read only here, so a later config change does not reach a holder that
            // already exists.
            val clickListener = WebviewClickListener(this, offersUrl)
            ViewClickBinder.bindClick(container, clickListener)
        } else {
            container.gone()
        }

    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
