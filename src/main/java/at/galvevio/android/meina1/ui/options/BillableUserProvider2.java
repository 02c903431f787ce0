package at.galvevio.android.meina1.ui.options;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class BillableUserProvider2 implements Function0 {
   public final AvailableOptionsFragment owner;

   public BillableUserProvider2(AvailableOptionsFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks KoinExtensions.scopeOf(owner) for SubscriberProviderRouter on every call; nothing is
    * cached here.
    */
   @Override
   public final Object invoke() {
      return KoinExtensions.scopeOf(this.owner).a(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
   }
}
