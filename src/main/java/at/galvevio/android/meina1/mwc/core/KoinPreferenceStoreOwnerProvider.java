/*
 * On each invoke, fetches a ConfigRepository from Koin for a MiddlewareContext. It uses the
 * context's own scope when the context is a KoinScopeComponent, and otherwise the root scope of
 * its Koin instance, with no qualifier or parameters. KoinPreferenceStoreProvider resolves the
 * same type for an HttpClient.
 */
package at.galvevio.android.meina1.mwc.core;

import subscription.ConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class KoinPreferenceStoreOwnerProvider implements Function0<ConfigRepository> {
    public final MiddlewareContext component;

    public KoinPreferenceStoreOwnerProvider(MiddlewareContext component) {
        this.component = component;
    }

    @Override
    public final ConfigRepository invoke() {
        MiddlewareContext component = this.component;
        return (ConfigRepository) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
    }
}
