/*
 * Turns a list of DashboardEntry values into RecyclerView rows, choosing each row's holder from
 * the entry's index: 0 gives an EmptyScreenViewHolder and any other value gives an
 * OfferViewHolder. Binding an offer fills its title, description and image, posts width and
 * line-count runnables when shouldScroll is set, attaches an OfferClickListener and reports the
 * item through the callback.
 */
package at.galvevio.android.meina1.ui.benefits

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.main.dashboard.DashboardEntry
import app.ui.binding.ConstraintHolderBinding
import app.ui.binding.OfferItemBinding
import clicks.ViewClickBinder
import com.bumptech.glide.Glide
import app.dashboard.DashboardOfferModel

class BenefitsAdapter(context: Context,
                      private val items: ArrayList<DashboardEntry>,
                      private val parent: RecyclerView,
                      private val shouldScroll: Boolean,
                      private val benefitsCallbacks: BenefitsFragment?,
                      private val productSelectionCallback: BenefitsFragment)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount() = items.size
    /**
     * The entry's index also serves as the view type, and onBindViewHolder fills rows only for 0
     * and 1.
     */
    override fun getItemViewType(position: Int) = items[position].index
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 ->
            ConstraintHolderBinding.inflate(inflater, parent, false)
                .let(::EmptyScreenViewHolder)

        else -> inflater.inflate(R.layout.offer_item, parent, false)
            .let(OfferItemBinding::bind)
            .run {
                OfferViewHolder(this, benefitsCallbacks, productSelectionCallback)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                holder as EmptyScreenViewHolder
                // The width change is posted to the parent, so it runs later on the main thread
                // instead of inside this bind call; when shouldScroll is false, nothing is posted.
                if (shouldScroll) {
                    parent.post(MaxWidthUpdater(parent, holder))
                }
            }
            1 -> {
                holder as OfferViewHolder
                // This cast throws ClassCastException unless every type-1 entry carries a
                // DashboardOfferModel.
                val offer = items[position].entry as DashboardOfferModel
                if (shouldScroll) {
                    parent.post(BenefitsMaxWidthRunnable(parent, holder))
                }
                holder.binding.run {
                    title.text = offer.title
                    description.text = offer.text

                    // Posted on the title view, so it runs only after this bind has returned.
                    val runnable = BenefitsMaxLinesRunnable(holder)
                    title.post(runnable)

                    root.run {
                        // Glide ties the request to the row's context, and a later bind into the
                        // same icon replaces the earlier request.
                        Glide.with(context)
                            .load(offer.imageUrl)
                            .into(icon)

                        val clickListener = OfferClickListener(holder, offer)
                        ViewClickBinder.bindClick(this, clickListener)
                    }
                }
                // Tracking runs on every bind, so a row that scrolls out and back is reported
                // again.
                holder.callback?.apply {
                    val itemViewType =
                        holder.binding.root.context.getString(R.string.benefits_page)
                    trackItem(offer.title, itemViewType)
                }
            }
            else -> {
            }
        }
    }
}
