/*
 * Hands a MyInvoicesProvider its BillingRepository through a Function0, looking it up in Koin only
 * when invoke runs rather than when this object is built.
 */
package at.galvevio.android.meina1.providers.common;

import billing.BillingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BillingRepositoryLazy implements Function0<BillingRepository> {

    public final MyInvoicesProvider component;

    public BillingRepositoryLazy(MyInvoicesProvider provider) {
        this.component = provider;
    }

    /**
     * Each call repeats the lookup; with no qualifier and no parameters, Koin returns whatever its
     * default BillingRepository definition yields, which may or may not be a shared instance.
     */
    @Override
    public BillingRepository invoke() {
        MyInvoicesProvider provider = this.component;
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return (provider instanceof KoinScopeComponent ? ((KoinScopeComponent) provider).getScope()
                : KoinComponent.DefaultImpls.getKoin(provider).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null);
    }

}
