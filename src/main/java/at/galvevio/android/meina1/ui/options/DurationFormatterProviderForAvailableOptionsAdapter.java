/*
 * Resolves the DurationFormatter for an available options adapter on each invoke. The adapter's
 * own Koin scope is used when it has one; otherwise the root scope of its Koin instance is used.
 */
package at.galvevio.android.meina1.ui.options;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Fetches the DurationFormatter for an adapter, preferring the adapter's own Koin scope.
 */
public final class DurationFormatterProviderForAvailableOptionsAdapter implements Function0<DurationFormatter> {
    public final AvailableOptionsAdapter adapter;

    public DurationFormatterProviderForAvailableOptionsAdapter(AvailableOptionsAdapter availableOptionsAdapter) {
        this.adapter = availableOptionsAdapter;
    }

    @Override
    public final DurationFormatter invoke() {
        Scope scope;
        AvailableOptionsAdapter availableOptionsAdapter = this.adapter;
        // Widening to Object keeps this instanceof legal whatever the adapter's declared type.
        if ((Object) availableOptionsAdapter instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) availableOptionsAdapter).getScope();
        } else {
            // Root scope fallback for an adapter that is not a scope component; it holds
            // definitions not bound to a narrower scope.
            scope = KoinComponent.DefaultImpls.getKoin(availableOptionsAdapter).getScopeRegistry().getRootScope();
        }
        // Null qualifier and parameters pick the unnamed DurationFormatter definition.
        return scope.get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
