/*
 * Single-method callback that is handed the selected value as a string.
 */
package at.galvevio.android.meina1.ui.core.views;

public interface TextCallback {
    void onValueSelected(String value);
}
