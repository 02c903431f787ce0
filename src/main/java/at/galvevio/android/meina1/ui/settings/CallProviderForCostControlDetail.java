/*
 * Resolves the CallProvider from the cost control detail fragment's Koin scope each time it is
 * invoked, so nothing is looked up when the supplier is created.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CallProviderForCostControlDetail implements Function0 {
    public final CostControlDetailFragment fragment;

    public CallProviderForCostControlDetail(CostControlDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The null arguments select the unqualified binding with no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
