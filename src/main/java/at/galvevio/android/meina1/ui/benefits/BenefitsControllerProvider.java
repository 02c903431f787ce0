/*
 * Koin lookup function for an offer view holder that resolves CardActionController and returns it
 * as Object through the raw Function0; each invoke repeats the lookup.
 */
package at.galvevio.android.meina1.ui.benefits;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BenefitsControllerProvider implements Function0 {
    public final OfferViewHolder owner;

    public BenefitsControllerProvider(OfferViewHolder offerViewHolder) {
        this.owner = offerViewHolder;
    }

    @Override
    public final Object invoke() {
        OfferViewHolder offerViewHolder = this.owner;
        // Uses the holder's own scope when it is a KoinScopeComponent, otherwise the root scope of
        // its Koin instance, with no qualifier or parameters.
        return ((Object) offerViewHolder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) offerViewHolder).getScope()
                : KoinComponent.DefaultImpls.getKoin(offerViewHolder).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
