/*
 * Resolves LoginStartViewModel for LoginActivity through Koin's view-model factory rather than a
 * plain scope lookup. The instance is kept in the activity's ViewModelStore and so survives
 * configuration changes like other Android view models.
 */
package at.galvevio.android.meina1.ui.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.GetViewModelKt;

public final class LoginActivityViewModelLazy implements Function0 {
    public final LoginActivity owner;

    public LoginActivityViewModelLazy(LoginActivity loginActivity) {
        this.owner = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ComponentActivity loginActivity = this.owner;
        // Fragments that resolve the same class against this activity's store, as
        // LoginStartViewModelLazy does, can reach the same instance.
        ViewModelStore viewModelStore = loginActivity.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = loginActivity.getDefaultViewModelCreationExtras();
        Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(loginActivity);
        // The nulls leave the key, qualifier and parameters unset, so the default key for the
        // class is used.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginStartViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, koinScope, null);
    }
}
