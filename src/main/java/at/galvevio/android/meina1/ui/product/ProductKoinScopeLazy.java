/*
 * No-argument function for ProductExpandableAdapter that, on each invoke, picks a Koin scope and
 * passes the Kotlin class of SnippetRenderer with two nulls to that scope's a method, returning
 * the result untyped.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.SnippetRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ProductKoinScopeLazy implements Function0 {
    public final ProductExpandableAdapter adapter;

    public ProductKoinScopeLazy(ProductExpandableAdapter productExpandableAdapter) {
        this.adapter = productExpandableAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast through Object lets the instanceof test compile whatever type
        // ProductExpandableAdapter is declared with.
        ProductExpandableAdapter adapter = this.adapter;
        // Use the component's own scope if it has one, otherwise the root scope
        return ((Object) adapter instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) adapter).getScope()
                : KoinComponent.DefaultImpls.getKoin(adapter).c.d)
                .a(Reflection.getOrCreateKotlinClass(SnippetRenderer.class), null, null);
    }
}
