/*
 * Resolves the SubscriberProviderRouter from the Koin scope of the active options fragment, as a
 * Kotlin Function0 that fetches it on demand.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OptionsConfigProvider implements Function0 {
  public final ActiveOptionsFragment fragment;

  public OptionsConfigProvider(ActiveOptionsFragment optionsFragment) {
    this.fragment = optionsFragment;
  }

  @Override
  public final Object invoke() {
    // The null arguments select the unnamed definition.
    return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SubscriberProviderRouter.class), null, null);
  }
}
