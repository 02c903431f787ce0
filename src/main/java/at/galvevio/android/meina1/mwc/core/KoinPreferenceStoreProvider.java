/*
 * Fetches a ConfigRepository from Koin for an HttpClient whenever invoke runs. It uses the
 * client's scope if the client is a KoinScopeComponent, and the root scope of its Koin instance
 * otherwise. Nothing here catches a failed resolution, so Koin's exception leaves invoke as
 * thrown.
 */
package at.galvevio.android.meina1.mwc.core;

import subscription.ConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class KoinPreferenceStoreProvider implements Function0<ConfigRepository> {
    public final HttpClient component;

    public KoinPreferenceStoreProvider(HttpClient component) {
        this.component = component;
    }

    @Override
    public final ConfigRepository invoke() {
        HttpClient component = this.component;
        return (ConfigRepository) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
    }
}
