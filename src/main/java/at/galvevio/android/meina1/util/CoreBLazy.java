/*
 * Supplies the MiddlewareServiceClient that Koin holds for a PdfDownloadUtil owner, as a Function0
 * that a lazy delegate can call once.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CoreBLazy implements Function0<MiddlewareServiceClient> {
    public final PdfDownloadUtil owner;

    public CoreBLazy(final PdfDownloadUtil owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final MiddlewareServiceClient invoke() {
        // Searches the owner's scope if it is a KoinScopeComponent, else the root scope of its
        // Koin instance, with null qualifier and null parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MiddlewareServiceClient.class), null, null);
    }
}
