package at.galvevio.android.meina1.ui.options;

import ext.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Fetches SubscriberProviderRouter from the Koin scope of the held order fragment.
 */
public final class OptionsConfigProviderB implements Function0 {
  public final OrderOptionFragment lastConfigProvider;

  public OptionsConfigProviderB(OrderOptionFragment orderOptionFragment) {
    this.lastConfigProvider = orderOptionFragment;
  }

  @Override
  public final Object invoke() {
    // Not cached, so each invoke() looks up again.
    return KoinExtensions.getKoinScope(this.lastConfigProvider).a(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
  }
}
