/*
 * Looks up an AMIService through Koin on every invoke, not at construction, using the AMIProvider
 * owner to decide which scope to search.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.AMIService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Supplies AMIService for an AMIProvider owner.
 */
public final class AmiServiceProvider implements Function0<AMIService> {
    public final AMIProvider owner;

    public AmiServiceProvider(AMIProvider amiProvider) {
        this.owner = amiProvider;
    }

    @Override
    public final AMIService invoke() {
        // Owners with their own Koin scope resolve from it, and any other owner resolves from the
        // root scope; the two nulls mean no qualifier and no parameters.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(AMIService.class), null, null);
        }
        return owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AMIService.class), null, null);
    }
}
