/*
 * Activity subclass of WarningOverlay that fills its helper fields, binds views and moves UI calls
 * onto the main thread. onCreate installs its own notifier around initServices and super.onCreate,
 * so the listener registration lands there. Each setContentView overload then notifies it, which
 * runs onViewChanged to bind the toolbar and warning views and attach the close-button handler.
 * dismiss, show, openUrl and both showWarning overloads post their work to the main thread, so
 * callers may be on any thread.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker_;
import at.galvevio.android.meina1.app.controller.ActivityController_;
import at.galvevio.android.meina1.app.controller.AppController_;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager_;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.TypefaceProvider_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarningOverlay_ extends WarningOverlay
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHierarchy = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Limiting the swap to creation keeps this activity's registration out of other
        // components' notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHierarchy);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the whole activity window, so results are meaningful only after a content view
        // is set.
        return (T) findViewById(id);
    }

    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Helpers other than the application are fetched with this activity as context.
        this.application = MeinA1Application_.getInstance();
        this.activityController = ActivityController_.getInstance_(this);
        this.appController = AppController_.getInstance_((Context) this);
        this.subscriberManager = SubscriberManager_.getInstance_(this);
        this.resourceProvider = TypefaceProvider_.getInstance_(this);
        this.analyticsTracker = AnalyticsTracker_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after super.setContentView so the views exist when onViewChanged
        // looks them up; setting a new content view binds the fields again against it.
        viewHierarchy.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHierarchy.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHierarchy.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.toolbarTitle = (TextView) finder.internalFindViewById(R.id.toolbar_title);
        // overlayAction is kept as a plain View without a cast.
        this.overlayAction = finder.internalFindViewById(R.id.overlay_action);
        this.warningSubject = (TextView) finder.internalFindViewById(R.id.warning_subject);
        this.warningMessage = (TextView) finder.internalFindViewById(R.id.warning_message);
        this.warningLink = (TextView) finder.internalFindViewById(R.id.warning_link);

        {
            // Without a toolbar_close view in the layout, no close handler is attached.
            View view = finder.internalFindViewById(R.id.toolbar_close);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are forwarded to onCloseClicked on the activity.
                        WarningOverlay_.this.onCloseClicked();
                    }
                });
            }
        }
    }

    @Override
    public void dismiss(final View view) {
        // dismiss and show post their work to the main thread and apply no lifecycle check before
        // running it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WarningOverlay_.super.dismiss(view);
            }
        }, 0L);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WarningOverlay_.super.show(view);
            }
        }, 0L);
    }

    @Override
    public void openUrl(final String url) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // openUrl is posted the same way, so the URL handling runs on the main thread.
                WarningOverlay_.super.openUrl(url);
            }
        }, 0L);
    }

    @Override
    public void showWarning(final String subject, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Both showWarning overloads post to the main thread; the three-argument form also
                // passes the link on.
                WarningOverlay_.super.showWarning(subject, message);
            }
        }, 0L);
    }

    @Override
    public void showWarning(final String subject, final String message, final String link) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WarningOverlay_.super.showWarning(subject, message, link);
            }
        }, 0L);
    }
}
