/*
 * Nothing is cached here, so each invoke asks Koin again for the AppController. The scope for the
 * lookup comes from the owning adapter, and the resolved object is returned as a plain Object.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function0 that supplies the AppController for MobileActiveOptionsAdapter each time it is invoked.
 */
public final class AppControllerProviderForActiveOptions implements Function0<Object> {
    public final MobileActiveOptionsAdapter owner;

    public AppControllerProviderForActiveOptions(MobileActiveOptionsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        MobileActiveOptionsAdapter target = this.owner;
        // An adapter that implements KoinScopeComponent is searched through its own scope; any
        // other adapter falls back to the global Koin root scope.
        Scope scope = ((Object) target instanceof KoinScopeComponent)
                ? ((KoinScopeComponent) (Object) target).getScope()
                : KoinComponent.DefaultImpls.getKoin(target).getScopeRegistry().getRootScope();
        // No qualifier and no parameters are passed, so only the unqualified AppController
        // definition matches, and Koin throws if none is reachable.
        return scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
