/*
 * Works as a lazy initializer that resolves LoginCredentialsViewModel through Koin. The view model
 * is kept in provider.fragment's view model store and built with the credentials fragment's
 * creation extras and Koin scope.
 */
package at.galvevio.android.meina1.ui.login.credentials

import app.tariff.AppUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class CredentialsViewModelProvider(
    val fragment: LoginCredentialsFragment,
    val provider: FragmentProvider
) : () -> Any? {
    override fun invoke() = resolveViewModel(LoginCredentialsViewModel::class, provider.fragment.viewModelStore, null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), null)
}
