/*
 * Resolves an AnalyticsHelper for a ServiceClueView through Koin each time it is invoked, and
 * returns it as an untyped Object.
 */
package at.galvevio.android.meina1.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import analytics2.AnalyticsHelper;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ClueAnalyticsLazy implements Function0 {
    public final ServiceClueView clueView;

    public ClueAnalyticsLazy(ServiceClueView serviceClueView) {
        this.clueView = serviceClueView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.clueView;
        // A view that is also a KoinScopeComponent is served from its own scope, and any other
        // KoinComponent from its Koin root scope. No qualifier or parameters are passed.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
