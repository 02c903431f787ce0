/*
 * Resolves a CardActionController for a ServiceClueView through Koin when invoked, and returns it
 * untyped. ServiceClueView has to be a KoinComponent for the assignment below to compile.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ClueControllerLazy implements Function0 {
    public final ServiceClueView clueView;

    public ClueControllerLazy(ServiceClueView serviceClueView) {
        this.clueView = serviceClueView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.clueView;
        // The view's own scope is used when it is a KoinScopeComponent, otherwise the Koin root
        // scope. The lookup passes null qualifier and parameters.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
