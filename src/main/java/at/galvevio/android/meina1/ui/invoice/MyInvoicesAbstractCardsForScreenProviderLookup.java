/*
 * Lazily supplies a CardsForScreenProvider for MyInvoicesAbstractFragment. Each invoke asks the
 * Koin instance reached through the fragment for that type, with no qualifier or parameters,
 * rather than resolving it from an activity scope.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MyInvoicesAbstractCardsForScreenProviderLookup implements Function0<CardsForScreenProvider> {

    public final MyInvoicesAbstractFragment fragment;

    public MyInvoicesAbstractCardsForScreenProviderLookup(MyInvoicesAbstractFragment myInvoicesAbstractFragment) {
        fragment = myInvoicesAbstractFragment;
    }

    @Override
    public final CardsForScreenProvider invoke() {
        return ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
    }

}
