/*
 * Sets up the swipe overlay activity for use with AndroidAnnotations. Its injected fields are
 * assigned and the activity registers with its own view notifier, all before the parent's onCreate
 * runs. The blank layout set afterwards triggers onViewChanged, which binds the title and action
 * text views and the close button. The show, dismiss and message calls are re-posted to the UI
 * thread. IntentBuilder is created only from a Context, so a launch goes through the context
 * unless a fragment field is set.
 */
package at.galvevio.android.meina1.ui.swipe;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.preferences.AppPreferences;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwipeOverlayActivity_
    extends SwipeOverlayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; its listener is added while onCreate has made it current,
     * and it is fired from the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ targets it; the previous
        // notifier is held for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Called before super.onCreate so the parent's onCreate finds every injected field already
        // assigned.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once registration is done, so it does not stay active
        // beyond this activity's setup.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers view binding through the overriding setContentView, which notifies
        // onViewChanged.
        setContentView(R.layout.activity_blank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Cast to the caller's type without a check; a missing id gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        preferences = new AppPreferences(this);
        // Registers with the notifier that onCreate just installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.a(this);
        appController = AppController.a((Context) this);
        subscriberManager = SubscriberManager.a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-runs the lookups after every content change; the overloads taking a View do the same.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static SwipeOverlayActivity_.IntentBuilder intent(Context context) {
        // The only factory here; it builds from a Context, since this class has no fragment-based
        // overload.
        return new SwipeOverlayActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields become null if the layout lacks these ids.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        View view_toolbar_close = hasViews.internalFindViewById(R.id.toolbar_close);
        // Only an existing close view gets the click listener that calls close().
        if (view_toolbar_close!= null) {
            view_toolbar_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    close();
                }

            });

        }

    }

    @Override
    public void dismiss(final View view) {
        // Deferred through the main-thread queue with zero delay, so the parent's dismiss runs
        // after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeOverlayActivity_.super.dismiss(view);
            }

        }
        , 0);
    }

    @Override
    public void show(final View view) {
        // Same deferral for show, with the final view captured.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeOverlayActivity_.super.show(view);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        // The three showMessage overloads use the same UI-thread hand-off and forward their
        // arguments unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeOverlayActivity_.super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeOverlayActivity_.super.showMessage(title, message);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String title, final String message, final String buttonText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeOverlayActivity_.super.showMessage(title, message, buttonText);
            }

        }
        , 0);
    }

    /**
     * Holds the intent for this activity; startForResult picks the launcher in order, first a
     * support fragment, then a framework fragment, then the context.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SwipeOverlayActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            boolean isInAppFrameworkSupportFragment = supportFragment!= null;
            if (isInAppFrameworkSupportFragment) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With an Activity context, the request code reaches ActivityCompat, so the
                    // result returns to that Activity.
                    if ((context) instanceof Activity) {
                        Activity activity = ((Activity)(context));
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // Any other context is simply started with the options, and no result
                        // comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
