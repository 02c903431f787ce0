/*
 * Resolves the SubscriberProviderRouter from the Koin scope of the order option fragment, wrapped
 * as a Kotlin Function0 so the lookup waits until invoke.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SubscriberRouterProviderForOrderOption implements Function0 {
  public final OrderOptionFragment lastConfigProvider;

  public SubscriberRouterProviderForOrderOption(OrderOptionFragment orderOptionFragment) {
    this.lastConfigProvider = orderOptionFragment;
  }

  @Override
  public final Object invoke() {
    // Each call repeats the lookup with no qualifier and no parameters.
    return AndroidKoinScopeExtKt.getKoinScope(this.lastConfigProvider).get(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
  }
}
