package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a CardsForScreenProvider for TariffPrepaidFragment. Each invoke repeats the scope
 * lookup, because nothing is stored in this class.
 */
public final class CommonStoreProvider implements Function0 {
   public final TariffPrepaidFragment owner;

   public CommonStoreProvider(TariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
   }
}
