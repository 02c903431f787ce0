/*
 * Supplies a SnippetRenderer to AvailableTariffFragment from the fragment's Koin container. Each
 * invoke repeats the lookup, because no result is kept.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.util.SnippetRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SnippetRendererProviderForAvailableTariff implements Function0<SnippetRenderer> {
   public final AvailableTariffFragment owner;

   public SnippetRendererProviderForAvailableTariff(AvailableTariffFragment owner) {
      this.owner = owner;
   }

   /**
    * No qualifier and no parameters are passed, so the default SnippetRenderer definition is
    * returned.
    */
   @Override
   public final SnippetRenderer invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(SnippetRenderer.class), null, null);
   }
}
