/*
 * Wraps the SubscriberProviderSelector lookup in a Function0; the owner field, fixed by the
 * constructor, is the only state invoke reads, and the lookup runs synchronously on the calling
 * thread.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a SubscriberProviderSelector for AvailableTariffFragment. Each invoke asks the scope
 * again, because this class keeps no result.
 */
public final class SubscriberSelectorProviderForAvailableTariff implements Function0<SubscriberProviderSelector> {
   public final AvailableTariffFragment owner;

   public SubscriberSelectorProviderForAvailableTariff(AvailableTariffFragment owner) {
      this.owner = owner;
   }

   @Override
   public final SubscriberProviderSelector invoke() {
      // Passing null qualifier and null parameters resolves the unnamed definition with no
      // arguments; Koin throws if none is registered.
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriberProviderSelector.class), null, null);
   }
}
