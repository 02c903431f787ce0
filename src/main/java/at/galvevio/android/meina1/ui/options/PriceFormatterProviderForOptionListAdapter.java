/*
 * Resolves a PriceFormatter from Koin each time it is invoked, as a lazy supplier for
 * OptionListAdapter. If the owner is a KoinScopeComponent, its own scope is used; otherwise the
 * root scope of its Koin instance is used.
 */
package at.galvevio.android.meina1.ui.options;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class PriceFormatterProviderForOptionListAdapter implements Function0 {
   public final OptionListAdapter owner;

   public PriceFormatterProviderForOptionListAdapter(OptionListAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      OptionListAdapter owner = this.owner;
      return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
            : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
   }
}
