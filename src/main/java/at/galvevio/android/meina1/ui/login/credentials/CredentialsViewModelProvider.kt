package at.galvevio.android.meina1.ui.login.credentials

import app.tariff.AppUtils
import viewmodels.ViewModelResolver

class CredentialsViewModelProvider(
    val fragment: LoginCredentialsFragment,
    val provider: FragmentProvider
) : () -> Any? {
    /**
     * The view model comes from the provider fragment's store, so its lifetime follows that
     * fragment, not necessarily this one.
     */
    override fun invoke() = ViewModelResolver.resolveViewModel(LoginCredentialsViewModel::class, provider.fragment.viewModelStore, fragment.defaultViewModelCreationExtras, null, AppUtils.getKoinScope(fragment), null)
}
