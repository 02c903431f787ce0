/*
 * Dashboard payload for BFree that adds nothing to AbstractDashboardData's card list.
 */
package at.galvevio.android.meina1.mwc.service.dash;

public class BFreeDashboardData extends AbstractDashboardData {

}
