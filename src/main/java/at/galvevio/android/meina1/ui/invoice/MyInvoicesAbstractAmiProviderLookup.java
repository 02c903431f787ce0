/*
 * Lazily supplies an AMIProvider for MyInvoicesAbstractFragment. Each invoke asks the Koin
 * instance reached through the fragment for that type, with no qualifier or parameters; unlike the
 * help lookups it uses no activity scope.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.AMIProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MyInvoicesAbstractAmiProviderLookup implements Function0<AMIProvider> {

    public final MyInvoicesAbstractFragment fragment;

    public MyInvoicesAbstractAmiProviderLookup(MyInvoicesAbstractFragment myInvoicesAbstractFragment) {
        fragment = myInvoicesAbstractFragment;
    }

    @Override
    public final AMIProvider invoke() {
        return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(AMIProvider.class), null, null);
    }

}
