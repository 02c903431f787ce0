/*
 * Looks up AppController for LoginHardUpdateFragment on demand. The Koin scope is queried only
 * when invoke runs, with no qualifier or parameters. The plain Object result is cast by the
 * caller, as the click listener does after appController.getValue().
 */
package at.galvevio.android.meina1.ui.login;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class HardUpdateControllerLazy implements Function0 {
    public final LoginHardUpdateFragment owner;

    public HardUpdateControllerLazy(LoginHardUpdateFragment loginHardUpdateFragment) {
        this.owner = loginHardUpdateFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
