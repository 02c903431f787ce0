/*
 * Deferred NetworkUtility lookup for LoginActivity. Each invoke asks the activity's Koin scope for
 * the class, with no qualifier or parameters, and leaves the cast to the caller.
 */
package at.galvevio.android.meina1.ui.login;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.util.NetworkUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LoginActivityTrackerLazy implements Function0 {
    public final LoginActivity owner;

    public LoginActivityTrackerLazy(LoginActivity loginActivity) {
        this.owner = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(NetworkUtility.class), null, null);
    }
}
