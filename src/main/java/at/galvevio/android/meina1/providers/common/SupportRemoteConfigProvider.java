/*
 * Resolves the remote config object from Koin for a SupportProvider whenever the function is
 * invoked.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SupportRemoteConfigProvider implements Function0<MeinA1RemoteConfig> {
    public final SupportProvider component;

    public SupportRemoteConfigProvider(SupportProvider component) {
        this.component = component;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        // Uses the component's scope when it is a KoinScopeComponent and the root scope otherwise,
        // with a null qualifier and null parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
