package at.galvevio.android.meina1.ui.tariff;

import app.format.DurationFormatter;
import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a DurationFormatter for MyTariffPrepaidFragment. Each invoke repeats the scope lookup,
 * because no result is stored.
 */
public final class DurationFormatterProviderForMyTariffPrepaid implements Function0<DurationFormatter> {
   public final MyTariffPrepaidFragment owner;

   public DurationFormatterProviderForMyTariffPrepaid(MyTariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final DurationFormatter invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
   }
}
