/*
 * Supplies the dashboard view model when invoked by resolving it through Koin against the
 * view-model store of the owner that storeOwner provides, while taking creation extras and the
 * Koin scope from the fragment.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.ui.main.dashboard.DashboardViewModel
import app.tariff.AppUtils
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class DashboardViewModelFactory(val fragment: DashboardFragment, val storeOwner: OwnerProvider) : Function0<DashboardViewModel> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): DashboardViewModel {
        // The store may belong to a different owner than the fragment, so the instance's lifetime
        // follows that owner.
        val viewModelStore = storeOwner.owner.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // No key, qualifier or parameters are passed.
        return resolveViewModel(DashboardViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
    }
}
