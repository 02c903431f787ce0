/*
 * Resolves MeinA1RemoteConfig from Koin each time it is invoked, for OptionListAdapter's remote
 * config supplier. If the owner is a KoinScopeComponent, its own scope is used; otherwise its Koin
 * root scope is used.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RemoteConfigProvider implements Function0 {
   public final OptionListAdapter owner;

   public RemoteConfigProvider(OptionListAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      OptionListAdapter owner = this.owner;
      return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
            : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
   }
}
