/*
 * Wraps a DurationFormatter lookup in a Function0 for ComparisonFragment, deferring resolution to
 * each call.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.format.DurationFormatter;
import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a DurationFormatter for ComparisonFragment. Each invoke repeats the scope lookup,
 * because nothing is stored.
 */
public final class DurationFormatterProviderForComparison implements Function0<DurationFormatter> {
   public final ComparisonFragment owner;

   public DurationFormatterProviderForComparison(ComparisonFragment owner) {
      this.owner = owner;
   }

   @Override
   public final DurationFormatter invoke() {
      // getKoin reaches the Koin container through the fragment as ComponentCallbacks, and get
      // resolves from its root scope with no qualifier or parameters.
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
   }
}
