/*
 * Four top-level categories that a dashboard entry can belong to.
 */
package at.galvevio.android.meina1.mwc.service.dash;

public enum DashboardCategory {
    COST, CREDIT, FREEUNIT, MOBILPOINT
}
