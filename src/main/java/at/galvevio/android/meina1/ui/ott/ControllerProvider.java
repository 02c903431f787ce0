package at.galvevio.android.meina1.ui.ott;

import at.galvevio.android.meina1.app.controller.AppController;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ControllerProvider implements Function0 {
   public final OttOptionPresenter owner;

   public ControllerProvider(OttOptionPresenter owner) {
      this.owner = owner;
   }

   /**
    * Asks KoinExtensions.scopeOf(owner) for AppController on every call; nothing is cached here,
    * so caching is the caller's concern.
    */
   @Override
   public final Object invoke() {
      return KoinExtensions.scopeOf(this.owner).a(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
   }
}
