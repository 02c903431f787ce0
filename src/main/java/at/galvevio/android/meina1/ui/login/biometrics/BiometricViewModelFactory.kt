/*
 * Supplies LoginBiometricViewModel through Koin when invoked as a no-argument function. The view
 * model store comes from the owner's fragment, while creation extras and the Koin scope come from
 * the given fragment. The nulls leave key, qualifier and parameters unset.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import app.tariff.AppUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class BiometricViewModelFactory(
    private val fragment: LoginBiometricFragment,
    private val owner: LoginBiometricFragmentProvider
) :
    Function0<LoginBiometricViewModel> {
    override fun invoke(): LoginBiometricViewModel {
        val viewModelStore = owner.fragment.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            LoginBiometricViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

}
