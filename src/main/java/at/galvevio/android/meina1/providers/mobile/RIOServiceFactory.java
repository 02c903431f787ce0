/*
 * Resolves a RIOService for a RioCountriesProvider through Koin as a Kotlin Function0, choosing
 * the scope per call from the provider's runtime type.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.RIOService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RIOServiceFactory implements Function0<RIOService> {

    public final RioCountriesProvider provider;

    public RIOServiceFactory(RioCountriesProvider rioCountriesProvider) {
        this.provider = rioCountriesProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final RIOService invoke() {
        // A provider that implements KoinScopeComponent reads the service from its own scope,
        // unqualified and with no parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(RIOService.class), null, null);
        }
        // Non-scoped providers use the root scope of the default Koin instance. A missing
        // definition raises a Koin exception.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RIOService.class), null, null);
    }
}
