/*
 * Resolves the SnippetRenderer from the Koin scope of the fixed option order fragment, wrapped as
 * a Kotlin Function0 so the lookup waits until invoke.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.util.SnippetRenderer;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OptionsDataProvider implements Function0 {
    public final OrderFixedOptionFragment fragment;

    public OptionsDataProvider(OrderFixedOptionFragment orderFixedOptionFragment) {
        this.fragment = orderFixedOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Each call repeats the lookup with no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SnippetRenderer.class), null, null);
    }
}
