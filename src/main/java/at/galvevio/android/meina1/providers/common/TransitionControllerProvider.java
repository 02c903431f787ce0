/*
 * Looks up AppController in Koin through the owner's scope when the owner has one, otherwise
 * through the root scope.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Lazily supplies AppController to a DashboardProvider. Each invoke repeats the lookup and keeps
 * no result.
 */
public final class TransitionControllerProvider implements Function0<AppController> {
    public final DashboardProvider owner;

    public TransitionControllerProvider(DashboardProvider controller) {
        this.owner = controller;
    }

    @Override
    public final AppController invoke() {
        Scope scope;
        // The cast to Object lets the interface check compile for any owner type; a scoped
        // DashboardProvider is served from its own scope.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // A provider without its own scope falls back to the root scope of its Koin instance.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // No qualifier and no parameters are given, so the unnamed AppController definition is
        // requested.
        return scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
