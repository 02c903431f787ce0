/*
 * Turns a list of dashboard entries into RecyclerView rows of three kinds: a promo, an offer or a
 * placeholder. Each entry's index picks the view type. For offers, compactLayout is fixed at
 * construction and decides whether a full offer row or a smaller banner row is built.
 * onBindViewHolder repeats that same check, so its cast always matches the holder created. Only
 * the banner holder receives the listener, which may be null.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardOfferModel
import at.galvevio.android.meina1.ui.benefits.MyBenefitsFragment
import at.galvevio.android.meina1.ui.benefits.PlaceholderViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardOfferViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardPromoViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardSmileViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintBinding
import app.ui.binding.ConstraintWrapperBinding
import app.ui.binding.OfferBannerItemBinding
import app.ui.binding.OfferItemBinding

class DashboardOfferAdapter(
    context: Context,
    private val items: ArrayList<DashboardEntry>,
    private val parent: RecyclerView,
    private val animateItems: Boolean,
    private val compactLayout: Boolean,
    private val listener: MyBenefitsFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    /**
     * The entry's index is the view type: 0 is a promo, 2 is a placeholder, and onCreateViewHolder
     * builds an offer row for any other value.
     */
    override fun getItemViewType(position: Int): Int = items[position].index

    // View types: 0 = promo, 1 = offer, 2 = placeholder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val vh = holder as DashboardPromoViewHolder
                vh.bind(animateItems, parent)
            }
            1 -> {
                // This must mirror the check in onCreateViewHolder. Because compactLayout never
                // changes, a holder created as a banner row is always bound as one, so the cast
                // below succeeds.
                if (!compactLayout) {
                    val vh = holder as DashboardOfferViewHolder

                    // An offer-type entry holding anything other than a DashboardOfferModel throws
                    // a ClassCastException here.
                    val model = items[position].entry as DashboardOfferModel
                    vh.bind(model, animateItems, parent)
                } else {
                    val vh = holder as DashboardSmileViewHolder

                    val model = items[position].entry as DashboardOfferModel
                    vh.bind(model, animateItems, parent)
                }
            }
            2 -> {
                val vh = holder as PlaceholderViewHolder
                vh.bind(animateItems, parent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ConstraintBinding.inflate(inflater, parent)
                DashboardPromoViewHolder(binding)
            }
            2 -> {
                val binding = ConstraintWrapperBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(binding)
            }
            else -> {
                // Type 1 and any value other than 0 or 2 land here. For example, compactLayout =
                // true inflates OfferBannerItemBinding into a DashboardSmileViewHolder, and false
                // inflates OfferItemBinding into a DashboardOfferViewHolder.
                if (!compactLayout) {
                    val binding = OfferItemBinding.inflate(inflater, parent, false)
                    DashboardOfferViewHolder(binding)
                } else {
                    val binding = OfferBannerItemBinding.inflate(inflater, parent, false)
                    // The nullable listener is passed on as given, so banner rows are built even
                    // when no fragment was supplied.
                    DashboardSmileViewHolder(binding, listener)
                }
            }
        }
    }
}
