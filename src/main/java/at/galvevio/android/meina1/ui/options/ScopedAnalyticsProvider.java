package at.galvevio.android.meina1.ui.options;

import ext.KoinExtensions;
import pricing.InsuranceViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches InsuranceViewState from the Koin scope of the held active options fragment.
 */
public final class ScopedAnalyticsProvider implements Function0 {

  public final ActiveOptionsFragment lazy;

  public ScopedAnalyticsProvider(ActiveOptionsFragment activeOptionsFragment) {
    this.lazy = activeOptionsFragment;
  }

  @Override
  public final Object invoke() {
    // Not cached, so each invoke() looks up again.
    return KoinExtensions.getKoinScope(this.lazy).a(Reflection.getOrCreateKotlinClass(InsuranceViewState.class), null, null);
  }
}
