/*
 * Binds the available-tariff list, which mixes two row kinds: viewType 0 is an offer button with a
 * remotely configured image, and viewType 1 is a full tariff card. Each item's viewType chooses
 * the holder in onCreateViewHolder, and onBindViewHolder then branches on the holder class.
 * TariffItemDiffCallback diffs the rows, so the list is supplied through submitList.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTariffBinding
import app.ui.binding.LinearIconButtonBinding
import at.galvevio.android.meina1.util.SnippetRenderer
import click.ViewClickBinder
import com.bumptech.glide.Glide

/**
 * Both listeners are AvailableTariffFragment instances. The primary goes to tariff cards and the
 * secondary to the offer row.
 */
internal class TariffDetailAdapter(
    private val primaryListener: AvailableTariffFragment,
    private val secondaryListener: AvailableTariffFragment,
    private val snippetUtility: SnippetRenderer
) : ListAdapter<TariffListItem, RecyclerView.ViewHolder>(TariffItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TariffViewHolder) {
            // Rows of viewType 1 must carry a non-null model, otherwise this throws.
            val item = getItem(position).model!!
            with(holder.binding) {
                title.text = item.name
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                recommendedBadge.visibility = if (item.recommended) View.VISIBLE else View.INVISIBLE
                // Each optional label shows only when its value is non-null. Visibility is set in
                // both cases because a recycled holder still carries the previous row's state.
                subtitle.text = item.promoData
                subtitle.visibility = if (item.promoData != null) View.VISIBLE else View.GONE
                rightLabel.text = item.promoInfo
                rightLabel.visibility = if (item.promoInfo != null) View.VISIBLE else View.GONE
                rightSubLabel.text = item.additionalData
                rightSubLabel.visibility = if (item.additionalData != null) View.VISIBLE else View.GONE
                strikeLabel.text = item.additionalMobilpoints
                strikeLabel.visibility = if (item.additionalMobilpoints != null) View.VISIBLE else View.GONE
                snippetContainer.run {
                    val snippetFacts = item.facts
                    // A null facts list hides the container; otherwise the holder's
                    // SnippetRenderer fills it.
                    if (snippetFacts == null) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        holder.snippetUtility.render(root.context, this, snippetFacts, false)
                    }
                }
                connectPlusBadge.visibility = if (item.isConnectPlusPromo) View.VISIBLE else View.GONE
                if (item.recurringCharge == null) {
                    recurringCharge.visibility = View.GONE
                } else {
                    recurringCharge.visibility = View.VISIBLE
                    recurringCharge.text = item.recurringCharge
                }
                recurringChargeInstead.apply {
                    if (item.recurringChargeInstead == null) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = item.recurringChargeInstead
                    }
                }
                divider.run {
                    // The divider also carries the comparison click, so it is shown only when a
                    // comparison is available.
                    if (item.isTariffComparisonAvailable) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                // Listeners are built on every bind from the current item, so a click refers to
                // the row now bound.
                ViewClickBinder.setOnClickListener(button, TariffItemClickListener(holder, item))
                ViewClickBinder.setOnClickListener(divider, ChangeTariffComparisonClickListener(holder, item))
            }
        } else if (holder is TariffItemViewHolder) {
            with(holder.binding) {
                ViewClickBinder.setOnClickListener(button, SimplyOfferClickListener(holder))
                // The URL is read from remote config on every bind and loaded by Glide without
                // animation.
                val url = holder.koinLazy.value.getString("tariff_change_simply_offer_image_url")
                Glide.with(root.context)
                    .load(url)
                    .fitCenter()
                    .dontAnimate()
                    .into(icon)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only view types 0 and 1 are known; any other value throws ClassCastException.
        return when (viewType) {
            0 -> {
                TariffItemViewHolder(
                    LinearIconButtonBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    secondaryListener
                )
            }
            1 -> {
                TariffViewHolder(
                    ItemTariffBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    primaryListener,
                    snippetUtility
                )
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
