/*
 * Completes the main tab bar. Construction obtains the application, activity controller and
 * subscriber manager, and the first onFinishInflate inflates the tab bar layout into the view.
 * onViewChanged, fired through the view's own notifier, binds the four tabs, their icons, the
 * profile badge and the overlay view, then calls onViewsBound.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainTabBar_
    extends MainTabBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the tab layout is inflated into this view only once.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MainTabBar_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs before inflation, so the controllers and subscriber manager are set before any
        // child view is bound.
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), at.galvevio.android.meina1.R.layout.view_tabbar, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // The swap around the registration makes this bar's notifier the target of
        // registerOnViewChangedListener, and restoring it afterwards leaves the caller's notifier
        // in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance(getContext());
        subscriberManager = SubscriberManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The tabs are kept as plain views, while the icons are cast to ImageView and the badge to
        // TextView; a mismatched view class under an id would fail at its cast.
        startTab = finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_start);
        productsTab = finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_products);
        profileTab = finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_profile);
        profileBadge = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_profile_badge));
        moreTab = finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_more);
        startIcon = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_start_icon));
        productsIcon = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_products_icon));
        profileIcon = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_profile_icon));
        moreIcon = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.tabbar_more_icon));
        overlay = finder.internalFindViewById(at.galvevio.android.meina1.R.id.overlay);
        // Called after the overlay and all tabs are bound; a missing id leaves its field null.
        onViewsBound();
    }

}
