/*
 * Resolves MyInvoicesProvider for a MyInvoicesOverviewFragment from the Koin container reached
 * through that fragment, once per invoke.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OverviewCommonProvider implements Function0<MyInvoicesProvider> {
    public final MyInvoicesOverviewFragment fragment;


    public OverviewCommonProvider(final MyInvoicesOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MyInvoicesProvider invoke() {
        // With no qualifier or parameters, Koin must hold an unqualified MyInvoicesProvider
        // definition or the call throws.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }
}
