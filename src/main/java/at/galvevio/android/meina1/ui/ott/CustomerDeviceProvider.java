package at.galvevio.android.meina1.ui.ott;

import app.format.DurationFormatter;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CustomerDeviceProvider implements Function0 {
   public final OrderOttOptionFragment owner;

   public CustomerDeviceProvider(OrderOttOptionFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks KoinExtensions.scopeOf(owner) for DurationFormatter on every call; nothing is cached
    * here, so caching is the caller's concern.
    */
   @Override
   public final Object invoke() {
      return KoinExtensions.scopeOf(this.owner).a(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
   }
}
