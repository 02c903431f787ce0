/*
 * Resolves MeinA1RemoteConfig from Koin for an AvailableTariffsProviderBase, through a no-argument
 * function that looks the object up on every invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveReplyHelper implements Function0<MeinA1RemoteConfig> {
    public final AvailableTariffsProviderBase owner;

    public ResolveReplyHelper(AvailableTariffsProviderBase ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MeinA1RemoteConfig invoke() {
        // The owner's type must be a KoinComponent for getKoin to accept it; its own scope is used
        // when it is a KoinScopeComponent, otherwise the root scope, and an unregistered config
        // makes Koin throw.
        return (owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
