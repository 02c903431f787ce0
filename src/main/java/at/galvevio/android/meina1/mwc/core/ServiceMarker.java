package at.galvevio.android.meina1.mwc.core;

/**
 * Marker interface for services.
 */
public interface ServiceMarker {
}
