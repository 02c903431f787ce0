/*
 * Obtains the LoginStartViewModel for the error fragment from the host activity's ViewModelStore,
 * so it is shared with anything else in that activity that uses the same store. When the store has
 * none, Koin builds it from the fragment's scope using the activity's default creation extras.
 */
package app.ui.idaerror;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FragmentViewModelProvider implements Function0<LoginStartViewModel> {
    public final FragmentActivityProvider owner;
    public final LoginIdAustriaErrorFragment fragment;

    public FragmentViewModelProvider(LoginIdAustriaErrorFragment fragment, FragmentActivityProvider owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final LoginStartViewModel invoke() {
        // Reads the activity through the provider's fragment rather than calling invoke; this
        // throws IllegalStateException if that fragment is detached.
        FragmentActivity requireActivity = this.owner.fragment.requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        LoginIdAustriaErrorFragment loginIdAustriaErrorFragment = this.fragment;
        return (LoginStartViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginStartViewModel.class), viewModelStore, null, requireActivity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(loginIdAustriaErrorFragment), null);
    }
}
