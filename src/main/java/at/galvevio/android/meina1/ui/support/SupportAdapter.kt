/*
 * Binds an array of support CardParts to card tiles, each showing a headline and, when actions
 * exist, a button wired to CardActionClickListener. Sizing depends on the owning fragment: a
 * single card drops its padding and fills the width, and each tile's width is taken from the cards
 * container's current width. Errors during binding are logged rather than thrown.
 */
package at.galvevio.android.meina1.ui.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.util.getFragmentDimensionPixelSize
import logging.ErrorLogger
import views.ViewClickBinder

class SupportAdapter(
    private val fragment: SupportFragment,
    private val mDataset: Array<CardPart?>
) : RecyclerView.Adapter<SupportRowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportRowHolder {
        // Inflated without attaching to the parent, and the name parent then refers to the
        // inflated root, which must be a ViewGroup.
        val parent = LayoutInflater.from(parent.context).inflate(R.layout.tab_card, parent, false)
        parent as ViewGroup
        // A lone card spans the full width with no padding.
        if (mDataset.size == 1) {
            val layoutParams = parent.layoutParams
            parent.setPadding(0, 0, 0, 0)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            parent.layoutParams = layoutParams
        }
        val title = parent.findViewById<TextView>(R.id.tab_title)
        val button = parent.findViewById<TextView>(R.id.button)
        val tile = parent.findViewById<View>(R.id.tile)
        // The holder's view references are set once here, and onBindViewHolderImpl only updates
        // their contents.
        return SupportRowHolder(parent).apply {
            container = tile
            titleText = title
            descriptionText = button
        }
    }

    override fun getItemCount(): Int = mDataset.size

    override fun onBindViewHolder(holder: SupportRowHolder, position: Int) {
        // An exception while binding, such as a null binding, is logged and leaves the row partly
        // bound instead of crashing the list.
        runCatching {
            onBindViewHolderImpl(holder, position)
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    fun onBindViewHolderImpl(holder: SupportRowHolder, position: Int) {
        val part = mDataset[position]
        val content = part?.content
        // A null part gives null content and null actions, so the title is cleared and the button
        // is hidden.
        val actions = part?.run { actions }

        val trackingId = part?.trackingId
        val headline = content?.headline
        val trackingHeadline = content?.trackingHeadline

        holder.titleText.text = headline

        if (actions != null) {
            // Only the first action is shown, and a non-null but empty list throws here, which
            // onBindViewHolder catches.
            val title = actions[0].title
            val target = actions[0].target
            val url = actions[0].url
            holder.descriptionText.apply {
                text = title
                ViewClickBinder.bind(
                    this,
                    CardActionClickListener(
                        fragment,
                        trackingId,
                        trackingHeadline,
                        part,
                        target,
                        url,
                        fragment.context
                    )
                )
                // Set explicitly because holders are recycled and may come from a row whose button
                // was hidden.
                visibility = View.VISIBLE
            }
        } else {
            holder.descriptionText.visibility = View.GONE
        }

        // Each card is as wide as the card container minus a fixed offset
        val offset: Int = fragment.getFragmentDimensionPixelSize(R.dimen.support_tile_offset)
        // Example: a container 1080 px wide and an offset of 120 px give tiles 960 px wide.
        val scaledWidth: Int = fragment.binding!!.cardsContainer.width - offset
        val layoutParams = LinearLayout.LayoutParams(scaledWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        holder.container.layoutParams = layoutParams
    }

}
