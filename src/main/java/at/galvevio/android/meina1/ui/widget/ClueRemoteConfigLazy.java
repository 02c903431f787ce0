/*
 * Resolves the MeinA1RemoteConfig for a ServiceClueView through Koin each time it is invoked, and
 * returns it as an untyped Object with nothing cached.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ClueRemoteConfigLazy implements Function0 {
    public final ServiceClueView clueView;

    public ClueRemoteConfigLazy(ServiceClueView serviceClueView) {
        this.clueView = serviceClueView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.clueView;
        // A view that is a KoinScopeComponent is served from its own scope, any other
        // KoinComponent from the Koin root scope. The qualifier and parameters are null.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
