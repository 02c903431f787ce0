/*
 * Supplies a RealSubstitutionPollService to a RealSubstitutionPollProvider through a Kotlin
 * Function0. Each invoke resolves the service from Koin again, so repeated calls yield one
 * instance only if Koin's definition makes them.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RealSubstitutionPollServiceFactory implements Function0<RealSubstitutionPollService> {

    public final RealSubstitutionPollProvider provider;

    public RealSubstitutionPollServiceFactory(RealSubstitutionPollProvider realSubstitutionPollProvider) {
        this.provider = realSubstitutionPollProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final RealSubstitutionPollService invoke() {
        // If the provider owns a Koin scope, the service is resolved in that scope with no
        // qualifier and no parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(RealSubstitutionPollService.class), null, null);
        }
        // Otherwise the root scope of the default Koin instance is searched. Koin throws if the
        // service is not registered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RealSubstitutionPollService.class), null, null);
    }
}
