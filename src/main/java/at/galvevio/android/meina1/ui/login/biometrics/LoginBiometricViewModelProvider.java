/*
 * Resolves a LoginStartViewModel through Koin against the host activity's view model store and
 * default creation extras, so the instance lives as long as the activity rather than the fragment.
 * The Koin scope comes from the fragment.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.GetViewModelKt;

/**
 * Resolves the LoginStartViewModel from the view model store of the hosting activity.
 */
public final class LoginBiometricViewModelProvider implements Function0 {
    public final LoginBiometricFragment fragment;

    public final LoginBiometricActivityProvider activityProvider;

    public LoginBiometricViewModelProvider(LoginBiometricFragment fragment, LoginBiometricActivityProvider activityProvider) {
        this.fragment = fragment;
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object invoke() {
        // The activity is reached through the activity provider's fragment, and requireActivity
        // throws if that fragment is not attached.
        FragmentActivity activity = this.activityProvider.fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        LoginBiometricFragment fragment = this.fragment;
        CreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
        Scope koin = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // Qualifier, key and parameters are passed as null. Besides the class, the only inputs are
        // the store, the activity's creation extras and the fragment's Koin scope.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginStartViewModel.class), viewModelStore, null, creationExtras, null, koin, null);
    }
}
