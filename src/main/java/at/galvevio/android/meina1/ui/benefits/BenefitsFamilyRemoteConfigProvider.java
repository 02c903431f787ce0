/*
 * Koin lookup function for a family benefits view holder that resolves MeinA1RemoteConfig; the raw
 * Function0 returns it as Object, so callers must cast it, and nothing is cached between calls.
 */
package at.galvevio.android.meina1.ui.benefits;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BenefitsFamilyRemoteConfigProvider implements Function0 {
    public final BenefitsFamilyViewHolder owner;

    public BenefitsFamilyRemoteConfigProvider(BenefitsFamilyViewHolder benefitsFamilyViewHolder) {
        this.owner = benefitsFamilyViewHolder;
    }

    @Override
    public final Object invoke() {
        BenefitsFamilyViewHolder benefitsFamilyViewHolder = this.owner;
        // Prefers the holder's own scope if it is a KoinScopeComponent; otherwise it uses the root
        // scope of the Koin instance the holder reaches as a KoinComponent.
        return ((Object) benefitsFamilyViewHolder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) benefitsFamilyViewHolder).getScope()
                : KoinComponent.DefaultImpls.getKoin(benefitsFamilyViewHolder).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
