/*
 * Five dashboard sub-categories, from voice and data to other.
 */
package at.galvevio.android.meina1.mwc.service.dash;

public enum DashboardSubCategory {
    VOICE, DATA, MSG, FLEXIBLE, OTHER
}
