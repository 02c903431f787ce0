package at.galvevio.android.meina1.ui.main.overflow;

/**
 * Marker interface for listeners of the overflow.
 */

public interface OverflowListener {}
