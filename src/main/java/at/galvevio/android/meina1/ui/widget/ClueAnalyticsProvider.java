/*
 * Looks up an AnalyticsHelper for the held ServiceClueView through Koin on every invoke(). Nothing
 * is cached here.
 */
package at.galvevio.android.meina1.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import analytics2.AnalyticsHelper;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ClueAnalyticsProvider implements Function0 {
    public final ServiceClueView clueView;

    public ClueAnalyticsProvider(ServiceClueView serviceClueView) {
        this.clueView = serviceClueView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.clueView;
        // The scope is the view's own when it implements KoinScopeComponent, otherwise the root
        // scope of its Koin instance. The lookup passes null qualifier and parameters.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
