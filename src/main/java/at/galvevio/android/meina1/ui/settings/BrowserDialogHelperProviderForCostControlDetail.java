/*
 * Deferred supplier for the cost control detail fragment. Every invoke resolves the
 * BrowserDialogHelper from that fragment's Koin scope, reached through Koin's Android scope
 * extension.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BrowserDialogHelperProviderForCostControlDetail implements Function0 {
    public final CostControlDetailFragment fragment;

    public BrowserDialogHelperProviderForCostControlDetail(CostControlDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // No qualifier and no parameters are passed.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
