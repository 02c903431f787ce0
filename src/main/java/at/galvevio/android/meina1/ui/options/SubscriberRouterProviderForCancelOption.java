/*
 * Resolves the SubscriberProviderRouter from the Koin scope of the cancel option fragment, as a
 * Kotlin Function0 that fetches it on demand.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SubscriberRouterProviderForCancelOption implements Function0 {
  public final CancelOptionFragment verifyConfigProvider;

  public SubscriberRouterProviderForCancelOption(CancelOptionFragment cancelOptionFragment) {
    this.verifyConfigProvider = cancelOptionFragment;
  }

  @Override
  public final Object invoke() {
    // Null qualifier and parameters select the unnamed definition.
    return AndroidKoinScopeExtKt.getKoinScope(this.verifyConfigProvider).get(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
  }
}
