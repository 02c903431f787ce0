/*
 * Resolves the SubscriptionViewMapper from Koin for a ProductInfoHeader and returns it as Object
 * on each invoke.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ProductRepositoryProvider implements Function0 {
    public final ProductInfoHeader header;

    public ProductRepositoryProvider(ProductInfoHeader header) {
        this.header = header;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.header;
        // The header's own scope is used when the header is a KoinScopeComponent, and the root
        // scope otherwise. Koin throws if nothing is registered for the type.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
