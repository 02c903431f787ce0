package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.mobile.MyTariffPrepaidProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a MyTariffPrepaidProvider for TariffPrepaidFragment. Each invoke repeats the scope
 * lookup, because no result is kept.
 */
public final class MobileSettingsProvider implements Function0 {
   public final TariffPrepaidFragment owner;

   public MobileSettingsProvider(TariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(MyTariffPrepaidProvider.class), null, null);
   }
}
