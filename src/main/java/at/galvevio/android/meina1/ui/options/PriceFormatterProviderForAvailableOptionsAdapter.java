/*
 * Resolves the PriceFormatter for an available options adapter on each invoke. The adapter's own
 * Koin scope is preferred, with the root scope of its Koin instance as fallback.
 */
package at.galvevio.android.meina1.ui.options;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import app.format.PriceFormatter;

/**
 * Fetches the PriceFormatter for an adapter, preferring the adapter's own Koin scope.
 */
public final class PriceFormatterProviderForAvailableOptionsAdapter implements Function0<PriceFormatter> {
    public final AvailableOptionsAdapter adapter;

    public PriceFormatterProviderForAvailableOptionsAdapter(AvailableOptionsAdapter availableOptionsAdapter) {
        this.adapter = availableOptionsAdapter;
    }

    @Override
    public final PriceFormatter invoke() {
        Scope scope;
        AvailableOptionsAdapter availableOptionsAdapter = this.adapter;
        // Widening to Object keeps this instanceof legal whatever the adapter's declared type.
        if ((Object) availableOptionsAdapter instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) availableOptionsAdapter).getScope();
        } else {
            // Fallback for an adapter that is not a scope component; the root scope holds
            // definitions not bound to a narrower scope.
            scope = KoinComponent.DefaultImpls.getKoin(availableOptionsAdapter).getScopeRegistry().getRootScope();
        }
        // Null qualifier and parameters pick the unnamed PriceFormatter definition.
        return scope.get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
