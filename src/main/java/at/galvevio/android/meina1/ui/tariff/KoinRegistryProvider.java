/*
 * Lazily supplies a MeinA1RemoteConfig to TariffItemViewHolder through Koin. Each invoke repeats
 * the lookup, because nothing is stored between calls.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class KoinRegistryProvider implements Function0<MeinA1RemoteConfig> {
   public final TariffItemViewHolder holder;

   public KoinRegistryProvider(TariffItemViewHolder holder) {
      this.holder = holder;
   }

   /**
    * No qualifier and no parameters are passed, so the chosen scope returns its default
    * MeinA1RemoteConfig definition. If the holder implements KoinScopeComponent, its own scope's
    * definitions take effect instead of the container's.
    */
   @Override
   public final MeinA1RemoteConfig invoke() {
      TariffItemViewHolder holder = this.holder;
      // Use the holder's own scope if it has one, otherwise the root scope
      return ((Object) holder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) holder).getScope()
            : KoinComponent.DefaultImpls.getKoin(holder).c.d)
            .a(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
   }
}
