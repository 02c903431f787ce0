/*
 * Gives callers the SubscriberProviderRouter from an AvailableOptionsFragment's Koin scope through
 * the Kotlin Function0 interface.
 */
package at.galvevio.android.meina1.ui.options;

import tariff.KoinExtensions;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SubscriberRouterProviderForAvailableOptions implements Function0 {
   public final AvailableOptionsFragment owner;

   public SubscriberRouterProviderForAvailableOptions(AvailableOptionsFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks the owner's Koin scope for SubscriberProviderRouter on every call; nothing is
    * cached here.
    */
   @Override
   public final Object invoke() {
      // The null qualifier and null parameters request the unnamed SubscriberProviderRouter
      // definition in that scope.
      return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
   }
}
