/*
 * Supplies a LoginController by looking it up in the held fragment's Koin scope each time invoke
 * runs, so every call returns what that scope resolves at that moment.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.app.controller.LoginController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LoginControllerProvider implements Function0<LoginController> {
    public final KirkLoginOverlayFragment fragment;

    public LoginControllerProvider(KirkLoginOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final LoginController invoke() {
        // The lookup passes no qualifier and no parameters. Koin throws if no LoginController
        // definition is registered.
        return (LoginController) AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
    }
}
