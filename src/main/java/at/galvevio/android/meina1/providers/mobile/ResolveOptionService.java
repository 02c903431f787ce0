/*
 * Resolves an OptionService from Koin for an OptionsPostpaidProvider; wrapping the lookup in a
 * no-argument function lets the owner defer it until the service is first used.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.OptionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveOptionService implements Function0<OptionService> {
    public final OptionsPostpaidProvider owner;

    public ResolveOptionService(OptionsPostpaidProvider ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final OptionService invoke() {
        // Uses the owner's scope when it is a KoinScopeComponent and the root scope otherwise;
        // with no qualifier or parameters, only an unnamed OptionService definition matches, and
        // its absence raises a Koin exception.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(OptionService.class), null, null);
    }
}
