package at.galvevio.android.meina1.mwc.service.dash;

/**
 * Object representing contents for MobileDashboard.
 */
public class MobileDashboardData extends AbstractDashboardData {

}
