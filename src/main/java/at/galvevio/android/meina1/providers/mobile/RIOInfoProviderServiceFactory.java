/*
 * Supplies a RIOService for a RIOInfoProvider as a Kotlin Function0, looking it up in Koin again
 * on each invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.RIOService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RIOInfoProviderServiceFactory implements Function0<RIOService> {

    public final RIOInfoProvider provider;

    public RIOInfoProviderServiceFactory(RIOInfoProvider rioInfoProvider) {
        this.provider = rioInfoProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final RIOService invoke() {
        // When the provider has its own Koin scope, the service is resolved there, without
        // qualifier or parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(RIOService.class), null, null);
        }
        // Otherwise the lookup uses the root scope of the default Koin instance. Koin throws if no
        // RIOService is defined.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RIOService.class), null, null);
    }
}
