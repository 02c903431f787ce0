/*
 * Adds start-up wiring and view binding to the info overlay activity. init_ fills the parent's
 * preferences, application, controller and subscriber fields and registers the activity with its
 * own OnViewChangedNotifier, all before the parent's onCreate runs. Setting the blank layout then
 * triggers onViewChanged, which looks up the title and action text views and wires the close
 * button. The show, dismiss and message methods defer the parent's versions to the UI thread.
 * IntentBuilder starts the activity from a context or a support fragment.
 */
package at.galvevio.android.meina1.ui.swipe;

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

public final class SwipeInfoOverlayActivity_
    extends SwipeInfoOverlayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private notifier for this instance; onCreate makes it current while init_ registers the
     * listener, and the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds to whatever
        // notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Filling the fields first means the parent's onCreate can use the controllers and
        // preferences straight away.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Undoes the swap so that later registrations by other objects go to the previous notifier
        // rather than to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override below, this call reaches onViewChanged and binds toolbarTitle,
        // overlayAction and the close click.
        setContentView(R.layout.activity_blank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return is an unchecked cast; null comes back when the id is not in the
        // content view.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        preferences = new AppPreferences(this);
        // At this point the current notifier is onViewChangedNotifier_, so this activity becomes
        // its listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.a(this);
        appController = AppController.a((Context) this);
        subscriberManager = SubscriberManager.a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the parent has replaced the content, so the lookups in onViewChanged see the
        // new views; the view-based overloads behave the same.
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

    public static SwipeInfoOverlayActivity_.IntentBuilder intent(Context context) {
        // Returns a builder for an intent to this class; startForResult on it performs the launch.
        return new SwipeInfoOverlayActivity_.IntentBuilder(context);
    }

    public static SwipeInfoOverlayActivity_.IntentBuilder intent(Fragment supportFragment) {
        // Result-based launches from this builder go through the fragment, so the fragment
        // receives the result.
        return new SwipeInfoOverlayActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null is stored here when the layout has no such id; the code that reads these fields
        // must allow for that.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        View view_toolbar_close = hasViews.internalFindViewById(R.id.toolbar_close);
        // Without a toolbar_close view nothing is wired, so no click leads to close().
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
        // Posts to the main thread with zero delay, so the parent's dismiss runs after this method
        // returns and always on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeInfoOverlayActivity_.super.dismiss(view);
            }

        }
        , 0);
    }

    @Override
    public void show(final View view) {
        // Posted the same way; the view is captured through the final parameter.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeInfoOverlayActivity_.super.show(view);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        // The message variants run on the UI thread in the same way, each forwarding its own
        // arguments.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeInfoOverlayActivity_.super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeInfoOverlayActivity_.super.showMessage(title, message);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String title, final String message, final String buttonText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SwipeInfoOverlayActivity_.super.showMessage(title, message, buttonText);
            }

        }
        , 0);
    }

    /**
     * Carries the intent for this activity and, in startForResult, routes the launch to the
     * support fragment, the framework fragment or the context, in that order.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SwipeInfoOverlayActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            // The context is taken from the fragment, which is stored so startForResult can route
            // through it.
            super(supportFragment.r(), SwipeInfoOverlayActivity_.class);
            this.supportFragment = supportFragment;
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A stored support fragment has first priority, and its launch carries the request
            // code but not lastOptions.
            boolean isInAppFrameworkSupportFragment = supportFragment!= null;
            if (isInAppFrameworkSupportFragment) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context) instanceof Activity) {
                        Activity activity = ((Activity)(context));
                        // Launching through the Activity with a request code makes it the receiver
                        // of the result.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no result callback, so the request code is
                        // dropped and only the intent and options are used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every path, wrapping the builder's context for follow-up calls.
            return new PostActivityStarter(context);
        }

    }

}
