/*
 * Supplies the ProductNameUtility from Koin to a ProductInfoHeader, resolved again on each invoke.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.util.ProductNameUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class UtilityServiceProvider implements Function0 {
    public final ProductInfoHeader header;

    public UtilityServiceProvider(ProductInfoHeader header) {
        this.header = header;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.header;
        // Resolution goes through the header's own scope when it is a KoinScopeComponent, and
        // through the root scope otherwise. No qualifier or parameter definition is passed.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ProductNameUtility.class), null, null);
    }
}
