/*
 * Tap listener that passes its fixed Style to the ServiceClueView's applyStyle each time the view
 * is clicked.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class ServiceClueStyleTapListener implements View.OnClickListener {
    public final ServiceClueView view;
    public final ServiceClueView.Style style;

    public ServiceClueStyleTapListener(ServiceClueView view, ServiceClueView.Style style) {
        this.view = view;
        this.style = style;
    }

    @Override
    public final void onClick(View it) {
        this.view.applyStyle(this.style);
    }
}
