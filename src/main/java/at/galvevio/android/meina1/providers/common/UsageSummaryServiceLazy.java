/*
 * Resolves UsageSummaryService for a MyInvoicesProvider through Koin whenever invoke is called,
 * which lets the provider hold it as a deferred Function0.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import usage.UsageSummaryService;

public final class UsageSummaryServiceLazy implements Function0<UsageSummaryService> {

    public final MyInvoicesProvider component;

    public UsageSummaryServiceLazy(MyInvoicesProvider provider) {
        this.component = provider;
    }

    /**
     * Nothing is stored between calls; the lookup passes no qualifier or parameters and fails with
     * a Koin exception, rather than returning null, if no definition exists.
     */
    @Override
    public UsageSummaryService invoke() {
        MyInvoicesProvider provider = this.component;
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return (provider instanceof KoinScopeComponent ? ((KoinScopeComponent) provider).getScope()
                : KoinComponent.DefaultImpls.getKoin(provider).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UsageSummaryService.class), null, null);
    }

}
