/*
 * Lets an HttpClient obtain MeinA1RemoteConfig from Koin lazily, deferring each lookup until
 * invoke is called.
 */
package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Lazy supplier. Each invoke resolves MeinA1RemoteConfig again, and nothing is cached here.
 */
public final class KoinRemoteConfigProvider implements Function0<MeinA1RemoteConfig> {
    public final HttpClient component;

    public KoinRemoteConfigProvider(HttpClient component) {
        this.component = component;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        // An HttpClient that is a KoinScopeComponent uses its own scope, and any other falls back
        // to the root scope of its Koin instance. The untyped result of get is then cast to
        // MeinA1RemoteConfig.
        return (MeinA1RemoteConfig) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
