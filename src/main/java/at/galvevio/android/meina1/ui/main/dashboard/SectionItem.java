/*
 * Pairs a dashboard notification model with its integer index in two final fields and carries no
 * behaviour.
 */
package at.galvevio.android.meina1.ui.main.dashboard;

import app.dashboard.DashboardNotificationModel;

public final class SectionItem {
    public final int index;
    public final DashboardNotificationModel notification;

    public SectionItem(int index, DashboardNotificationModel notification) {
        this.index = index;
        this.notification = notification;
    }
}
