/*
 * Resolves InsuranceViewState for an active options adapter on each invoke, preferring the
 * adapter's own Koin scope and otherwise the root scope of its Koin instance.
 */
package at.galvevio.android.meina1.ui.options;

import pricing.InsuranceViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ScopedAnalyticsProviderN implements Function0 {

  public final ActiveOptionsAdapter pricingLazy;

  public ScopedAnalyticsProviderN(ActiveOptionsAdapter activeOptionsAdapter) {
    this.pricingLazy = activeOptionsAdapter;
  }

  @Override
  public final Object invoke() {
    Scope scope;
    ActiveOptionsAdapter availableOptionsAdapter = this.pricingLazy;
    // Widening to Object keeps this instanceof legal whatever the adapter's declared type.
    if ((Object) availableOptionsAdapter instanceof KoinScopeComponent) {
      scope = ((KoinScopeComponent) (Object) availableOptionsAdapter).getScope();
    }
    else {
      scope = KoinComponent.DefaultImpls.getKoin(availableOptionsAdapter).getScopeRegistry().getRootScope();
    }
    // Null qualifier and parameters pick the unnamed definition in whichever scope was chosen.
    return scope.get(Reflection.getOrCreateKotlinClass(InsuranceViewState.class), null, null);
  }
}
