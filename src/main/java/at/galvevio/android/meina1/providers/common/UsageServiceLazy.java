/*
 * Lets a MyInvoicesProvider obtain UsageService lazily: the Koin lookup happens inside invoke, not
 * at construction.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import usage.UsageService;

public final class UsageServiceLazy implements Function0<UsageService> {

    public final MyInvoicesProvider component;

    public UsageServiceLazy(MyInvoicesProvider provider) {
        this.component = provider;
    }

    /**
     * Copying the field into a local gives one reference for both the type test and the lookup;
     * each call resolves again with no qualifier or parameters.
     */
    @Override
    public UsageService invoke() {
        MyInvoicesProvider provider = this.component;
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return (provider instanceof KoinScopeComponent ? ((KoinScopeComponent) provider).getScope()
                : KoinComponent.DefaultImpls.getKoin(provider).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UsageService.class), null, null);
    }

}
