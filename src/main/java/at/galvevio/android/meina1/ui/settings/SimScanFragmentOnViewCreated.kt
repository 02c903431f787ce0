/*
 * Fills the eSIM scan screen of EsimProfileScanFragment by reading the card data from the
 * arguments, decoding its QR code image, and appending a header, the QR image, an instruction
 * text, a button that reveals the PIN, and a hint to profiles. The list is then handed to the
 * scanner adapter, which is attached to the recycler view. Tapping the button swaps it in place
 * for a text item holding the PIN and notifies the adapter of that one row.
 */
package at.galvevio.android.meina1.ui.settings

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.CardData
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListImageItem
import app.list.ListTextItem

internal fun EsimProfileScanFragment.loadSimScanContent() {
    val bundle = requireArguments()
    // A missing SIM_ARG makes the !! throw, so callers must always pass the card data.
    val cardData = bundle.getSerializableCompat("SIM_ARG", CardData::class.java)!!
    // Without eSIM info the method returns before adding any item or attaching the adapter.
    val esimInfo = cardData.esimInfo ?: return
    val imageDecode = Base64.decode(esimInfo.qrCode, Base64.DEFAULT)
    // The Base64 qrCode string holds encoded image bytes, which are decoded here into the bitmap
    // shown by the image item.
    val bitmap = BitmapFactory.decodeByteArray(imageDecode, 0, imageDecode.size)
    profiles.add(ListHeaderItem(false))
    profiles.add(ListImageItem(ListItemType.NONE, BitmapDrawable(resources, bitmap), takeFullWidth = false))
    profiles.add(
        ListTextItem(
            title = getString(R.string.esim_qr_scanner_text),
            size = ListTextSize.FIFTEEN,
            topMargin = ListMargin.SIXTEEN,
            bottomMargin = ListMargin.TWENTYFOUR,
            color = getFragmentThemeColor(R.color.tariff_period_text_color)
        )
    )
    // The PIN stays hidden until this button is tapped. further keeps the button so the
    // click handler can find its current position.
    profiles.add(
        ListButtonItem(
            listItemType = ListItemType.TIP,
            title = getString(R.string.esim_qr_scanner_pin),
            buttonStyle = ButtonStyle.OUTLINE_BIG,
            icon = getFragmentDrawable(R.drawable.icon_view),
            onClickListener = View.OnClickListener {
                analytics.trackClick(getString(R.string.esim_qr_scanner_pin), null, null, null)
                // Replace the button with a text item showing the PIN
                val index = further?.let { profiles.indexOf(it) }
                    ?: 0
                profiles.removeAt(index)
                profiles.add(
                    index,
                    ListTextItem(
                        listItemType = ListItemType.TIP,
                        title = getString(R.string.esim_qr_scanner_pin_holder, esimInfo.pin),
                        size = ListTextSize.SEVENTEEN,
                        topMargin = ListMargin.TWENTYEIGHT,
                        bottomMargin = ListMargin.TWENTYEIGHT,
                        alignment = ListAlignment.CENTER
                    )
                )
                // The list is changed in place rather than resubmitted, so the adapter is told
                // directly which row to rebind.
                scanner.notifyItemChanged(index)
            }
        ).also {
            further = it
        }
    )
    profiles.add(
        ListTextItem(
            title = getString(R.string.esim_qr_scanner_hint),
            size = ListTextSize.FIFTEEN,
            topMargin = ListMargin.SIXTEEN,
            color = getFragmentThemeColor(R.color.tariff_period_text_color)
        )
    )
    binding!!.list.layoutManager = LinearLayoutManager(context)
    scanner.submitList(profiles)
    binding!!.list.adapter = scanner
}
