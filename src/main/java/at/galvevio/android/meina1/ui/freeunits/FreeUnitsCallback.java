/*
 * Declares a single refresh callback that implementers must supply.
 */
package at.galvevio.android.meina1.ui.freeunits;

public interface FreeUnitsCallback {
    abstract void refresh();
}
