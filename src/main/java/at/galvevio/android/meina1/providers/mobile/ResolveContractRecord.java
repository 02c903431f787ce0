/*
 * Resolves a DurationFormatter from Koin for an AvailableTariffsProviderBase, wrapped as a
 * no-argument function so the formatter is only looked up when it is first needed.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveContractRecord implements Function0<DurationFormatter> {
    public final AvailableTariffsProviderBase owner;

    public ResolveContractRecord(AvailableTariffsProviderBase ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final DurationFormatter invoke() {
        // The owner's type must be a KoinComponent, since getKoin accepts one; a scoped owner
        // resolves from its own scope, any other from the root scope, and a missing definition
        // throws.
        return (owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
