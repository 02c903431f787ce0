package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.ui.main.dashboard.DashboardViewModel
import app.tariff.AppUtils
import kotlin.jvm.functions.Function0
import viewmodel.ViewModelResolver

class DashboardViewModelFactory(val fragment: DashboardFragment, val storeOwner: OwnerProvider) : Function0<DashboardViewModel> {
    override operator fun invoke(): DashboardViewModel {
        // The view model is kept in the provided owner's store, while the creation extras and the
        // Koin scope come from the fragment.
        val viewModelStore = storeOwner.owner.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val scope = AppUtils.koinScopeOf(fragment)
        return ViewModelResolver.resolve(DashboardViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, scope, null)
    }
}
