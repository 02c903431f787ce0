/*
 * Supplies UniversalInvoiceService to a MyInvoicesProvider as a Function0, resolving it through
 * Koin only when invoke runs.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class UniversalInvoiceServiceLazy implements Function0<UniversalInvoiceService> {

    public final MyInvoicesProvider component;

    public UniversalInvoiceServiceLazy(MyInvoicesProvider provider) {
        this.component = provider;
    }

    /**
     * No value is cached, so each call repeats the lookup; with a null qualifier and null
     * parameters Koin picks the default definition, and it throws if the type has none.
     */
    @Override
    public UniversalInvoiceService invoke() {
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UniversalInvoiceService.class), null, null);
    }

}
