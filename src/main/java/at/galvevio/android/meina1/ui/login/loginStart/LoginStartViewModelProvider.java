/*
 * Lazily resolves the LoginStartViewModel through Koin each time it is invoked. It uses the host
 * activity's ViewModelStore and default creation extras, so the instance is scoped to the activity
 * rather than the fragment. The Koin scope used for dependency lookup comes from the fragment.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;

public final class LoginStartViewModelProvider implements Function0 {
    public final LoginStartFragment fragment;
    public final RequireActivityProvider requireActivityProvider;

    public LoginStartViewModelProvider(LoginStartFragment loginStartFragment, RequireActivityProvider requireActivityProvider) {
        this.fragment = loginStartFragment;
        this.requireActivityProvider = requireActivityProvider;
    }

    @Override
    public final Object invoke() {
        RequireActivityProvider requireActivityProvider = this.requireActivityProvider;
        // Reads the fragment held by the RequireActivityProvider instead of calling its invoke.
        // requireActivity throws IllegalStateException if that fragment is not attached, so this
        // must only run after attachment.
        FragmentActivity activity = requireActivityProvider.fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        LoginStartFragment loginStartFragment = this.fragment;
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        // The Kotlin class obtained through Reflection identifies which view model to resolve. The
        // null arguments leave the remaining optional inputs unset.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginStartViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, AndroidKoinScopeExtKt.getKoinScope(loginStartFragment), null);
    }
}
