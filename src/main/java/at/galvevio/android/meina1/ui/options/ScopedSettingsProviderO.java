/*
 * Resolves the PricingRepository for an active options adapter on each invoke, from its own Koin
 * scope or else the root scope of its Koin instance.
 */
package at.galvevio.android.meina1.ui.options;

import pricing.PricingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ScopedSettingsProviderO implements Function0 {
  public final ActiveOptionsAdapter get;

  public ScopedSettingsProviderO(ActiveOptionsAdapter activeOptionsAdapter) {
    this.get = activeOptionsAdapter;
  }

  @Override
  public final Object invoke() {
    // The conditional picks the adapter's scope when it is a scope component and the root scope
    // otherwise, then performs an unnamed lookup with no parameters.
    return (((Object) this.get instanceof KoinScopeComponent) ? ((KoinScopeComponent) (Object) this.get).getScope() : KoinComponent.DefaultImpls.getKoin(this.get).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PricingRepository.class), null, null);
  }
}
