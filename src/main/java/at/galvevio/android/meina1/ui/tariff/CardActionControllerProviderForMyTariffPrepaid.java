/*
 * Wraps a CardActionController lookup in a Kotlin Function0 for MyTariffPrepaidFragment, deferring
 * resolution to each call.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a CardActionController for MyTariffPrepaidFragment. Each invoke repeats the scope lookup,
 * because this class stores nothing.
 */
public final class CardActionControllerProviderForMyTariffPrepaid implements Function0<CardActionController> {
   public final MyTariffPrepaidFragment owner;

   public CardActionControllerProviderForMyTariffPrepaid(MyTariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final CardActionController invoke() {
      // getKoin reaches the Koin container through the fragment as ComponentCallbacks, and its get
      // resolves from the root scope with no qualifier or parameters.
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
   }
}
