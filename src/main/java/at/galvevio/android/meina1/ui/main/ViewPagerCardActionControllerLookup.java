/*
 * Resolves CardActionController for ViewPagerOverlayAdapter. It first picks a Koin scope, then
 * looks the type up there, repeating both steps on every invoke.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.app.controller.CardActionController;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ViewPagerCardActionControllerLookup implements Function0 {

    public final ViewPagerOverlayAdapter owner;

    public ViewPagerCardActionControllerLookup(ViewPagerOverlayAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        // If the adapter has its own Koin scope, that scope is used.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // Otherwise the root scope of the adapter's Koin instance is used.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // The null qualifier and parameters ask for the unnamed definition, returned as Object.
        return scope.get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
