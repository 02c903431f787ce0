/*
 * Click listener that applies the Style captured at construction to its ServiceClueView through
 * applyStyle, the same style on every click.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class ServiceClueStyleClickListener implements View.OnClickListener {
    public final ServiceClueView view;
    public final ServiceClueView.Style style;

    public ServiceClueStyleClickListener(ServiceClueView view, ServiceClueView.Style style) {
        this.view = view;
        this.style = style;
    }

    @Override
    public final void onClick(View it) {
        this.view.applyStyle(this.style);
    }
}
