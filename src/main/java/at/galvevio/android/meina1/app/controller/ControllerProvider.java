/*
 * Function0 through which a CardActionController owner reaches AppController via Koin, with the
 * scope chosen from that owner.
 */
package at.galvevio.android.meina1.app.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Supplies AppController to the owner, resolving it through Koin on each call rather than caching
 * it.
 */
public final class ControllerProvider implements Function0<AppController> {
    public final CardActionController owner;
    public ControllerProvider(CardActionController cardActionController) {
        this.owner = cardActionController;
    }

    @Override
    public final AppController invoke() {
        Scope scope;
        // The instanceof check runs on every invoke; a non-scoped owner reads from the root scope
        // of its Koin instance.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // No qualifier and no parameters, so only the default AppController definition matches.
        return scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
