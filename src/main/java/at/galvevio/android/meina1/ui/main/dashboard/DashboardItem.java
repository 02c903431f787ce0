/*
 * Base type for dashboard list entries, each of which reports an integer type and a hash.
 */
package at.galvevio.android.meina1.ui.main.dashboard;

public abstract class DashboardItem {
    public abstract int computeHash();

    public abstract int getType();
}
