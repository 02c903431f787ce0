/*
 * Lazily supplies a PriceFormatter for MyInvoicesAbstractFragment. Each invoke asks the Koin
 * instance reached through the fragment for that type, with no qualifier or parameters, and
 * returns it typed.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MyInvoicesAbstractPriceFormatterLookup implements Function0<PriceFormatter> {

    public final MyInvoicesAbstractFragment fragment;

    public MyInvoicesAbstractPriceFormatterLookup(MyInvoicesAbstractFragment myInvoicesAbstractFragment) {
        fragment = myInvoicesAbstractFragment;
    }

    @Override
    public final PriceFormatter invoke() {
        return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }

}
