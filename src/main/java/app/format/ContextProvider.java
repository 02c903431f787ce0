package app.format;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Looks up the Android Context through Koin on every invoke. Nothing is cached here, so each call
 * resolves again.
 */
public final class ContextProvider implements Function0 {
    public final PriceFormatter owner;

    public ContextProvider(PriceFormatter priceFormatter) {
        this.owner = priceFormatter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PriceFormatter priceFormatter = this.owner;
        // Resolve the Context from the owner's own scope if it has one, else from the root scope
        return (priceFormatter instanceof KoinScopeComponent ? ((KoinScopeComponent) priceFormatter).getScope()
                : KoinComponent.DefaultImpls.getKoin(priceFormatter).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
