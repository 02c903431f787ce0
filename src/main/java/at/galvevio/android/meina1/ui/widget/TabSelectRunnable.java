/*
 * Runnable that shows a tab in the main page activity, then marks the same tab selected in the
 * MainTabBar.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;

import at.galvevio.android.meina1.ui.core.MainPageActivity;

import logging.ErrorLogger;

public final class TabSelectRunnable implements Runnable {
    public final Context context;
    public final MainTabBar.Tab tab;
    public final MainTabBar tabBar;

    public TabSelectRunnable(Context context, MainTabBar.Tab tab, MainTabBar mainTabBar) {
        this.tabBar = mainTabBar;
        this.tab = tab;
        this.context = context;
    }

    @Override
    public final void run() {
        // An IllegalStateException from either step is logged, not rethrown. If showTab throws,
        // the tab bar selection stays unchanged. A context that is not a MainPageActivity throws
        // an uncaught ClassCastException.
        try {
            ((MainPageActivity) this.context).showTab(this.tab);
            this.tabBar.setSelectedTab(this.tab);
        } catch (IllegalStateException e) {
            e.getMessage();
            ErrorLogger.log(e);
        }
    }
}
