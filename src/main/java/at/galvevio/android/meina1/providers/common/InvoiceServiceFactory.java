/*
 * Supplies an InvoiceService for a MyInvoicesProvider as a Kotlin zero-argument function. Each
 * invoke looks the service up in Koin again rather than holding it, so nothing is resolved until a
 * caller invokes it.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.InvoiceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class InvoiceServiceFactory implements Function0<InvoiceService> {
    public final MyInvoicesProvider provider;

    public InvoiceServiceFactory(MyInvoicesProvider myInvoicesProvider) {
        this.provider = myInvoicesProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final InvoiceService invoke() {
        // Resolve from the provider's own scope if it has one, otherwise from the root scope
        Scope scope = provider instanceof KoinScopeComponent ? ((KoinScopeComponent) provider).getScope() : KoinComponent.DefaultImpls.getKoin(provider).getScopeRegistry().getRootScope();
        // Null qualifier and parameters ask Koin for the unqualified InvoiceService definition. If
        // the chosen scope has none registered, Koin throws instead of returning null.
        return scope.get(Reflection.getOrCreateKotlinClass(InvoiceService.class), null, null);
    }
}
