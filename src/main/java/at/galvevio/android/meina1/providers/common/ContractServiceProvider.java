/*
 * Looks up the ContractService in Koin for a ContractProvider; the component only decides which
 * scope the lookup uses.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.ContractService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ContractServiceProvider implements Function0<ContractService> {
    public final ContractProvider component;

    public ContractServiceProvider(ContractProvider component) {
        this.component = component;
    }

    /**
     * Each call repeats the lookup, so any caching is left to the caller.
     */
    @Override
    public final ContractService invoke() {
        // Uses the component's own scope if it implements KoinScopeComponent, otherwise the root
        // scope, with no qualifier or parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ContractService.class), null, null);
    }
}
