/*
 * Looks up NetworkUtility on demand for LoginNoInternetFragment. The fragment's Koin scope is
 * queried only when invoke runs, with no qualifier or parameters, and the caller casts the plain
 * Object result.
 */
package at.galvevio.android.meina1.ui.login;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.util.NetworkUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class NoInternetTrackerLazy implements Function0 {
    public final LoginNoInternetFragment owner;

    public NoInternetTrackerLazy(LoginNoInternetFragment loginNoInternetFragment) {
        this.owner = loginNoInternetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(NetworkUtility.class), null, null);
    }
}
