/*
 * Inflates the dashboard placeholder card layout into the view on its first onFinishInflate, then
 * calls onViewsBound through the view's own notifier; no services or child fields are set.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaceholderCardView_
    extends BasePlaceholderCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time inflation.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PlaceholderCardView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), at.galvevio.android.meina1.R.layout.view_dashboard_card_placeholder, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Its only purpose is to register onViewChanged with viewNotifier; the previous notifier
        // is restored so it keeps receiving other registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Nothing is bound here; onViewsBound runs once the card layout is inflated.
        onViewsBound();
    }

}
