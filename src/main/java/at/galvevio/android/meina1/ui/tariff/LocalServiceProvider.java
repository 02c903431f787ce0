package at.galvevio.android.meina1.ui.tariff;

import app.format.PriceFormatter;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a PriceFormatter for TariffPrepaidFragment. Each invoke repeats the scope lookup,
 * because no result is kept.
 */
public final class LocalServiceProvider implements Function0<PriceFormatter> {
   public final TariffPrepaidFragment owner;

   public LocalServiceProvider(TariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final PriceFormatter invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
   }
}
