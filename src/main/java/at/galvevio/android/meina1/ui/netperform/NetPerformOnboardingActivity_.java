/*
 * Sets up the NetPerformOnboardingActivity_ overlay screen. onCreate fills the injected fields
 * (preferences, application, controllers, subscriber manager, dependencies, analytics tracker)
 * before the superclass's onCreate runs, then sets the overlay layout. Setting the layout fires
 * onViewChanged, which binds the toolbar views, attaches the close handler and calls setUpToolbar.
 * The show, dismiss and showText methods hand their superclass call to the UI-thread executor. The
 * nested IntentBuilder starts the screen from a Context or a support Fragment and, in
 * startForResult, picks how to launch it.
 */
package at.galvevio.android.meina1.ui.netperform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.preferences.AppPreferences;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.netperform.AppDependencies;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetPerformOnboardingActivity_ extends OverlayBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance: init_ registers this activity on it, and every
     * setContentView override fires it, which in turn calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registerOnViewChangedListener
        // call inside init_ attaches to it; the old notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so every field assigned in init_ is already set
        // when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so listeners that other objects register later don't
        // end up on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still reaches onViewChanged, because the overrides
        // notify the instance field, not the current notifier.
        setContentView(R.layout.activity_overlay);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns. An id missing from the layout gives
        // null, and a view of another type fails with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        appPreferences = new AppPreferences(this);
        NetPerformOnboardingActivity_ _this = this;
        // Registers on the notifier that onCreate installed, so view binding runs for this
        // activity each time its content view is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance_(_this);
        appController = AppController.getInstance_((Context) _this);
        subscriberManager = SubscriberManager.getInstance_(_this);
        appDependencies = AppDependencies.getInstance_(_this);
        analyticsTracker = AnalyticsTracker.getInstance_(_this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view tree is in place, so onViewChanged can find the views; the
        // other two overloads follow the same order.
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

    public static IntentBuilder createIntentFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups returns null when the current layout lacks that id; all five fields
        // are reassigned on every content change.
        toolbarTitle = hasViews.internalFindViewById(R.id.toolbar_title);
        overlayAction = hasViews.internalFindViewById(R.id.overlay_action);
        overlayToolbar = hasViews.internalFindViewById(R.id.overlay_toolbar);
        toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
        toolbarBack = hasViews.internalFindViewById(R.id.toolbar_back);
        // The close listener is attached only when the layout has a close button; if it doesn't,
        // the field stays null and no listener is set.
        if (toolbarClose!= null) {
            toolbarClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NetPerformOnboardingActivity_.this.close();
                }

            }
            );
        }
        // Runs after every toolbar field has been bound, so setUpToolbar works on the views of the
        // layout just set, any of which may be null.
        setUpToolbar();
    }

    @Override
    public void dismiss(final View v) {
        // Queues the superclass call on the main thread with zero delay instead of running it
        // inline; v is final so the Runnable can still use it later.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NetPerformOnboardingActivity_.super.dismiss(v);
            }

        }
        , 0L);
    }

    @Override
    public void show(final View v) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NetPerformOnboardingActivity_.super.show(v);
            }

        }
        , 0L);
    }

    @Override
    public void showText(final String text) {
        // Uses the same main-thread hand-off as dismiss; text is read when the task runs, not when
        // this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NetPerformOnboardingActivity_.super.showText(text);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitle(final String text, final String title) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NetPerformOnboardingActivity_.super.showTextWithTitle(text, title);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitleAndAction(final String text, final String title, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NetPerformOnboardingActivity_.super.showTextWithTitleAndAction(text, title, action);
            }

        }
        , 0L);
    }

    /**
     * Builds the launch Intent; the library's ActivityIntentBuilder base holds the intent, context
     * and lastOptions that startForResult uses.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.app.Fragment platformFragment;
        private Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, NetPerformOnboardingActivity_.class);
        }

        /**
         * Keeps the fragment so that startForResult launches through it and the result goes back
         * to that fragment.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.r(), NetPerformOnboardingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This call takes no options, so lastOptions is not passed when launching from a
                // support fragment.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (platformFragment!= null) {
                    platformFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever branch ran, built from the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
