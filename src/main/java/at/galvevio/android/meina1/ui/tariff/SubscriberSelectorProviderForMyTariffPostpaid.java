/*
 * Wraps the SubscriberProviderSelector lookup in a Function0; invoke reads only the owner field,
 * which the constructor sets once.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a SubscriberProviderSelector for MyTariffPostpaidFragment. Each invoke repeats the
 * scope lookup, because no result is kept.
 */
public final class SubscriberSelectorProviderForMyTariffPostpaid implements Function0<SubscriberProviderSelector> {
   public final MyTariffPostpaidFragment owner;

   public SubscriberSelectorProviderForMyTariffPostpaid(MyTariffPostpaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final SubscriberProviderSelector invoke() {
      // The two nulls ask Koin for the unnamed definition with no parameters; if no definition is
      // registered, Koin throws here.
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriberProviderSelector.class), null, null);
   }
}
