/*
 * Resolves a CardsForScreenProvider for a ServiceClueView through Koin when invoked, and returns
 * it as an untyped Object. The view must be a KoinComponent for this to compile.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ClueCommonLazy implements Function0 {
    public final ServiceClueView clueView;

    public ClueCommonLazy(ServiceClueView serviceClueView) {
        this.clueView = serviceClueView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.clueView;
        // A KoinScopeComponent view resolves from its own scope, and any other view from the Koin
        // root scope. The qualifier and the parameters are both null.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
    }
}
