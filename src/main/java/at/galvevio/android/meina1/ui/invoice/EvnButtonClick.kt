/*
 * Handles the itemised-invoice download. It turns each cached subscriber into an overlay entry
 * whose click selects that subscriber and starts downloadEvnInvoice. With exactly one subscriber
 * the overlay is skipped and the download runs at once. Otherwise a SwitchOverlayFragment receives
 * the model through its arguments bundle.
 */
package at.galvevio.android.meina1.ui.invoice

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import app.tariff.BundleUtils
import kotlinx.coroutines.launch
import overlay.SwitchOverlayFragment
import overlay.SwitchOverlayListElementModel

internal suspend fun MyInvoicesDetailsFragment.onEvnButtonClick(invoiceModel: MyInvoiceModel) {
    //
    // Track event
    //
    analytics.trackEvent("click_send")
    analytics.trackElement(arrayOf("invoice_detail_pdf"))

    val switchOverlayButtons = cachedPdfFiles.map { subscriber ->
        val item = otherProviderLazy.value.toViewModel(subscriber)

        SwitchOverlayListElementModel(
            subscriber = subscriber,
            title = subscriber.username,
            description = item.description,
            onClickListener = {
                subscriberContext.selectSubscriber(subscriber)
                viewLifecycleOwner.lifecycleScope.launch { this@onEvnButtonClick.downloadEvnInvoice(invoiceModel) }
            },
        )
    }

    this@onEvnButtonClick.trackDownload("itemised invoice")

    val switchOverlayModel = SwitchOverlayModel(
        getString(R.string.invoice_download_pdf),
        switchOverlayButtons.toMutableList()
    )

    // With a single subscriber, select it directly so the download uses it without asking.
    if (switchOverlayButtons.size == 1) {
        subscriberContext.selectSubscriber(cachedPdfFiles.first())
        downloadEvnInvoice(invoiceModel)
    } else {
        SwitchOverlayFragment().apply {
            // Assign arguments
            arguments = BundleUtils.createBundle("SWITCH_OVERLAY_MODELS_ARG" to switchOverlayModel)
            show(supportFragmentManager, tag)
        }
    }
}
