package at.galvevio.android.meina1.ui.tariff;

import app.format.PriceFormatter;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a PriceFormatter from the fragment's Koin scope. Each invoke repeats the lookup,
 * because this class keeps no result.
 */
public final class RemoteServiceProvider implements Function0 {
   public final ComparisonFragment owner;

   public RemoteServiceProvider(ComparisonFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
   }
}
