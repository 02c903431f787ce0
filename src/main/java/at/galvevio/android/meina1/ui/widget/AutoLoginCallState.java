package at.galvevio.android.meina1.ui.widget;

/**
 * Declares no members. AutoLoginClickAction casts it to AutologinCallNumberCallbacks to reach the
 * fragment.
 */
public interface AutoLoginCallState {
}
