/*
 * Supplies an AMIProvider to a MyInvoicesProvider on demand, as a Kotlin Function0 that the
 * provider can hold; the Koin lookup happens only when invoke runs.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class AMIProviderLazy implements Function0<AMIProvider> {

    public final MyInvoicesProvider component;

    public AMIProviderLazy(MyInvoicesProvider provider) {
        this.component = provider;
    }

    /**
     * Nothing is cached here, so each call repeats the lookup; the null qualifier and null
     * parameters ask for the plain AMIProvider definition.
     */
    @Override
    public AMIProvider invoke() {
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AMIProvider.class), null, null);
    }

}
