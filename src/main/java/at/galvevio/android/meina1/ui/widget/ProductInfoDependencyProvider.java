/*
 * Gives a ProductInfoHeader the AnalyticsHelper held by Koin, fetched again on every invoke.
 */
package at.galvevio.android.meina1.ui.widget;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ProductInfoDependencyProvider implements Function0 {
    public final ProductInfoHeader header;

    public ProductInfoDependencyProvider(ProductInfoHeader header) {
        this.header = header;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.header;
        // When the header is a KoinScopeComponent, its own scope answers. Otherwise the root scope
        // of its Koin instance does, with no qualifier or parameters.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
