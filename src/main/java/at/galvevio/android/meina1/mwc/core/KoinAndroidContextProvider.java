/*
 * Resolves the Android Context from Koin for a MiddlewareContext each time invoke runs. A
 * component that is a KoinScopeComponent supplies its own scope; any other uses the root scope of
 * its Koin instance. Context is requested with no qualifier or parameters.
 */
package at.galvevio.android.meina1.mwc.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class KoinAndroidContextProvider implements Function0<Context> {
    public final MiddlewareContext component;

    public KoinAndroidContextProvider(MiddlewareContext component) {
        this.component = component;
    }

    @Override
    public final Context invoke() {
        return (Context) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
