/*
 * Feeds the expandable list in the video detail screen. Each group is a MyVideoResolutionModel
 * from items, and its header shows the name, an expand or collapse icon, and the total formatted
 * in euro style. The children of a group are its videos. A group with no videos still reports one
 * child, and that row shows an empty message instead of a video.
 */
package at.galvevio.android.meina1.ui.usage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoResolutionModel
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import kotlin.math.max

class VideoResolutionAdapter(
    private val fragment: MyUsageVideoDetailFragment,
    context: Context?
) : ExpandableItemAdapter(context!!) {

    /**
     * One child layout holds both a video row and an empty message. Every bind sets the visibility
     * of both, so neither state carries over from an earlier bind.
     */
    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {
        val groupItem = convertView?.findViewById<View?>(R.id.addon_eintrag_empty_msg_layout)
        val childItem = convertView?.findViewById<View?>(R.id.addon_eintrag_ll)
        val childTitle = convertView?.findViewById<TextView?>(R.id.addon_eintrag_title)
        val childSubtitle = convertView?.findViewById<TextView?>(R.id.addon_eintrag_subtitle)
        val childValue = convertView?.findViewById<TextView?>(R.id.addon_eintrag_value)

        val entry = getItem(groupPosition) as MyVideoResolutionModel?

        val videos = entry?.videos
        // A null entry, a null list and an empty list all show the empty message. For each of them
        // getChildCount reports exactly one child, at position 0.
        if (videos.isNullOrEmpty()) {
            childItem?.gone()
            groupItem?.show2()
            return
        }

        // When videos is not empty, getChildCount returns its size, so childPosition stays within
        // range.
        val videoUsage = videos[childPosition]

        // movie name
        childTitle?.text = videoUsage.title

        childSubtitle?.text = videoUsage.subtitle

        childValue?.text = videoUsage.value

        // movie name
        childTitle?.text = videoUsage.title

        // Show Child Data
        childItem?.show2()

        // hide empty message
        groupItem?.gone()
    }

    override fun createFooterView(parent: ViewGroup): View {
        val inf = LayoutInflater.from(parent.context)
        return inf.inflate(R.layout.item_skala, parent, false)
    }

    override fun getChildCount(groupPosition: Int): Int {
        // A null group item still yields one child, and that child shows the empty message.
        val item = getItem(groupPosition) as MyVideoResolutionModel? ?: return 1
        val videos = item.videos
        // Example: 3 videos give 3 children, while 0 or null videos give max(1, 0) = 1 child for
        // the empty message.
        return max(1, videos?.size ?: 0)
    }

    override fun bindHeaderView(groupPosition: Int, header: View, isExpanded: Boolean) {

        // get view Elements
        val icon = header?.findViewById<ImageView>(R.id.ausklappbar_group_icon)
        val title = header?.findViewById<TextView?>(R.id.ausklappbar_group_title)
        val price = header?.findViewById<TextView?>(R.id.ausklappbar_group_price)

        // set item icon
        if (isExpanded) {
            icon?.setImageResource(R.drawable.ic_expand)
        } else {
            icon?.setImageResource(R.drawable.ic_collapse)
        }

        // entry
        val item = getItem(groupPosition) as MyVideoResolutionModel

        // get title and price
        val infoTitle = item.name
        val infoPrice = item.total

        // set items
        title?.text = infoTitle
        // The group's total is formatted in EURO style, with an empty string as the third
        // argument.
        price?.text = fragment.formatter.value.format(infoPrice, FormatStyle.EURO, "")
    }
}
