/*
 * Host callbacks for showing a webview fragment, closing, and switching a loading state on or off.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

public interface WebviewCallback {
    void showWebview(A1WebviewFragment fragment);
    void close();

    void setLoading(boolean loading);
}
