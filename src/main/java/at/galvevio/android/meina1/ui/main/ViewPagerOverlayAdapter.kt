/*
 * Turns each item of the overlay model into a page. Views come from inflating the item layout and
 * checking its required children, then are filled per item. Items with a URL show a button
 * captioned with the item caption, whose click goes through OverlayButtonClickListener. Other
 * items hide the button and show caption and body as text. Every page also receives the longest
 * caption and body across all items in two extra text views.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.R
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import databinding.ViewpagerOverlayItemBinding
import org.koin.core.component.KoinComponent
import androidx.viewbinding.ViewBindings
import at.galvevio.android.meina1.app.controller.CardActionController
import kotlin.LazyThreadSafetyMode

class ViewPagerOverlayAdapter(val model: ViewpagerOverlayModel, val callback: DashboardViewpagerOverlayFragment) :
    RecyclerView.Adapter<OverlayViewHolder>(), KoinComponent {
    /**
     * Resolved on first access only and synchronized, so concurrent first reads share one
     * instance.
     */
    val controller: Lazy<CardActionController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewPagerCardActionControllerLookup(this).invoke() as CardActionController }

    override fun getItemCount() = model.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverlayViewHolder {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches item views itself.
        val view = ViewInflater.inflate2(parent, "parent", R.layout.viewpager_overlay_item, parent, false)
        // Looks up every required child view; the first missing one is reported by its resource name.
        var missingId = R.id.overlay_button
        // missingId is advanced before each lookup, so it names the view being checked. For
        // example, an absent caption view makes the exception name overlay_caption_view. The
        // divider is only checked for presence and is not kept in the binding.
        val overlayButton = ViewBindings.findChildViewById<android.view.View>(view, R.id.overlay_button) as Button?
        if (overlayButton != null) {
            missingId = R.id.overlay_item_divider
            if (ViewBindings.findChildViewById<android.view.View>(view, R.id.overlay_item_divider) != null) {
                missingId = R.id.overlay_body_view
                val bodyView = ViewBindings.findChildViewById<android.view.View>(view, R.id.overlay_body_view) as TextView?
                if (bodyView != null) {
                    missingId = R.id.overlay_longest_body_view
                    val longestBodyView = ViewBindings.findChildViewById<android.view.View>(view, R.id.overlay_longest_body_view) as TextView?
                    if (longestBodyView != null) {
                        missingId = R.id.overlay_caption_view
                        val captionView = ViewBindings.findChildViewById<android.view.View>(view, R.id.overlay_caption_view) as TextView?
                        if (captionView != null) {
                            missingId = R.id.overlay_longest_caption_view
                            val longestCaptionView = ViewBindings.findChildViewById<android.view.View>(view, R.id.overlay_longest_caption_view) as TextView?
                            if (longestCaptionView != null) {
                                return OverlayViewHolder(
                                    ViewpagerOverlayItemBinding(
                                        view as ConstraintLayout,
                                        overlayButton,
                                        bodyView,
                                        longestBodyView,
                                        captionView,
                                        longestCaptionView
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: OverlayViewHolder, position: Int) {
        // A non-null, non-empty URL selects button mode.
        if (model.items[position].url.isNotNullOrEmpty()) {
            holder.binding.overlayButton.show2()
            holder.binding.overlayButton.text = model.items[position].caption
            // Holders are reused, so texts left from an earlier text-mode item are cleared here.
            holder.binding.captionView.text = ""
            holder.binding.bodyView.text = ""
            with(holder) {
                // The listener captures this bind's position.
                binding.overlayButton.setOnClickListener(OverlayButtonClickListener(holder, this@ViewPagerOverlayAdapter, position))
            }
        } else {
            holder.binding.overlayButton.gone()
            // Removing the listener keeps a recycled button from firing for a previous item.
            holder.binding.overlayButton.setOnClickListener(null)
            holder.binding.captionView.text = model.items[position].caption
            holder.binding.bodyView.text = model.items[position].body
        }
        // Recomputed over all items on every bind, with a null caption counting as length 0 and
        // ties going to the first item. Captions "Hi", null, "Hello" give "Hello". If every
        // caption is null, the result is null.
        val longestHeadlineText = model.items.maxByOrNull { it.caption?.length ?: 0 }?.caption
        val longestParagraphText = model.items.maxByOrNull { it.body?.length ?: 0 }?.body
        holder.binding.longestCaptionView.text = longestHeadlineText
        holder.binding.longestBodyView.text = longestParagraphText
    }
}
