/*
 * Pairs a dashboard offer model with an integer index in two final fields, with no logic of its
 * own.
 */
package at.galvevio.android.meina1.ui.main.dashboard;

import app.dashboard.DashboardOfferModel;

public final class DashboardEntry {
    public final int index;
    public final DashboardOfferModel entry;

    public DashboardEntry(int index, DashboardOfferModel entry) {
        this.index = index;
        this.entry = entry;
    }
}
