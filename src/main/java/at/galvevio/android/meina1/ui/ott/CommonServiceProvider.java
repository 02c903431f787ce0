package at.galvevio.android.meina1.ui.ott;

import tariff.KoinExtensions;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.common.CommonDataProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonServiceProvider implements Function0 {
   public final CancelOttFragment owner;

   public CommonServiceProvider(CancelOttFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks the owner's Koin scope for CommonDataProvider on every call; nothing is cached
    * here, so caching is the caller's concern.
    */
   @Override
   public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CommonDataProvider.class), null, null);
   }
}
