/*
 * Resolves the SessionManager from the Koin scope of the order option fragment, as a Kotlin
 * Function0 run on demand.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import session.SessionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DisplayPrefsProviderO implements Function0 {
  public final OrderOptionFragment aLazy;

  public DisplayPrefsProviderO(OrderOptionFragment orderOptionFragment) {
    this.aLazy = orderOptionFragment;
  }

  @Override
  public final Object invoke() {
    // Repeated on each invoke with no qualifier and no parameters.
    return AndroidKoinScopeExtKt.getKoinScope(this.aLazy).get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
  }
}
