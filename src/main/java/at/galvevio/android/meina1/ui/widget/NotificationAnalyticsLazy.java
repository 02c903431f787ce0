/*
 * Resolves an AnalyticsHelper for a NotificationView through Koin each time it is invoked, and
 * returns it as an untyped Object with nothing cached.
 */
package at.galvevio.android.meina1.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import analytics2.AnalyticsHelper;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class NotificationAnalyticsLazy implements Function0 {
    public final NotificationView view;

    public NotificationAnalyticsLazy(NotificationView notificationView) {
        this.view = notificationView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.view;
        // A view that is a KoinScopeComponent resolves from its own scope, and any other
        // KoinComponent from the Koin root scope. Null qualifier and parameters are passed.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
