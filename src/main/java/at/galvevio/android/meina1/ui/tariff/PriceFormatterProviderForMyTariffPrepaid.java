package at.galvevio.android.meina1.ui.tariff;

import app.format.PriceFormatter;
import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a PriceFormatter for MyTariffPrepaidFragment. Each invoke repeats the scope lookup,
 * because no result is kept.
 */
public final class PriceFormatterProviderForMyTariffPrepaid implements Function0<PriceFormatter> {
   public final MyTariffPrepaidFragment owner;

   public PriceFormatterProviderForMyTariffPrepaid(MyTariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final PriceFormatter invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
   }
}
