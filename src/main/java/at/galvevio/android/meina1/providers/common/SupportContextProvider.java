/*
 * Resolves the Android Context registered in Koin for a SupportProvider, as a no-argument
 * function.
 */
package at.galvevio.android.meina1.providers.common;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SupportContextProvider implements Function0<Context> {

    public final SupportProvider component;

    public SupportContextProvider(SupportProvider component) {
        this.component = component;
    }

    @Override
    public final Context invoke() {
        // Prefers the component's own scope and falls back to the root scope. The Context
        // definition is chosen by class alone.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
