/*
 * Resolves a PriceFormatter from Koin for an AvailableTariffsProviderBase through a no-argument
 * function, so the lookup runs on demand and again on every call.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveContractStore implements Function0<PriceFormatter> {
    public final AvailableTariffsProviderBase owner;

    public ResolveContractStore(AvailableTariffsProviderBase ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PriceFormatter invoke() {
        // Picks the owner's scope when it is a KoinScopeComponent, otherwise the root scope; no
        // qualifier or parameters are passed, so only the default PriceFormatter definition can
        // match.
        return (owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
