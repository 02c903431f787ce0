/*
 * Fetches the ConfigRepository from Koin when invoked, choosing between the CommonDataProvider
 * owner's own scope and the root scope.
 */
package at.galvevio.android.meina1.providers.common;

import config.ConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ConfigRepositoryProvider implements Function0<ConfigRepository> {
    public final CommonDataProvider owner;

    public ConfigRepositoryProvider(CommonDataProvider commonDataProvider) {
        this.owner = commonDataProvider;
    }

    @Override
    public final ConfigRepository invoke() {
        CommonDataProvider commonDataProvider = this.owner;
        // The owner is read into a local once and used for both the type check and the lookup. A
        // scope component resolves in its own scope, and anything else resolves globally with no
        // qualifier or parameters.
        if ((Object) commonDataProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) commonDataProvider).getScope().get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(commonDataProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
    }
}
