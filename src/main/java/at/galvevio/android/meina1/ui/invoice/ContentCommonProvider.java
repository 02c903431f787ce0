/*
 * Supplies MyInvoicesProvider to a DirectDebitFailedOverlayFragment by resolving it from the Koin
 * container reached through that fragment each time it is invoked.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ContentCommonProvider implements Function0<MyInvoicesProvider> {

    public ContentCommonProvider(DirectDebitFailedOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MyInvoicesProvider invoke() {
        // With no qualifier and no parameters, the Koin module's definition decides whether each
        // call returns the same instance.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }

    public final DirectDebitFailedOverlayFragment fragment;
}
