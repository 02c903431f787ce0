package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.util.AppRemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Lazy supplier. Each invoke resolves AppRemoteConfig again, and nothing is cached here.
 */
public final class KoinRemoteConfigProvider implements Function0<AppRemoteConfig> {
    public final HttpClient component;

    public KoinRemoteConfigProvider(HttpClient component) {
        this.component = component;
    }

    @Override
    public final AppRemoteConfig invoke() {
        HttpClient component = this.component;
        // Uses the component's own scope when it has one, otherwise the component's Koin instance.
        return (AppRemoteConfig) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).c.d)
                .a(Reflection.getOrCreateKotlinClass(AppRemoteConfig.class), null, null);
    }
}
