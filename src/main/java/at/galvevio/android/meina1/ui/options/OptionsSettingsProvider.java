/*
 * Resolves the PricingRepository from the Koin scope of the fixed option order fragment, as a
 * Kotlin Function0 run only when invoked.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import pricing.PricingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OptionsSettingsProvider implements Function0 {
  public final OrderFixedOptionFragment getPricing;

  public OptionsSettingsProvider(OrderFixedOptionFragment orderFixedOptionFragment) {
    this.getPricing = orderFixedOptionFragment;
  }

  @Override
  public final Object invoke() {
    // Null qualifier and parameters pick the unnamed PricingRepository definition.
    return AndroidKoinScopeExtKt.getKoinScope(this.getPricing).get(Reflection.getOrCreateKotlinClass(PricingRepository.class), null, null);
  }
}
