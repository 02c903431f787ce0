/*
 * Called with a BaseAcceptView's callback string once its checkbox is checked.
 */
package at.galvevio.android.meina1.ui.core.views;

public interface SelectionChangeListener {
	void onSelectionChanged(String callbackString);
}
