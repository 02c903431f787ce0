/*
 * Resolves the Android Context from Koin for an AvailableTariffsProviderBase, through a
 * no-argument function that performs the lookup each time it is invoked.
 */
package at.galvevio.android.meina1.providers.mobile;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveHostContext implements Function0<Context> {
    public final AvailableTariffsProviderBase owner;

    public ResolveHostContext(AvailableTariffsProviderBase ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        // The owner's own scope is used when it has one, otherwise the root scope; a Context must
        // be registered without a qualifier for this lookup to succeed.
        return (owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
