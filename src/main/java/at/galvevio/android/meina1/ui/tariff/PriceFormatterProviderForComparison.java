/*
 * Supplies a PriceFormatter to ComparisonFragment from the fragment's Koin container. Each invoke
 * repeats the lookup, because no result is kept.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.format.PriceFormatter;
import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PriceFormatterProviderForComparison implements Function0<PriceFormatter> {
   public final ComparisonFragment owner;

   public PriceFormatterProviderForComparison(ComparisonFragment owner) {
      this.owner = owner;
   }

   /**
    * No qualifier and no parameters are passed, so the default definition is returned.
    */
   @Override
   public final PriceFormatter invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
   }
}
