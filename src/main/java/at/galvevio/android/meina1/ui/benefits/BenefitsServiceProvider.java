/*
 * Koin lookup function that supplies BenefitsService to the benefitsService Lazy in
 * BenefitsScreenComponent; it stores only the owner and repeats the lookup on every invoke.
 */
package at.galvevio.android.meina1.ui.benefits;

import at.galvevio.android.meina1.mwc.service.BenefitsService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BenefitsServiceProvider implements Function0 {
    public final BenefitsScreenComponent owner;

    public BenefitsServiceProvider(BenefitsScreenComponent backButtonController) {
        this.owner = backButtonController;
    }

    @Override
    public final Object invoke() {
        BenefitsScreenComponent benefitsScreenComponent = this.owner;
        // The owner can never be a KoinScopeComponent, so the root scope of its Koin instance
        // resolves the service, unqualified and without parameters.
        return ((Object) benefitsScreenComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) benefitsScreenComponent).getScope()
                : KoinComponent.DefaultImpls.getKoin(benefitsScreenComponent).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BenefitsService.class), null, null);
    }
}
