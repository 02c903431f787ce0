/*
 * Builds the item list for the eID product screen on top of ProductOttFragment: shared tariff,
 * contract, termination and support items, plus up to three items driven by remote config, for a
 * portal link, an info entry and a contract PDF download. The order of the add calls in
 * addContentItems is the order the items appear in. The contract item's click starts a coroutine
 * in lifecycleScope that downloads the PDF through the injected PdfDownloadUtil and then reports
 * the click.
 */
package at.galvevio.android.meina1.ui.product

import app.list.BaseListItem

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.ui.tariff.MyTariffOttFragment
import at.galvevio.android.meina1.ui.widget.list.ListItem
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.getDrawable
import at.galvevio.android.meina1.util.PdfDownloadUtil
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@PreloadServices(
    serviceClasses = [
        CardService::class,
        CyberProtectionService::class,
        FeaturesService::class,
        OverTheTopService::class,
    ]
)
class ProductOttEidFragment : ProductOttFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Koin's by inject() resolves lazily, so the util is first fetched when a contract download
     * click runs.
     */
    private val downloadService: PdfDownloadUtil by inject()

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_EID

    /**
     * Each call returns a new instance, not a cached one.
     */
    override fun createTariffFragment(): MyTariffOttFragment =
        MyTariffOttFragment()

    /**
     * Resulting order: tariff, contract items, termination notice, portal tip, info, support,
     * contract download; the config-driven entries are skipped when their key has no usable value.
     */
    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems, false)
        addContractItems(listItems)
        addTerminationNotice(listItems)
        meinA1RemoteConfig.let {
            val portalUrl = it.getString("eid_portal_url")
            // The portal tip is added only when the configured URL passes isNotNullOrEmpty.
            if (portalUrl.isNotNullOrEmpty()) {
                listItems.add(
                    ListItem(
                        listItemType = ListItemType.TIP,
                        title = getString(R.string.label_eid_download),
                        subtitle = getString(R.string.label_eid_download_tip),
                        leftIcon = getFragmentDrawable(R.drawable.ic_phone),
                        onClickListener = ProductWebviewClickListener(this, portalUrl)
                    )
                )
            }
        }

        meinA1RemoteConfig.let {
            // The info entry depends only on this boolean flag, not on any URL.
            if (it.getBoolean("eid_show_info")) {
                listItems.add(
                    ListItem(
                        title = getString(R.string.label_eid_info),
                        subtitle = getString(R.string.label_eid_info_text),
                        leftIcon = getFragmentDrawable(R.drawable.ic_search),
                        onClickListener = ProductOttClickListener(this)
                    )
                )
            }
        }

        // Support sits between the info entry and the contract download, so moving this call
        // changes the visible order.
        addSupportItem(listItems)

        meinA1RemoteConfig.let { config ->
            config.getString("eid_contract_url").let {
                if (it.isNotNullOrEmpty()) {
                    // The URL is captured when the list is built, so a later config change does
                    // not affect an already built item.
                    listItems.add(
                        ListItem(
                            title = getString(R.string.eid_contract_title),
                            leftIcon = getFragmentDrawable(R.drawable.ic_download),
                            onClickListener = View.OnClickListener(updateEidContractDownload(it))
                        )
                    )
                }
            }
        }
    }

    // Click handler that downloads the eID contract from the given url and then tracks the click.
    private fun updateEidContractDownload(url: String): (View) -> Unit = {
        lifecycleScope.launch {
            // requireContext() throws if the fragment is detached when this runs; lifecycleScope
            // cancels the coroutine once the lifecycle is destroyed.
            downloadService.downloadPdf(
                this@ProductOttEidFragment,
                url,
                PdfDownloadUtil.getPdfFilePath(
                    requireContext(), getString(R.string.eid_contract_download_title)
                ),
                DownloadCallback(this@ProductOttEidFragment)
            )
            // it is the clicked View from the outer lambda; a view that is not a ListItemView is
            // passed on as null.
            onItemClicked(it as? ListItemView)
        }
    }

    override fun getAnalyticsPage(): String = "PRODUCT_EID"
    /**
     * This screen supplies no GA4 screen model or default parameters.
     */
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
}
