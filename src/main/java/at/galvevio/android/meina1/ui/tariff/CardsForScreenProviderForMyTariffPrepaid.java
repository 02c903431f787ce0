package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a CardsForScreenProvider for MyTariffPrepaidFragment. Each invoke repeats the scope
 * lookup, because nothing is stored in this class.
 */
public final class CardsForScreenProviderForMyTariffPrepaid implements Function0<CardsForScreenProvider> {
   public final MyTariffPrepaidFragment owner;

   public CardsForScreenProviderForMyTariffPrepaid(MyTariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final CardsForScreenProvider invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
   }
}
