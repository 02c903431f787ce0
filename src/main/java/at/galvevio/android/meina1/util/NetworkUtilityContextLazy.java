/*
 * Supplies a NetworkUtility with the Android Context resolved from Koin, as a Function0 to be
 * invoked when the Context is needed; invoke caches nothing, so every call does a fresh lookup.
 */
package at.galvevio.android.meina1.util;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class NetworkUtilityContextLazy implements Function0<Context> {
    public final NetworkUtility owner;

    public NetworkUtilityContextLazy(final NetworkUtility owner) {
        super();
        this.owner = owner;
    }

    /**
     * Resolves the Context, using the NetworkUtility owner's scope when it implements
     * KoinScopeComponent and its Koin instance otherwise.
     */
    @Override
    public final Context invoke() {
        // Casting through Object lets the instanceof test compile against the owner's declared
        // type; get receives no qualifier and no parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
