/*
 * Looks up MeinA1RemoteConfig on demand for KirkPasswordFragment. Each invoke queries the
 * fragment's Koin scope with no qualifier or parameters and returns the result untyped. Wrapping
 * this in a lazy delegate is what limits the lookup to first use.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PasswordServiceLazy implements Function0 {
    public final KirkPasswordFragment owner;

    public PasswordServiceLazy(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
