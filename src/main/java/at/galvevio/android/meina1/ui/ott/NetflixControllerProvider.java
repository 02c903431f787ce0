package at.galvevio.android.meina1.ui.ott;

import at.galvevio.android.meina1.app.controller.AppController;
import tariff.KoinExtensions;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class NetflixControllerProvider implements Function0 {
   public final NetflixAvailabilityFragment owner;

   public NetflixControllerProvider(NetflixAvailabilityFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks the owner's Koin scope for AppController on every call; nothing is cached here,
    * so caching is the caller's concern.
    */
   @Override
   public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
   }
}
