/*
 * Resolves InsuranceViewState from the Koin scope of an order option fragment, wrapped as a Kotlin
 * Function0 so the lookup waits until invoke is called.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import pricing.InsuranceViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AnalyticsProviderM implements Function0 {

  public final OrderOptionFragment switchTo;

  public AnalyticsProviderM(OrderOptionFragment orderOptionFragment) {
    this.switchTo = orderOptionFragment;
  }

  @Override
  public final Object invoke() {
    // Returns Object because the raw Function0 carries no type argument; the null arguments pick
    // the unnamed definition.
    return AndroidKoinScopeExtKt.getKoinScope(this.switchTo).get(Reflection.getOrCreateKotlinClass(InsuranceViewState.class), null, null);
  }
}
