/*
 * Single-method callback that is handed the int position that was selected.
 */
package at.galvevio.android.meina1.ui.core.views;

public interface IndexCallback {
    void onPositionSelected(int position);
}
