package at.galvevio.android.meina1.ui.benefits;

/**
 * Marker interface for benefits list items.
 */
public interface BenefitsItemMarker {
}
