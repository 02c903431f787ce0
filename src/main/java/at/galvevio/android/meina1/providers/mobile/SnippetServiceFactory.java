/*
 * Resolves a SnippetService for a MobileProvider as a Kotlin Function0. MobileProvider calls it
 * once through its synchronized lazy delegate.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.core.service.SnippetService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SnippetServiceFactory implements Function0<SnippetService> {

    public final MobileProvider provider;

    public SnippetServiceFactory(MobileProvider mobileProvider) {
        this.provider = mobileProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final SnippetService invoke() {
        // A provider owning a Koin scope would resolve the service there, with no qualifier and no
        // parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(SnippetService.class), null, null);
        }
        // Otherwise the lookup goes to the root scope of the default Koin instance, which throws
        // if SnippetService is not registered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SnippetService.class), null, null);
    }
}
