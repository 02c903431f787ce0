/*
 * Wires the main page activity: it fills inherited fields with resource strings and shared
 * controllers, binds the tab bar, splash overlay and progress view once a layout is set, and
 * passes events on to the base class. Five receivers forward broadcast actions to base handlers.
 * Four of them listen on the local broadcast bus only between onResume and onPause, while the
 * message center one stays registered from creation to destruction. UI methods are posted to the
 * main thread and long-running ones go to BackgroundExecutor, each calling the matching super
 * method. IntentBuilder starts this activity with an optional tab extra that readIntentTab reads
 * back.
 */
package at.galvevio.android.meina1.ui.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.app.AppState;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.DetailController;
import at.galvevio.android.meina1.app.controller.NavigationController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore;
import at.galvevio.android.meina1.mwc.core.AuthorizationContext_;
import at.galvevio.android.meina1.mwc.core.SessionManager;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.netperform.NetPerformManager;
import at.galvevio.android.meina1.providers.common.CommonDataProvider;
import at.galvevio.android.meina1.providers.common.CommonProvider;
import at.galvevio.android.meina1.providers.common.SharedDataProvider;
import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel;
import at.galvevio.android.meina1.ui.widget.MainTabBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainPageActivity_
    extends MainPageBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is swapped in as the current one during onCreate, so that loadDependencies
     * registers this activity with it. Each setContentView call fires it to bind the views.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter credentialsFilter = new IntentFilter();
    /**
     * Registered with credentialsFilter, so both the credentials-invalid action and the
     * session-invalidated action end in onCredentialsInvalid.
     */
    private final BroadcastReceiver credentialsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context contextIntent, Intent intent) {
            MainPageActivity_.this.onCredentialsInvalid(contextIntent);
        }

    }
    ;
    private final IntentFilter hardUpdateFilter = new IntentFilter();
    private final BroadcastReceiver hardUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context contextIntent, Intent intent) {
            MainPageActivity_.this.onHardUpdate(contextIntent);
        }

    }
    ;
    private final IntentFilter oauthExpiredFilter = new IntentFilter();
    private final BroadcastReceiver oauthExpiredReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context contextIntent, Intent intent) {
            MainPageActivity_.this.onOAuthTokenExpired(contextIntent);
        }

    }
    ;
    private final IntentFilter noProductsFilter = new IntentFilter();
    private final BroadcastReceiver noProductsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context contextIntent, Intent intent) {
            MainPageActivity_.this.onNoProducts(contextIntent);
        }

    }
    ;
    private final IntentFilter messageCenterFilter = new IntentFilter();
    private final BroadcastReceiver messageCenterReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            MainPageActivity_.this.onMessageCenterMessage();
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. Swapping in viewNotifier first makes loadDependencies register this
        // activity with it. Fields are filled before super.onCreate so the base class can use them
        // there. Restoring the previous notifier afterwards keeps later components from being
        // bound to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        loadDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires viewNotifier, which calls onViewChanged to look up the views and run
        // initViews. This class assigns no view field until this point.
        setContentView(R.layout.activity_mainpage);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type shows up as ClassCastException at the caller's
        // assignment, not here.
        return ((T) findViewById(id));
    }

    private void loadDependencies(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        // Registers with whatever notifier is current, which during onCreate is viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        reloginTitle = resources_.getString(R.string.login_relogin_title);
        reloginHint = resources_.getString(R.string.login_relogin_hint);
        noProductTitle = resources_.getString(R.string.login_no_product_title);
        noProductHint = resources_.getString(R.string.login_no_product_hint);
        firstStartPref = resources_.getString(R.string.pref_first_start);
        tnpsDialogTitle = resources_.getString(R.string.tnps_dialog_title);
        tnpsDialogMessage = resources_.getString(R.string.tnps_dialog_message);
        warningsSeenPref = resources_.getString(R.string.pref_warnings_seen);
        // Relies on the application's onCreate having stored its instance. Android creates the
        // Application before any activity, so the instance is set by this point.
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance_(this);
        appController = AppController.getInstance_((Context) this);
        subscriberManager = SubscriberManager.getInstance_(this);
        accountController = AccountController.getInstance_(this);
        preferenceStore = PreferenceStore.getInstance_(this);
        analyticsTracker = AnalyticsTracker.getInstance_(this);
        authorizationContext = AuthorizationContext_.getInstance_(this);
        sessionManager = SessionManager.getInstance_(this);
        commonProvider = CommonProvider.getInstance_(this);
        navigationController = NavigationController.getInstance_((Context) this);
        appDependencies = NetPerformManager.getInstance_(this);
        commonOProvider = SharedDataProvider.getInstance_(this);
        commonZProvider = CommonDataProvider.getInstance_(this);
        detailController = DetailController.getInstance_(this);
        // The tab extra is read here, so selectedTab is already set when initAfterInject runs.
        readIntentTab();
        credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID");
        credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED");
        hardUpdateFilter.addAction("at.galvevio.android.meina1.intent.action.HARD_UPDATE");
        oauthExpiredFilter.addAction("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED");
        noProductsFilter.addAction("at.galvevio.android.meina1.intent.action.NO_PRODUCTS");
        messageCenterFilter.addAction("EXTRA_MESSAGECENTER_FULL_MESSAGE");
        messageCenterFilter.addAction("EXTRA_MESSAGECENTER_MESSAGE");
        // Runs after every injected field and every filter action is set, but before any view is
        // bound, because setContentView comes later in onCreate.
        initAfterInject();
        // This receiver is registered with the system rather than LocalBroadcastManager. It gets
        // global broadcasts for both message center actions and stays active while the activity is
        // paused, until onDestroy removes it.
        registerReceiver(messageCenterReceiver, messageCenterFilter);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView variants fire the notifier. Replacing the layout therefore
        // rebinds tabBar, splashOverlay and progressView and runs initViews again.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    public static MainPageActivity_.IntentBuilder intentBuilder(Context context) {
        return new MainPageActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the current layout lacks the id. A cast fails with
        // ClassCastException if the view has another type.
        tabBar = ((MainTabBar) hasViews.internalFindViewById(R.id.main_tabbar));
        splashOverlay = ((RelativeLayout) hasViews.internalFindViewById(R.id.splash_screen_overlay));
        progressView = hasViews.internalFindViewById(R.id.main_progress);
        initViews();
    }

    /**
     * Leaves selectedTab unchanged when there are no extras or no "tab" key, so a later intent
     * without a tab keeps the previous selection.
     */
    private void readIntentTab() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("tab")) {
                selectedTab = ((MainTabBar.Tab) extras_.getSerializable("tab"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the tab after the intent is replaced, so selectedTab follows the newest intent.
        super.setIntent(newIntent);
        readIntentTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These local receivers are active only while the activity is resumed, and broadcasts sent
        // while it is paused do not reach them.
        LocalBroadcastManager.getInstance(this).registerReceiver(credentialsReceiver, credentialsFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(hardUpdateReceiver, hardUpdateFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(oauthExpiredReceiver, oauthExpiredFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(noProductsReceiver, noProductsFilter);
    }

    @Override
    public void onPause() {
        // All four are unregistered before super.onPause, mirroring onResume, so none of their
        // handlers runs once pausing starts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(credentialsReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hardUpdateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(oauthExpiredReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noProductsReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(messageCenterReceiver);
        super.onDestroy();
    }

    @Override
    public void dismiss(final View view) {
        // Hands the base call to the main thread, so callers on any thread may use it. The same
        // wrapping is applied to show.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MainPageActivity_.super.dismiss(view);
            }

        }
        , 0);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MainPageActivity_.super.show(view);
            }

        }
        , 0);
    }

    @Override
    public void showError(final String errorHint) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // The base call is posted again from inside the first main-thread task, so it runs
                // after any task queued before that second post. Both other showError overloads do
                // the same.
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        MainPageActivity_.super.showError(errorHint);
                    }

                }
                , 0);
            }

        }
        , 0);
    }

    @Override
    public void showError(final String errorTitle, final String errorHint) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        MainPageActivity_.super.showError(errorTitle, errorHint);
                    }

                }
                , 0);
            }

        }
        , 0);
    }

    @Override
    public void showError(final String errorTitle, final String errorHint, final String errorId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        MainPageActivity_.super.showError(errorTitle, errorHint, errorId);
                    }

                }
                , 0);
            }

        }
        , 0);
    }

    @Override
    protected void handleRspResult(final RspModel rsp, final int statusCode) {
        // Lets a worker thread deliver a response. rsp and statusCode are captured and passed
        // unchanged to the base method on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MainPageActivity_.super.handleRspResult(rsp, statusCode);
            }

        }
        , 0);
    }

    @Override
    protected void onStartWork() {
        // onStartWork, onBackgroundWork and onPostWork all run their base methods on the main
        // thread, whichever thread calls them.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MainPageActivity_.super.onStartWork();
            }

        }
        , 0);
    }

    @Override
    public void onBackgroundWork() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MainPageActivity_.super.onBackgroundWork();
            }

        }
        , 0);
    }

    @Override
    public void onPostWork() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MainPageActivity_.super.onPostWork();
            }

        }
        , 0);
    }

    @Override
    protected void onRetryWithContext(final Context context) {
        // Runs the base method on a BackgroundExecutor worker and returns at once, so the caller
        // gets neither a result nor an exception.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MainPageActivity_.super.onRetryWithContext(context);
                } catch (Throwable e) {
                    // Any Throwable from the base method goes to the process-wide default handler,
                    // the same path an uncaught exception on a thread would take.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void onRefreshWithContext(final Context context) {
        // Follows the same pattern as onRetryWithContext: the base call runs off the main thread,
        // and errors go to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MainPageActivity_.super.onRefreshWithContext(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void handleAppState(final Context context, final AppState tab) {
        // The AppState argument is passed through unchanged to the base method on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MainPageActivity_.super.handleAppState(context, tab);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void onLoginRequired() {
        // onLoginRequired and onSessionInvalid also run their base methods on a background worker.
        // Per Android's threading rule, their base code must reach views only through the
        // main-thread wrappers.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MainPageActivity_.super.onLoginRequired();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void onSessionInvalid() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MainPageActivity_.super.onSessionInvalid();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }


    /**
     * Builds the Intent that targets MainPageActivity_. Extras set through the builder, such as
     * the tab from setTab, travel in that Intent.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<MainPageActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MainPageActivity_.class);
        }

        /**
         * Picks the starter in this order: a support fragment, then a platform fragment, then an
         * Activity context. A non-Activity context falls back to startActivity, where requestCode
         * is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is built from the context alone, whichever path launched the
            // activity.
            return new PostActivityStarter(context);
        }

        public MainPageActivity_.IntentBuilder setTab(MainTabBar.Tab tab) {
            // Uses the same "tab" key that readIntentTab reads with getSerializable, so the two
            // must change together.
            return super.extra("tab", tab);
        }

    }

}
