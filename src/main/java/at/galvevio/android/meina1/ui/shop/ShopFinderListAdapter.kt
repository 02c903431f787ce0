/*
 * List adapter for shop-finder search results. Each item's id is a ShopFinderResult that holds a
 * shop, a place, or neither. getView draws a header row for entries with neither, a shop row, or a
 * place row. Shop and place rows get click listeners that return the selection through
 * returnSelectedItem. That method puts the chosen place or shop into a result intent, logs an
 * analytics event and finishes the hosting activity with RESULT_OK.
 */
package at.galvevio.android.meina1.ui.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.ui.core.SingleSelectListAdapter
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2

class ShopFinderListAdapter(context: ShopFinderListActivity, items: SingleSelectListModel<*>, val analytics: AnalyticsHelper) : SingleSelectListAdapter(context, items) {

    /**
     * The place wins over the shop. The activity still finishes with RESULT_OK when the item has
     * neither, and the caller then receives an empty intent. Nothing happens if the context is not
     * an Activity.
     */
    fun returnSelectedItem(model: SingleSelectItemModel<*>?) {
        val shopModel = (model?.id as ShopFinderResult?)?.shopModel
        val place = (model?.id as ShopFinderResult?)?.place
        (context as? Activity)?.let { activity ->
            val intent = Intent()
            analytics.run {
                if (place != null) {
                    intent.putExtra("SHOP_FINDER_PLACE_ARG", place)
                    // The event label joins name and description with a space, so "Central" and
                    // "Station" give "Central Station".
                    trackEvent(place.name + " " + place.description)
                } else if (shopModel != null) {
                    val name = shopModel.name
                    intent.putExtra("SHOP_FINDER_SHOP_ID_ARG", shopModel.shopId)
                    intent.putExtra("SHOP_FINDER_SHOP_NAME_ARG", name)
                    trackEvent(name ?: "")
                }
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Recycled rows are reset before each of the three cases, because a convertView may carry the
     * visibility, text and listener of another row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = convertView ?: inflater.inflate(R.layout.item_shop_list, parent, false)
        val item = getItem(position)
        val data = item?.id as ShopFinderResult?
        itemView.run {
            val headerText = findViewById<TextView>(R.id.item_shop_header_short)!!
            val infoView = findViewById<RelativeLayout>(R.id.item_shop_single_info)!!
            headerText.gone()
            infoView.show2()

            // Rows with neither shop nor place act as section headers; the listener is removed so
            // a recycled row does not keep an old click target.
            if (data?.shopModel == null && data?.place == null) {
                headerText.text = item.name
                headerText.show2()
                infoView.gone()
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            } else if (data?.shopModel != null) {
                val shopModel = data.shopModel
                // For zip "1010" and city "Town" the address reads "1010, Town"; the distance
                // field shows the street instead.
                val addressLine = shopModel.zip + ", " + shopModel.city
                findViewById<ImageView>(R.id.item_shop_icon)!!.setImageResource(shopModel.type.iconResource)
                findViewById<TextView>(R.id.item_shop_single_name)!!.text = shopModel.name
                findViewById<TextView>(R.id.item_shop_single_address)!!.text = addressLine
                findViewById<TextView>(R.id.item_shop_single_distance)!!.text = shopModel.street
                itemView.setOnClickListener(ShopFilterItemClickListener(this@ShopFinderListAdapter, item))
            } else if (data?.place != null) {
                val place = data.place
                findViewById<ImageView>(R.id.item_shop_icon)!!.setImageResource(R.drawable.ic_poi)
                findViewById<TextView>(R.id.item_shop_single_name)!!.text = place.name
                findViewById<TextView>(R.id.item_shop_single_address)!!.text = place.description
                // Cleared explicitly so a recycled shop row does not keep showing its street.
                findViewById<TextView>(R.id.item_shop_single_distance)!!.text = ""
                itemView.setOnClickListener(ShopFilterPlaceClickListener(this@ShopFinderListAdapter, item))
            }
        }
        return itemView
    }
}
