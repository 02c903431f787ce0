/*
 * Supplies a LinkProvider to AvailableTariffFragment from the fragment's Koin container. Each
 * invoke repeats the lookup, because no result is kept.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.LinkProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LinkProviderForAvailableTariff implements Function0<LinkProvider> {
   public final AvailableTariffFragment owner;

   public LinkProviderForAvailableTariff(AvailableTariffFragment owner) {
      this.owner = owner;
   }

   /**
    * No qualifier and no parameters are passed, so the default LinkProvider definition is
    * returned.
    */
   @Override
   public final LinkProvider invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(LinkProvider.class), null, null);
   }
}
