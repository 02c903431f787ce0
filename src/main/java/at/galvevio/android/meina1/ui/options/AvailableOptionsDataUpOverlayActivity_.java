/*
 * Sets up the AvailableOptionsDataUpOverlayActivity_ screen. onCreate injects the application,
 * activity and app controllers and subscriber manager before the superclass's onCreate, then sets
 * the blank layout. That layout change calls onViewChanged, which binds the toolbar title and
 * overlay action and attaches the close handler. The show, dismiss and showText methods forward to
 * the superclass on the main thread through the UI-thread executor. The nested IntentBuilder is
 * created from a Context by createIntent and chooses in startForResult how to launch the screen.
 */
package at.galvevio.android.meina1.ui.options;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvailableOptionsDataUpOverlayActivity_ extends OptionsOverlayBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in init_ and is fired by each setContentView override
     * to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier as the current one for the length of init_ and super.onCreate, so
        // the registration lands here rather than on another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are injected first, so the superclass's onCreate can already see them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once this activity's registration is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the blank layout triggers the notification, so toolbar binding happens here,
        // after creation.
        setContentView(R.layout.activity_blank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id that isn't in the layout; the cast to T is unchecked and can fail
        // only at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        AvailableOptionsDataUpOverlayActivity_ _this = this;
        // Registration goes to the notifier onCreate just installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance_(_this);
        appController = AppController.getInstance_((Context) _this);
        subscriberManager = SubscriberManager.getInstance_(_this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is attached so the lookups in onViewChanged can succeed; the
        // other overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder createIntent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are null when the layout has no view with that id.
        toolbarTitle = hasViews.internalFindViewById(R.id.toolbar_title);
        overlayAction = hasViews.internalFindViewById(R.id.overlay_action);
        {
            // The close button is held only in a local variable, because the activity needs
            // nothing from it beyond the click listener.
            View view = hasViews.internalFindViewById(R.id.toolbar_close);
            // Without a close button in the layout, no close handler is attached.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AvailableOptionsDataUpOverlayActivity_.this.close();
                    }

                }
                );
            }
        }
    }

    @Override
    public void dismiss(final View v) {
        // The superclass call runs later on the main thread, with no delay, not inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AvailableOptionsDataUpOverlayActivity_.super.dismiss(v);
            }

        }
        , 0L);
    }

    @Override
    public void show(final View v) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AvailableOptionsDataUpOverlayActivity_.super.show(v);
            }

        }
        , 0L);
    }

    @Override
    public void showText(final String text) {
        // The same main-thread hand-off applies to each text variant, with the arguments captured
        // as finals.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AvailableOptionsDataUpOverlayActivity_.super.showText(text);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitle(final String text, final String title) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AvailableOptionsDataUpOverlayActivity_.super.showTextWithTitle(text, title);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitleAndAction(final String text, final String title, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AvailableOptionsDataUpOverlayActivity_.super.showTextWithTitleAndAction(text, title, action);
            }

        }
        , 0L);
    }

    /**
     * Launch builder; the intent, context and lastOptions come from the ActivityIntentBuilder
     * base.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment platformFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AvailableOptionsDataUpOverlayActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (platformFragment!= null) {
                    platformFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // Because the context is an Activity, the result comes back to it under
                        // requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
