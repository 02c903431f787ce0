/*
 * Resolves InsuranceViewState from the Koin scope of the active options fragment, as a Kotlin
 * Function0 that fetches it only when invoked.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import pricing.InsuranceViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ScopedAnalyticsProvider implements Function0 {

  public final ActiveOptionsFragment lazy;

  public ScopedAnalyticsProvider(ActiveOptionsFragment activeOptionsFragment) {
    this.lazy = activeOptionsFragment;
  }

  @Override
  public final Object invoke() {
    // Every invoke repeats the lookup; the null arguments select the unnamed definition.
    return AndroidKoinScopeExtKt.getKoinScope(this.lazy).get(Reflection.getOrCreateKotlinClass(InsuranceViewState.class), null, null);
  }
}
