package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Supplies MeinA1RemoteConfig for a MyInvoicesProvider. invoke stores nothing, so each call repeats
 * the lookup in the scope or container.
 */
public final class AppRemoteConfigLazy implements Function0<MeinA1RemoteConfig> {

    public final MyInvoicesProvider component;

    public AppRemoteConfigLazy(MyInvoicesProvider provider) {
        this.component = provider;
    }

    @Override
    public MeinA1RemoteConfig invoke() {
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }

}
