/*
 * Supplies a ServiceCache to MyTariffOttNetflixFragment from the fragment's Koin container. Each
 * invoke repeats the lookup, because no result is kept.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.cache.ServiceCache;
import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ServiceCacheProviderForMyTariffOttNetflix implements Function0<ServiceCache> {
   public final MyTariffOttNetflixFragment owner;

   public ServiceCacheProviderForMyTariffOttNetflix(MyTariffOttNetflixFragment owner) {
      this.owner = owner;
   }

   /**
    * No qualifier and no parameters are passed, so the default ServiceCache definition is
    * returned.
    */
   @Override
   public final ServiceCache invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
   }
}
