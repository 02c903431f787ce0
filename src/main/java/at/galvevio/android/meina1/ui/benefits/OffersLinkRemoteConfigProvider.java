/*
 * Koin lookup function that resolves MeinA1RemoteConfig for an offers-link view holder; the result
 * comes back as Object through the raw Function0 and is looked up afresh on each invoke.
 */
package at.galvevio.android.meina1.ui.benefits;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class OffersLinkRemoteConfigProvider implements Function0 {
    public final OffersLinkViewHolder owner;

    public OffersLinkRemoteConfigProvider(OffersLinkViewHolder offersLinkViewHolder) {
        this.owner = offersLinkViewHolder;
    }

    @Override
    public final Object invoke() {
        OffersLinkViewHolder offersLinkViewHolder = this.owner;
        // The holder's own scope wins when it is a KoinScopeComponent; otherwise the root scope of
        // the Koin instance it reaches as a KoinComponent is used.
        return ((Object) offersLinkViewHolder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) offersLinkViewHolder).getScope()
                : KoinComponent.DefaultImpls.getKoin(offersLinkViewHolder).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
