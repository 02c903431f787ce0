/*
 * Function0 that returns the AppController bound in Koin, so the owner can obtain it indirectly at
 * call time.
 */
package at.galvevio.android.meina1.app.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Does the same lookup as ControllerProvider but for an AppController owner; resolved
 * through Koin on each invoke.
 */
public final class NavigatorProvider implements Function0<AppController> {
    public final AppController owner;
    public NavigatorProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final AppController invoke() {
        Scope scope;
        // Scoped owners resolve from their own scope; all others fall back to the root scope of
        // their Koin instance.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // A null qualifier and null parameters mean the default AppController definition.
        return scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
