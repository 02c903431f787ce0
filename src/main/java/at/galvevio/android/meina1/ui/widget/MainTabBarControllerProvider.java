/*
 * Wraps the controller lookup in a Function0, so the caller decides when, and how often, the
 * lookup happens.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Resolves AppController for a MainTabBar on every invoke().
 */
public final class MainTabBarControllerProvider implements Function0 {
    public final MainTabBar tabBar;

    public MainTabBarControllerProvider(MainTabBar mainTabBar) {
        this.tabBar = mainTabBar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The tab bar's own scope is used when it implements KoinScopeComponent, otherwise the
        // root scope of its Koin instance. The lookup passes null qualifier and parameters and
        // returns an untyped Object.
        KoinComponent component = this.tabBar;
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
