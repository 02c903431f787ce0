/*
 * Defers the CardActionController lookup until invoke runs, and chooses the scope again on every
 * call. The owner's own scope is used when the owner is a KoinScopeComponent. Otherwise the root
 * scope of the Koin container reached through the owner is used.
 */
package at.galvevio.android.meina1.ui.messagecenter;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function invocation for instantiating a
 * {@link CardActionController}
 * instance from a Koin dependency container.
 */
public final class CardActionControllerLookup implements Function0<CardActionController> {
    public final MessagecenterWebviewClient owner;

    public CardActionControllerLookup(MessagecenterWebviewClient owner) {
        this.owner = owner;
    }

    @Override
    public final CardActionController invoke() {
        final Scope scope;

        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // Root-scope fallback: the owner is passed to KoinComponent's default getKoin to reach
            // the container and its scope registry.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        return scope.get(Reflection.getOrCreateKotlinClass(at.galvevio.android.meina1.app.controller.CardActionController.class), null, null);
    }
}
