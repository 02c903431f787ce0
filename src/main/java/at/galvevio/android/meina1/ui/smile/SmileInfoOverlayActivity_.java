/*
 * Wraps the overlay activity so that its injected fields are filled before the parent's onCreate
 * runs. It then sets a blank layout and binds views through an OnViewChangedNotifier. Each
 * setContentView override fires that notifier, which calls onViewChanged to look up the toolbar
 * title, the overlay action and the close button. The dismiss, show and showMessage overrides hand
 * the parent's implementation to the UI thread. The nested IntentBuilder creates the launch intent
 * and chooses who starts it when a result is requested.
 */
package at.galvevio.android.meina1.ui.smile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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

public final class SmileInfoOverlayActivity_ extends SmileInfoOverlayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listener registered during init_; being private, it is
     * fired only by this class's setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one, so the
        // registerOnViewChangedListener call inside init_ lands in it; the earlier notifier is
        // kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the parent's onCreate already finds preferences,
        // application, the controllers and subscriberManager set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so listeners registered later by other objects do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the blank layout after the swap is undone; the override below then fires
        // onViewChanged, which binds the toolbar views.
        setContentView(R.layout.activity_blank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a mismatch surfaces as a
        // ClassCastException at the caller's assignment, and a missing id yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // These fields are declared in the parent; each controller and the subscriber manager come
        // from their own class's factory method, with this activity passed in.
        preferences = new AppPreferences(this);
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.a(this);
        appController = AppController.a((Context) this);
        subscriberManager = SubscriberManager.a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after every layout change so the view fields are looked up again in the new
        // hierarchy; the two other overloads do the same.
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

    public static SmileInfoOverlayActivity_.IntentBuilder intent(Context context) {
        return new SmileInfoOverlayActivity_.IntentBuilder(context);
    }

    /**
     * Keeps the support fragment, so startForResult launches through that fragment and the result
     * is delivered to that fragment.
     */
    public static SmileInfoOverlayActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new SmileInfoOverlayActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups return null when the current layout lacks the id, and the fields then stay
        // null until a layout that has them is set.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        View view_toolbar_close = hasViews.internalFindViewById(R.id.toolbar_close);
        // The close listener is attached only when the button exists in the current layout;
        // otherwise no click is wired to close().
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
        // Queues the parent's dismiss on the main thread with zero delay instead of calling it
        // inline, so the call returns before the dismiss runs and it can be made from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmileInfoOverlayActivity_.super.dismiss(view);
            }

        }
        , 0);
    }

    @Override
    public void show(final View view) {
        // Same UI-thread hand-off as dismiss; the final parameter lets the Runnable pass the view
        // on.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmileInfoOverlayActivity_.super.show(view);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        // All three showMessage overloads capture their arguments and run the matching parent
        // method later on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmileInfoOverlayActivity_.super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmileInfoOverlayActivity_.super.showMessage(title, message);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String title, final String message, final String buttonText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmileInfoOverlayActivity_.super.showMessage(title, message, buttonText);
            }

        }
        , 0);
    }

    /**
     * Holds the intent aimed at this activity; startForResult decides who launches it, trying a
     * support fragment, then a framework fragment, then the context.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<SmileInfoOverlayActivity_.IntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SmileInfoOverlayActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            // The context comes from the fragment, and the fragment itself is stored for
            // startForResult.
            super(supportFragment.r(), SmileInfoOverlayActivity_.class);
            this.supportFragment = supportFragment;
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of checks is the priority: a stored support fragment wins over everything
            // else.
            boolean isInAppFrameworkSupportFragment = supportFragment!= null;
            if (isInAppFrameworkSupportFragment) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context) instanceof Activity) {
                        Activity typedContext = ((Activity)(context));
                        // ActivityCompat passes both the request code and the options, so the
                        // result returns to this Activity's onActivityResult.
                        ActivityCompat.startActivityForResult(typedContext, intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so the request code is dropped
                        // and the activity is just started with the options.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every branch; it wraps the builder's context for calls made after the
            // launch.
            return new PostActivityStarter(context);
        }

    }
}
