/*
 * Prepares the overlay toolbar by fetching a context helper at construction and, on the first
 * onFinishInflate, inflating the overlay toolbar layout into itself. onViewChanged binds no fields
 * and goes straight to onViewsBound.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.galvevio.android.meina1.util.ContextUtils;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverlayToolbar_
    extends BaseOverlayToolbar
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops repeated onFinishInflate calls from inflating the layout again.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public OverlayToolbar_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), at.galvevio.android.meina1.R.layout.overlay_toolbar, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Set while viewNotifier is current; the swap matters only for the registration on the
        // next line.
        contextInfo = ContextUtils.getInstance(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // No views are looked up here, so any child lookup is left to onViewsBound.
        onViewsBound();
    }

}
