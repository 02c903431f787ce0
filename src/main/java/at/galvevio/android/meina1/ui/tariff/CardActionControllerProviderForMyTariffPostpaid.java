/*
 * Wraps a CardActionController lookup in a Kotlin Function0 for MyTariffPostpaidFragment, so
 * resolution happens only when the function is called.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a CardActionController for MyTariffPostpaidFragment. Each invoke repeats the scope
 * lookup, because this class stores nothing.
 */
public final class CardActionControllerProviderForMyTariffPostpaid implements Function0<CardActionController> {
   public final MyTariffPostpaidFragment owner;

   public CardActionControllerProviderForMyTariffPostpaid(MyTariffPostpaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final CardActionController invoke() {
      // getKoin takes the fragment as ComponentCallbacks and returns the Koin container, whose get
      // resolves from its root scope; the two nulls select the default definition.
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
   }
}
