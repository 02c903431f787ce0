/*
 * This class keeps no resolved value, so every invoke performs a fresh Koin lookup. The scope
 * depends on whether the adapter carries its own.
 */
package at.galvevio.android.meina1.ui.options;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function0 that supplies a PriceFormatter for MediaboxOptionListAdapter on each invoke.
 */
public final class PriceFormatterProviderForOptionList implements Function0<Object> {
    /**
     * Adapter whose own scope is used if it implements KoinScopeComponent; otherwise the lookup
     * goes to the root scope.
     */
    public final MediaboxOptionListAdapter owner;

    public PriceFormatterProviderForOptionList(MediaboxOptionListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        MediaboxOptionListAdapter target = this.owner;
        Scope scope = ((Object) target instanceof KoinScopeComponent)
                ? ((KoinScopeComponent) (Object) target).getScope()
                : KoinComponent.DefaultImpls.getKoin(target).getScopeRegistry().getRootScope();
        // Parameterless, unqualified lookup, so the PriceFormatter must be registered where the
        // chosen scope reaches it, or Koin throws.
        return scope.get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
