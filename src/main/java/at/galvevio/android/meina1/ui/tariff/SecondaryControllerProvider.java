package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a CardActionController for TariffPrepaidFragment. Each invoke repeats the scope lookup,
 * because this class stores nothing.
 */
public final class SecondaryControllerProvider implements Function0 {
   public final TariffPrepaidFragment owner;

   public SecondaryControllerProvider(TariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
   }
}
