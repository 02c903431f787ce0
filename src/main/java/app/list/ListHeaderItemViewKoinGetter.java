/*
 * Looks up the SubscriberContext in Koin for a ListHeaderItemView, wrapped as a no-argument Kotlin
 * function the view can call when it needs it.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListHeaderItemView;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ListHeaderItemViewKoinGetter implements Function0 {
    public final ListHeaderItemView view;

    public ListHeaderItemViewKoinGetter(ListHeaderItemView headerItemView) {
        this.view = headerItemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent koinComponent = this.view;
        // Prefers the view's own scope if it is a KoinScopeComponent and falls back to the root
        // scope; nothing is cached between calls.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
