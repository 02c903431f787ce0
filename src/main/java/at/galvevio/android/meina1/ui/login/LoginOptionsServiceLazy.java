/*
 * Looks up MeinA1RemoteConfig on demand for LoginOptionsOverviewFragment. Each invoke asks the
 * fragment's Koin scope for it with no qualifier or parameters and returns an untyped Object,
 * which the caller casts.
 */
package at.galvevio.android.meina1.ui.login;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LoginOptionsServiceLazy implements Function0 {
    public final LoginOptionsOverviewFragment owner;

    public LoginOptionsServiceLazy(LoginOptionsOverviewFragment loginOptionsOverviewFragment) {
        this.owner = loginOptionsOverviewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
