/*
 * Binds each gauge category to the DashboardCategory of the same name and looks categories up in
 * that direction.
 */
package at.galvevio.android.meina1.providers.common.model.gauge;

import at.galvevio.android.meina1.mwc.service.dash.DashboardCategory;

/**
 * gauge category, each bound to a dashboard category
 */
public enum GaugeCategory {

    FREEUNIT(DashboardCategory.FREEUNIT),
    COST(DashboardCategory.COST),
    MOBILPOINT(DashboardCategory.MOBILPOINT),
    CREDIT(DashboardCategory.CREDIT);

    private DashboardCategory category;

    GaugeCategory(DashboardCategory category) {
        this.category = category;
    }

    /**
     * Scans values() in order and returns the first match; returns null for a null argument or for
     * a category no constant maps to.
     */
    public static GaugeCategory getByDashboardCategory(DashboardCategory category) {
        for (GaugeCategory gaugeCategory : GaugeCategory.values()) {
            if (gaugeCategory.category.equals(category)) {
                return gaugeCategory;
            }
        }
        return null;
    }

}
