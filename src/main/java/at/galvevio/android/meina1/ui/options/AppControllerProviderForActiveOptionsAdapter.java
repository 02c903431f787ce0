/*
 * Resolves the AppController for an active options adapter on each invoke. It chooses between the
 * adapter's own Koin scope and the root scope of its Koin instance.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Fetches AppController for an active options adapter, preferring the adapter's own Koin scope.
 */
public final class AppControllerProviderForActiveOptionsAdapter implements Function0 {
  public final ActiveOptionsAdapter adapter;

  public AppControllerProviderForActiveOptionsAdapter(ActiveOptionsAdapter activeOptionsAdapter) {
    this.adapter = activeOptionsAdapter;
  }

  @Override
  public final Object invoke()
  {
    Scope scope;
    ActiveOptionsAdapter availableOptionsAdapter = this.adapter;
    // Widening to Object keeps this instanceof legal whatever the adapter's declared type; an
    // adapter that is a scope component gets definitions from its own scope.
    if ((Object) availableOptionsAdapter instanceof KoinScopeComponent) {
      scope = ((KoinScopeComponent) (Object) availableOptionsAdapter).getScope();
    }
    else {
      // Otherwise the adapter's Koin instance supplies its root scope, which holds the definitions
      // not bound to a narrower scope.
      scope = KoinComponent.DefaultImpls.getKoin(availableOptionsAdapter).getScopeRegistry().getRootScope();
    }
    return scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
  }
}
