/*
 * Wraps a CardsForScreenProvider lookup in a Kotlin Function0 for MyTariffPostpaidFragment,
 * deferring resolution until the function is called.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a CardsForScreenProvider for MyTariffPostpaidFragment. Each invoke repeats the scope
 * lookup, because nothing is stored here.
 */
public final class CardsForScreenProviderForMyTariffPostpaid implements Function0<CardsForScreenProvider> {
   public final MyTariffPostpaidFragment owner;

   public CardsForScreenProviderForMyTariffPostpaid(MyTariffPostpaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final CardsForScreenProvider invoke() {
      // getKoin reaches the Koin container through the fragment as ComponentCallbacks, and its get
      // resolves from the root scope; null qualifier and parameters pick the default definition.
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
   }
}
