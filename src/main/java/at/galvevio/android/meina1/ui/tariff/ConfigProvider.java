package at.galvevio.android.meina1.ui.tariff;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a ServiceCache for TariffPrepaidFragment. Each invoke repeats the scope lookup, because
 * nothing is kept.
 */
public final class ConfigProvider implements Function0 {
   public final TariffPrepaidFragment owner;

   public ConfigProvider(TariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
   }
}
