/*
 * Deferred supplier that returns the CallProvider from the SIM fragment's Koin scope on every
 * invoke.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CallProviderForSim implements Function0 {
    public final SimFragment fragment;

    public CallProviderForSim(SimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // This is the same lookup as the cost control detail supplier, only scoped to a
        // SimFragment instead.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
