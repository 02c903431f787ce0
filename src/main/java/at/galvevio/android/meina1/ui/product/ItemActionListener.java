package at.galvevio.android.meina1.ui.product;

/**
 * Marker interface that declares no methods.
 */
public interface ItemActionListener {
}
