/*
 * Supplies the Android Context that Koin holds for an ETagFetcher owner, as a Function0
 * initializer for a lazy property.
 */
package at.galvevio.android.meina1.util;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ContextLazyC implements Function0<Context> {
    public final ETagFetcher owner;

    public ContextLazyC(final ETagFetcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Context invoke() {
        // The owner's scope is used when it is a KoinScopeComponent, otherwise the root scope of
        // its Koin instance; lookup is by class with no qualifier.
        return (owner instanceof KoinScopeComponent ? ((KoinScopeComponent) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
