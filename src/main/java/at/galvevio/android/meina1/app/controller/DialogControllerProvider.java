/*
 * Resolves an AppController from Koin for an owner that is itself an AppController; the lookup is
 * redone on every invoke.
 */
package at.galvevio.android.meina1.app.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class DialogControllerProvider implements Function0<AppController> {
    public final AppController owner;
    public DialogControllerProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final AppController invoke() {
        Scope scope;
        // The owner's own scope if it is a KoinScopeComponent, otherwise the root scope.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Unqualified, parameterless lookup; Koin throws if nothing matches.
        return scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
