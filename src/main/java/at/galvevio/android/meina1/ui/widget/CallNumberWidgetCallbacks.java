package at.galvevio.android.meina1.ui.widget;

/**
 * Marker interface with no methods. AutoLoginCallNumberClick casts it to AutologinCallNumberCallbacks.
 */
public interface CallNumberWidgetCallbacks {
}
