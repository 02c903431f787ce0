/*
 * Fetches MeinA1RemoteConfig for the held ServiceClueView from Koin on each invoke(). The view
 * must be a KoinComponent, which the assignment below requires.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ClueRemoteConfigProvider implements Function0 {
    public final ServiceClueView clueView;

    public ClueRemoteConfigProvider(ServiceClueView serviceClueView) {
        this.clueView = serviceClueView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.clueView;
        // The view's own scope answers when it implements KoinScopeComponent, otherwise the root
        // scope of its Koin instance. No qualifier or parameters are passed.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
