/*
 * Empty interface with no members, so it declares nothing to implement.
 */
package at.galvevio.android.meina1.providers.common;

public interface CommonMarker {
}
