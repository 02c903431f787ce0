/*
 * Lazily supplies a MyInvoicesProvider for MyInvoicesAbstractFragment. Each invoke asks the Koin
 * instance reached through the fragment for that type, with no qualifier or parameters, rather
 * than resolving it from an activity scope.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MyInvoicesAbstractMyInvoicesProviderLookup implements Function0<MyInvoicesProvider> {

    public final MyInvoicesAbstractFragment fragment;

    public MyInvoicesAbstractMyInvoicesProviderLookup(MyInvoicesAbstractFragment myInvoicesAbstractFragment) {
        fragment = myInvoicesAbstractFragment;
    }

    @Override
    public final MyInvoicesProvider invoke() {
        return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }

}
