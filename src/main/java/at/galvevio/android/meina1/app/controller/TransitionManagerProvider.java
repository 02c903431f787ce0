/*
 * Yields the TransitionManager held in Koin for an AppController owner, re-resolving it on each
 * invoke.
 */
package at.galvevio.android.meina1.app.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class TransitionManagerProvider implements Function0<TransitionManager> {
    public final AppController owner;
    public TransitionManagerProvider(AppController appController) {
        this.owner = appController;
    }

    @Override
    public final TransitionManager invoke() {
        Scope scope;
        // Owners with their own Koin scope use it; the rest use the root scope of their Koin
        // instance.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // Unqualified, parameterless request for the default definition.
        return scope.get(Reflection.getOrCreateKotlinClass(TransitionManager.class), null, null);
    }
}
