package at.galvevio.android.meina1.ui.ott;

import app.cache.ServiceCache;
import tariff.KoinExtensions;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CancelOttServiceCacheProvider implements Function0 {
   public final CancelOttFragment owner;

   public CancelOttServiceCacheProvider(CancelOttFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks the owner's Koin scope for ServiceCache on every call; nothing is cached here, so
    * caching is the caller's concern.
    */
   @Override
   public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
   }
}
