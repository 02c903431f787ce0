/*
 * Looks up the SubscriptionViewMapper in Koin for a ListHeaderItemView, wrapped as a no-argument
 * Kotlin function the view can call on demand.
 */
package app.list;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;
import at.galvevio.android.meina1.ui.widget.list.ListHeaderItemView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ListHeaderItemViewKoinProvider implements Function0 {
    public final ListHeaderItemView view;

    public ListHeaderItemViewKoinProvider(ListHeaderItemView headerItemView) {
        this.view = headerItemView;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.view;
        // Uses the view's own scope when it is a KoinScopeComponent and the root scope otherwise;
        // each call performs a fresh lookup.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
