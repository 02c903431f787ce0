package at.galvevio.android.meina1.ui.login.biometrics

import app.tariff.AppUtils
import koinviewmodel.ViewModelResolver

class BiometricViewModelFactory(
    private val fragment: LoginBiometricFragment,
    private val owner: LoginBiometricFragmentProvider
) :
    Function0<LoginBiometricViewModel> {
    /**
     * The store comes from the provider's owner, while the creation extras and Koin scope come
     * from the fragment.
     */
    override fun invoke(): LoginBiometricViewModel {
        val viewModelStore = owner.storeOwner.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val scope = AppUtils.getKoinScope(fragment)
        return ViewModelResolver.resolveViewModel(
            LoginBiometricViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

}
