/*
 * Supplies an OptionsPrepaidService to a PrepaidOptionsProvider through a Kotlin Function0. It
 * repeats the Koin lookup each time instead of keeping the result.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class OptionsPrepaidServiceFactory implements Function0<OptionsPrepaidService> {

    public final PrepaidOptionsProvider provider;

    public OptionsPrepaidServiceFactory(PrepaidOptionsProvider prepaidOptionsProvider) {
        this.provider = prepaidOptionsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final OptionsPrepaidService invoke() {
        // A provider owning a Koin scope resolves the service there, so scope-local definitions
        // override global ones.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(OptionsPrepaidService.class), null, null);
        }
        // Otherwise the root scope of the default Koin instance supplies the service. A missing
        // definition makes Koin throw.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(OptionsPrepaidService.class), null, null);
    }
}
