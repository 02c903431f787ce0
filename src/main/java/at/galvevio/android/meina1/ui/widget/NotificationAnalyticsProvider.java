/*
 * Looks up an AnalyticsHelper for the held NotificationView in Koin on every invoke().
 * NotificationView has to be a KoinComponent for the assignment below to compile.
 */
package at.galvevio.android.meina1.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import analytics2.AnalyticsHelper;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class NotificationAnalyticsProvider implements Function0 {
    public final NotificationView view;

    public NotificationAnalyticsProvider(NotificationView notificationView) {
        this.view = notificationView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.view;
        // The view's own scope is used when it implements KoinScopeComponent, otherwise the root
        // scope of its Koin instance. The lookup passes no qualifier or parameters.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
