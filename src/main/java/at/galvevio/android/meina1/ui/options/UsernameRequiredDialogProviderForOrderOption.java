/*
 * Resolves the UsernameRequiredDialog from the Koin scope of the order option fragment, as a
 * Kotlin Function0 that fetches it only when invoked.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.util.UsernameRequiredDialog;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class UsernameRequiredDialogProviderForOrderOption implements Function0 {
  public final OrderOptionFragment fragment;

  public UsernameRequiredDialogProviderForOrderOption(OrderOptionFragment orderOptionFragment) {
    this.fragment = orderOptionFragment;
  }

  @Override
  public final Object invoke() {
    // Each invoke repeats the lookup; the null arguments select the unnamed definition without
    // parameters.
    return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(UsernameRequiredDialog.class), null, null);
  }
}
