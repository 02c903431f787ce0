/*
 * Prepares the fragment once its view exists. It registers an ErrorScreenCallback as the PDF
 * download listener and shows back or close depending on the host activity's back stack. It then
 * either builds a tariff repository and loads data, or shows only the success layout.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.providers.mobile.MobileDataSource
import at.galvevio.android.meina1.util.ViewUtils
import callbacks.ErrorScreenCallback

private class ChangeTariffDetailsFragmentOnViewCreated(private val fragment: ChangeTariffDetailsFragment) {

    suspend operator fun invoke() = with(fragment) {
        pdfDownloadListener = ErrorScreenCallback(fragment)

        // The cast throws if the fragment sits in any other activity.
        val mainActivity = activity as ChangeTariffDetailsActivity

        if (mainActivity.supportFragmentManager.backStackEntryCount > 0) {
            backButton?.let { ViewUtils.show(it) }
        } else {
            backButton?.let { ViewUtils.hide(it) }
            closeButton?.let { ViewUtils.show(it) }
        }
        if (!showSuccess) {
            // tariffRepository must be assigned before loadData runs.
            tariffRepository = (contractRepository.value as MobileDataSource).createTariffRepository(subscriberContext.currentSubscription().id())
            loadData()
        } else {
            ViewUtils.show(binding!!.successLayout.root)
        }
    }
}
