/*
 * Resolves a PukService through Koin for a PukProvider, exposed as a Kotlin Function0 that does a
 * fresh lookup on each invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.PukService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class PukServiceFactory implements Function0<PukService> {

    public final PukProvider provider;

    public PukServiceFactory(PukProvider pukProvider) {
        this.provider = pukProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PukService invoke() {
        // Scoped providers search their own Koin scope, with a null qualifier and null parameters
        // for the default binding.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(PukService.class), null, null);
        }
        // Non-scoped providers fall back to the root scope of the default Koin instance. Koin
        // throws if PukService is unregistered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PukService.class), null, null);
    }
}
