/*
 * Resolves an AnalyticsHelper for a MainTabBar through Koin each time it is invoked, and returns
 * it as an untyped Object. MainTabBar must be a KoinComponent.
 */
package at.galvevio.android.meina1.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import analytics2.AnalyticsHelper;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class MainTabBarAnalyticsProvider implements Function0 {
    public final MainTabBar tabBar;

    public MainTabBarAnalyticsProvider(MainTabBar mainTabBar) {
        this.tabBar = mainTabBar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KoinComponent component = this.tabBar;
        // A tab bar that is a KoinScopeComponent resolves from its own scope, and otherwise from
        // the Koin root scope. The lookup passes null qualifier and parameters.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
