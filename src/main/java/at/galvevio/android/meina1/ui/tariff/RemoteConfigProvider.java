package at.galvevio.android.meina1.ui.tariff;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a ServiceCache from the fragment's Koin scope. Nothing is stored here, so each invoke
 * repeats the lookup.
 */
public final class RemoteConfigProvider implements Function0 {
   public final OttNetflixTariffFragment owner;

   public RemoteConfigProvider(OttNetflixTariffFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
   }
}
