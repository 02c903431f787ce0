/*
 * Empty interface with no methods, serving only as a type tag for the classes that declare it.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

public interface DashboardViewHolderMarker {
}
