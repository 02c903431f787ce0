/*
 * Looks up a CardActionController for the held ServiceClueView in Koin on every invoke(),
 * returning it as Object without caching it.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ClueControllerProvider implements Function0 {
    public final ServiceClueView clueView;

    public ClueControllerProvider(ServiceClueView serviceClueView) {
        this.clueView = serviceClueView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.clueView;
        // The scope is the view's own if it implements KoinScopeComponent, else its Koin root
        // scope. No qualifier or parameters are supplied.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
