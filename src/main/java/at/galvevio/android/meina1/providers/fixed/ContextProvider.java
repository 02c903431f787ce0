/*
 * Hands out the Android Context registered in Koin to code that holds a MyVideoStatisticProvider,
 * repeating the Koin lookup on every invoke.
 */
package at.galvevio.android.meina1.providers.fixed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ContextProvider implements Function0<Context> {
    /**
     * Koin component used only to pick the scope; the Context itself is never stored here, so each
     * call goes through the current Koin registration.
     */
    public final MyVideoStatisticProvider provider;

    public ContextProvider(MyVideoStatisticProvider fixedVideoStatisticsProvider) {
        this.provider = fixedVideoStatisticsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Context invoke() {
        KoinComponent koinComponent = this.provider;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (Context) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : KoinComponent.DefaultImpls.getKoin(koinComponent).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
