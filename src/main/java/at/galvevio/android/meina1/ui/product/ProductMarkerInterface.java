/*
 * Empty interface with no members; implementing it adds no methods or behaviour.
 */
package at.galvevio.android.meina1.ui.product;

public interface ProductMarkerInterface {}
