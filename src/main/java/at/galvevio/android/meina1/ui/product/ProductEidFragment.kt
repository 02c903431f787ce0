/*
 * Builds the list rows for the eID product screen on top of ProductOttFragment. addContentItems
 * first appends the tariff, contract and termination rows. Remote config then decides the rest: a
 * web view tip when eid_portal_url is set, an info row when eid_show_info is true, then the
 * support row, and a contract download row when eid_contract_url is set. The order of the add
 * calls is the order of the rows on screen.
 */
package at.galvevio.android.meina1.ui.product

import app.list.BaseListItem

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.ui.tariff.TariffBaseFragment
import at.galvevio.android.meina1.ui.tariff.TariffFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.list.ListItem
import at.galvevio.android.meina1.util.PdfDownloadUtil

@PreloadServices(serviceClasses = [
    CardService::class
  , CyberProtectionService::class
  , FeaturesService::class
  , OverTheTopService::class
])
class ProductEidFragment : ProductOttFragment() {
    /**
     * The PDF download helper is created on first use through EidPdfDownloadUtilLookup under
     * synchronized lazy init. The cast throws if the lookup returns a different type.
     */
    private val utilProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EidPdfDownloadUtilLookup(this).invoke() as PdfDownloadUtil }

    override fun getScreenIdentifier() = MeinA1Screen.PRODUCT_EID
    /**
     * This screen supplies no GA4 screen model.
     */
    override fun getGA4Screen() = null

    override fun createTariffFragment(): TariffBaseFragment = TariffFragment()

    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems, false)

        addContractItems(listItems)
        addTerminationNotice(listItems)

        // A null or empty value leaves the web view tip out of the list.
        val eidOpenOverviewData = meinA1RemoteConfig.getString("eid_portal_url")

        if (eidOpenOverviewData.isNotNullOrEmpty()) {
            // Eigenes Label für URL
            listItems.add(ListItem(
                listItemType          = ListItemType.TIP,
                title         = getString(R.string.p_eid_webview_headline),
                subtitle   = getString(R.string.p_eid_webview_desc),
                leftIcon          = getFragmentDrawable(R.drawable.meina_forward1),
                onClickListener = ProductWebviewClickListener(this, eidOpenOverviewData),
            ))
        }

        // Writing the comparison with true leaves the info row out for any result other than true.
        val eidLearnMoreShowInfo = (true == meinA1RemoteConfig.getBoolean("eid_show_info"))
        if (eidLearnMoreShowInfo) {
            listItems.add(ListItem(
                title         = getString(R.string.p_eid_webview_go_headline),
                subtitle   = getString(R.string.p_eid_webview_go_description),
                leftIcon          = getFragmentDrawable(R.drawable.ic_meina_info),
                onClickListener = ProductOttClickListener(this),
            ))
        }

        // The support row is placed here on purpose, between the info row and the contract
        // download row.
        addSupportItem(listItems)

        val eidContractDownload = meinA1RemoteConfig.getString("eid_contract_url")
        // The download row appears only for a non-empty URL, and its listener receives that URL.
        if (eidContractDownload.isNotNullOrEmpty()) {
            listItems.add(ListItem(
                title         = getString(R.string.p_eid_contract_download),
                leftIcon          = getFragmentDrawable(R.drawable.meina_download),
                onClickListener = EidContractDownloadClickListener(this, eidContractDownload),
            ))
        }
    }

    override fun getAnalyticsPage() = "PRODUCT_EID"

    /**
     * No GA4 default parameters are given for this screen.
     */
    override fun getGA4DefaultParameters() = null
}
