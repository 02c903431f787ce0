/*
 * Resolves the SnippetRenderer from the Koin scope of the order option fragment, as a Kotlin
 * Function0 run only when invoked.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.util.SnippetRenderer;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SnippetRendererProviderForOrderOption implements Function0 {
    public final OrderOptionFragment fragment;

    public SnippetRendererProviderForOrderOption(OrderOptionFragment orderOptionFragment) {
        this.fragment = orderOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Every invoke repeats the lookup; the null arguments pick the unnamed definition.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SnippetRenderer.class), null, null);
    }
}
