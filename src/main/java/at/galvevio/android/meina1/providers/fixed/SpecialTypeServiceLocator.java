/*
 * Resolves the ConfigRepository from Koin for a FixedOptionsProvider on demand, moving the lookup
 * from construction to invoke.
 */
package at.galvevio.android.meina1.providers.fixed;

import configuration.ConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SpecialTypeServiceLocator implements Function0<ConfigRepository> {
    /**
     * Koin component that anchors the lookup; invoke reads it on every call, so the repository
     * comes from whatever scope it resolves to at that moment.
     */
    public final FixedOptionsProvider provider;

    public SpecialTypeServiceLocator(FixedOptionsProvider fixedOptionsProvider) {
        this.provider = fixedOptionsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ConfigRepository invoke() {
        KoinComponent koinComponent = this.provider;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (ConfigRepository) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : KoinComponent.DefaultImpls.getKoin(koinComponent).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
    }
}
