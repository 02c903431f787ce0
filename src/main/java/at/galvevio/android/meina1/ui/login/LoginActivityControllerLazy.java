/*
 * Supplies LoginActivity's LoginController on demand. Each invoke resolves it from the activity's
 * Koin scope with no qualifier or parameters, so wrapping this Function0 in a lazy delegate defers
 * the lookup until first use.
 */
package at.galvevio.android.meina1.ui.login;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.app.controller.LoginController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LoginActivityControllerLazy implements Function0 {
    public final LoginActivity owner;

    public LoginActivityControllerLazy(LoginActivity loginActivity) {
        this.owner = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
