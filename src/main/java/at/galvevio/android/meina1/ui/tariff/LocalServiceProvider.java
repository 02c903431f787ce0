package at.galvevio.android.meina1.ui.tariff;

import app.format.PriceFormatter;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a PriceFormatter for TariffPrepaidFragment. Each invoke repeats the scope lookup,
 * because no result is kept.
 */
public final class LocalServiceProvider implements Function0 {
   public final TariffPrepaidFragment owner;

   public LocalServiceProvider(TariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
   }
}
