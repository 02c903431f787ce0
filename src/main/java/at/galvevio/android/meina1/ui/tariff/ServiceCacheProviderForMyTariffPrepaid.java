package at.galvevio.android.meina1.ui.tariff;

import app.cache.ServiceCache;
import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a ServiceCache for MyTariffPrepaidFragment. Each invoke repeats the scope lookup, because
 * nothing is kept.
 */
public final class ServiceCacheProviderForMyTariffPrepaid implements Function0<ServiceCache> {
   public final MyTariffPrepaidFragment owner;

   public ServiceCacheProviderForMyTariffPrepaid(MyTariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final ServiceCache invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
   }
}
