/*
 * Resolves LoginStartViewModel for LoginOptionsOverviewFragment from the hosting activity's
 * ViewModelStore, so the screen uses an activity-level view model rather than one of its own. The
 * store and creation extras come from the activity reached through $loginFragment. The Koin scope
 * used to build a new instance comes from the overview fragment itself.
 */
package at.galvevio.android.meina1.ui.login;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.GetViewModelKt;

public final class LoginStartViewModelLazy implements Function0 {
    public final LoginOptionsOverviewFragment owner;
    /**
     * Supplies, through its fragment field, the fragment whose activity provides the store.
     */
    public final LoginOptionsActivityProvider $loginFragment;

    public LoginStartViewModelLazy(LoginOptionsOverviewFragment loginOptionsOverviewFragment, LoginOptionsActivityProvider loginOptionsActivityProvider) {
        this.owner = loginOptionsOverviewFragment;
        this.$loginFragment = loginOptionsActivityProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // requireActivity throws IllegalStateException when that fragment is not attached, so
        // invoke must run after attach.
        FragmentActivity requireActivity = this.$loginFragment.fragment.requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        LoginOptionsOverviewFragment loginOptionsOverviewFragment = this.owner;
        CreationExtras defaultViewModelCreationExtras = requireActivity.getDefaultViewModelCreationExtras();
        // The scope matters only when the store holds no instance yet. An existing activity-level
        // view model is returned as it is.
        Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(loginOptionsOverviewFragment);
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginStartViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, koinScope, null);
    }
}
