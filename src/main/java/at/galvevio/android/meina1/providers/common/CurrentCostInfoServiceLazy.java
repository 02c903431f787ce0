/*
 * Supplies CurrentCostInfoService to a MyInvoicesProvider as a Function0, so the service is looked
 * up in Koin only when invoke is called, not when the supplier is created.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CurrentCostInfoServiceLazy implements Function0<CurrentCostInfoService> {

    public final MyInvoicesProvider component;

    public CurrentCostInfoServiceLazy(MyInvoicesProvider provider) {
        this.component = provider;
    }

    /**
     * No result is kept between calls; each call asks Koin again for the unqualified definition
     * with no parameters, and Koin throws rather than returning null if none is registered.
     */
    @Override
    public CurrentCostInfoService invoke() {
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CurrentCostInfoService.class), null, null);
    }

}
