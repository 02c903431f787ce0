/*
 * Builds view models by reflection. It looks up a public constructor taking exactly a
 * VoucherPortalProvider and an AnalyticsHelper, then passes in the two stored values.
 */
package at.galvevio.android.meina1.ui.smile

import analytics2.AnalyticsHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.providers.common.VoucherPortalProvider

class SmileViewModelFactory(
    private val voucherProvider: VoucherPortalProvider,
    private val analytics: AnalyticsHelper
) : ViewModelProvider.Factory {

    /**
     * getConstructor throws NoSuchMethodException for any class without that exact parameter list.
     * SmileViewModel has that parameter list.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            VoucherPortalProvider::class.java,
            AnalyticsHelper::class.java,
        ).newInstance(
            voucherProvider,
            analytics
        )
    }
}
