/*
 * Lets a CardActionController owner obtain the UrlUtility registered in Koin, resolved afresh on
 * every invoke and never cached.
 */
package at.galvevio.android.meina1.app.controller;

import at.galvevio.android.meina1.util.UrlUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class UtilServiceProvider implements Function0<UrlUtility> {
    public final CardActionController owner;
    public UtilServiceProvider(CardActionController cardActionController) {
        this.owner = cardActionController;
    }

    @Override
    public final UrlUtility invoke() {
        Scope scope;
        // Scoped owners read from their own scope; any other owner falls back to its Koin root
        // scope.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // No qualifier or parameters, so only the default UrlUtility definition matches.
        return scope.get(Reflection.getOrCreateKotlinClass(UrlUtility.class), null, null);
    }
}
