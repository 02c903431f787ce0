/*
 * Wires BaseHelpArticleActivity to its layout, resources, singletons, threads and local broadcasts
 * at runtime. onCreate makes this class's view notifier current while initFromBundle loads
 * strings, controllers and intent filters. The first setContentView then triggers onViewChanged,
 * which binds the article views and calls populateViews. Four local broadcast receivers live only
 * between onResume and onPause, and each routes its actions to a handle* method of the base class.
 * Display calls are moved onto the main thread, lifecycle and data callbacks run on
 * BackgroundExecutor, and IntentBuilder launches the activity from a Context or a support
 * Fragment.
 */
package at.galvevio.android.meina1.ui.help;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker2;
import at.galvevio.android.meina1.app.AppState;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.mobile.ProviderFactory;
import at.galvevio.android.meina1.providers.mobile.ProviderRegistry;
import at.galvevio.android.meina1.providers.mobile.model.HasBatchModel;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.ResourceProvider;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpArticleActivity_ extends BaseHelpArticleActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Holds the view listeners registered in initFromBundle. Each setContentView overload fires
     * it, so onViewChanged runs as soon as a layout exists.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Empty until initFromBundle adds its actions, so onResume depends on onCreate having run
     * first.
     */
    private final IntentFilter credentialsFilter = new IntentFilter();
    /**
     * credentialsFilter lists both the invalid-credentials and session-invalidated actions, so
     * either one reaches handleCredentialsInvalid. Only the delivered context is passed on; the
     * intent's extras are not read.
     */
    private final BroadcastReceiver credentialsReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(
            Context context, Intent intent) {
            handleCredentialsInvalid(context);
        }

    }
    ;
    private final IntentFilter hardUpdateFilter = new IntentFilter();
    /**
     * Matches only the hard-update action and passes the context to handleHardUpdate.
     */
    private final BroadcastReceiver hardUpdateReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(
            Context context, Intent intent) {
            handleHardUpdate(context);
        }

    }
    ;
    private final IntentFilter oauthFilter = new IntentFilter();
    /**
     * Matches only the expired-OAuth-token action and passes the context to handleOauthExpired.
     */
    private final BroadcastReceiver oauthReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(
            Context context, Intent intent) {
            handleOauthExpired(context);
        }

    }
    ;
    private final IntentFilter noProductsFilter = new IntentFilter();
    /**
     * Matches only the no-products action and passes the context to handleNoProducts.
     */
    private final BroadcastReceiver noProductsReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(
            Context context, Intent intent) {
            handleNoProducts(context);
        }

    }
    ;

    /**
     * Narrows the generic model to HasBatchModel and goes through handleBatchModel, which calls
     * the base handleServiceModel on the main thread. A model that does not implement
     * HasBatchModel throws ClassCastException here, on the caller's thread.
     */
    @Override
    protected void handleServiceModel(ServiceModel model) {
        handleBatchModel(((HasBatchModel) model));
    }

    /**
     * Same narrowing for display. showBatchModel then decides whether to run inline or post to the
     * main thread.
     */
    @Override
    public void showServiceModel(ServiceModel model) {
        showBatchModel(((HasBatchModel) model));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must enclose both calls, because listeners registered in initFromBundle and any
        // setContentView inside super.onCreate have to reach viewNotifier. Restoring the previous
        // notifier afterwards keeps objects built later from registering with this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate, so the strings, controllers and filters are already set when
        // the base onCreate executes.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lets onViewChanged look up views through HasViews. findViewById returns null for an id that
     * the current layout lacks.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registers this activity as the view listener, caches resource strings and singleton
     * collaborators, and fills the four intent filters. The order among these steps does not
     * matter, but the whole method must precede super.onCreate.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        reloginTitle = resources_.getString(R.string.login_relogin_title);
        reloginHint = resources_.getString(R.string.login_relogin_hint);
        noProductTitle = resources_.getString(R.string.login_no_product_title);
        noProductHint = resources_.getString(R.string.login_no_product_hint);
        app = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance(this);
        appController = AppController.getInstance((Context) this);
        subscriberManager = SubscriberManager.getInstance(this);
        accountController = AccountController.getInstance(this);
        preferenceStore = PreferenceStore2.getInstance(this);
        analyticsTracker = AnalyticsTracker2.getInstance(this);
        providerRegistry = ProviderRegistry.getInstance(this);
        providerFactory = ProviderFactory.getInstance(this);
        resourceProvider = ResourceProvider.getInstance(this);
        // Two actions go into one filter, so either broadcast triggers the same credentials
        // handling.
        credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID");
        credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED");
        hardUpdateFilter.addAction("at.galvevio.android.meina1.intent.action.HARD_UPDATE");
        oauthFilter.addAction("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED");
        noProductsFilter.addAction("at.galvevio.android.meina1.intent.action.NO_PRODUCTS");
    }

    /**
     * Each overload lets the framework install the views first and then notifies. Reversing the
     * order would make onViewChanged search a layout that is not attached yet and bind nulls.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same order as the resource-id overload: install the views, then notify.
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same order as the other overloads.
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * IntentBuilder targets HelpArticleActivity_, so callers launch this subclass with all its
     * wiring rather than the bare base class.
     */
    public static HelpArticleActivity_ .IntentBuilder intent(Context context) {
        return new HelpArticleActivity_ .IntentBuilder(context);
    }

    /**
     * Keeps the support fragment so that startForResult can deliver the result to that fragment.
     */
    public static HelpArticleActivity_ .IntentBuilder intent(Fragment supportFragment) {
        return new HelpArticleActivity_ .IntentBuilder(supportFragment);
    }

    /**
     * Runs after every setContentView. A view of the wrong type under one of these ids throws
     * ClassCastException, and a missing id leaves its field null. populateViews comes last so it
     * sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        messageCard = ((FrameLayout) finder.internalFindViewById(R.id.message_card));
        content = ((ViewGroup) finder.internalFindViewById(R.id.content));
        fullscreenOverlay = ((RelativeLayout) finder.internalFindViewById(R.id.fullscreen_overlay));
        toolbarTitle = ((TextView) finder.internalFindViewById(R.id.toolbar_title));
        toolbarSupport = ((View) finder.internalFindViewById(R.id.toolbar_support));
        articleHeadline = ((TextView) finder.internalFindViewById(R.id.article_headline));
        populateViews();
    }

    /**
     * Registration happens after super.onResume and only while the activity is resumed, so the
     * handle* methods fire only in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager localBroadcastManager1 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager1.registerReceiver(credentialsReceiver, credentialsFilter);
        LocalBroadcastManager localBroadcastManager2 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager2.registerReceiver(hardUpdateReceiver, hardUpdateFilter);
        LocalBroadcastManager localBroadcastManager3 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager3.registerReceiver(oauthReceiver, oauthFilter);
        LocalBroadcastManager localBroadcastManager4 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager4.registerReceiver(noProductsReceiver, noProductsFilter);
    }

    /**
     * Removes all four receivers registered in onResume, before super.onPause. Omitting one would
     * leave LocalBroadcastManager holding this activity and calling its handlers in the
     * background.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager localBroadcastManager1 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager1.unregisterReceiver(credentialsReceiver);
        LocalBroadcastManager localBroadcastManager2 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager2.unregisterReceiver(hardUpdateReceiver);
        LocalBroadcastManager localBroadcastManager3 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager3.unregisterReceiver(oauthReceiver);
        LocalBroadcastManager localBroadcastManager4 = LocalBroadcastManager.getInstance(this);
        localBroadcastManager4.unregisterReceiver(noProductsReceiver);
        super.onPause();
    }

    /**
     * Hands the base dismiss to UiThreadExecutor, so it runs on the main thread whichever thread
     * calls it.
     */
    @Override
    public void dismiss(final View errorView) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.dismiss(errorView);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off, as in dismiss.
     */
    @Override
    public void show(final View errorView) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.show(errorView);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off for a plain message.
     */
    @Override
    public void showMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.showMessage(message);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off for a titled message.
     */
    @Override
    public void showMessageWithTitle(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.showMessageWithTitle(title, message);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off for a message with title and hint. The base class's relogin and
     * no-product strings fit this shape.
     */
    @Override
    public void showMessageWithTitleAndHint(final String title, final String message, final String hint) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.showMessageWithTitleAndHint(title, message, hint);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off for a CharSequence message, which keeps any styling spans.
     */
    @Override
    public void showCharMessage(final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.showCharMessage(message);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off for a titled styled message.
     */
    @Override
    public void showStyledMessage(final String title, final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.showStyledMessage(title, message);
            }
        }
        , 0L);
    }

    /**
     * Second half of handleServiceModel. The model is cast back to ServiceModel so the base
     * implementation runs on the main thread; it is not called inline even when the caller is
     * already on that thread.
     */
    protected void handleBatchModel(final HasBatchModel model) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleActivity_ .super.handleServiceModel(((ServiceModel) model));
            }
        }
        , 0L);
    }

    /**
     * On the main thread it runs inline, so the call from onViewChanged fills the views before
     * setContentView returns. From any other thread the work is posted.
     */
    @Override
    protected void populateViews() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.populateViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HelpArticleActivity_ .super.populateViews();
                }
            }
            , 0L);
        }
    }

    /**
     * Same inline-or-post choice as populateViews, so a main-thread caller sees the model shown
     * when the call returns.
     */
    @Override
    public void showBatchModel(final HasBatchModel model) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBatchModel(model);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HelpArticleActivity_ .super.showBatchModel(model);
                }
            }
            , 0L);
        }
    }

    /**
     * The base onContextStart runs on a BackgroundExecutor thread, so it must not touch views
     * directly. Any Throwable it raises, errors included, is handed to the default
     * uncaught-exception handler.
     */
    @Override
    protected void onContextStart(final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleActivity_ .super.onContextStart(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Background execution with the same Throwable forwarding as onContextStart.
     */
    @Override
    protected void onContextStop(final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleActivity_ .super.onContextStop(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Background execution. The context and appState are captured as finals for the task.
     */
    @Override
    protected void onContextState(final Context context, final AppState appState) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleActivity_ .super.onContextState(context, appState);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Background execution with the same Throwable forwarding.
     */
    @Override
    public void onDataReady() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleActivity_ .super.onDataReady();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Runs the base setBusy on a BackgroundExecutor thread with the same Throwable forwarding.
     */
    @Override
    protected void setBusy(final boolean busy) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleActivity_ .super.setBusy(busy);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Gathers extras and options through ActivityIntentBuilder for HelpArticleActivity_. The
     * constructor used decides which object later starts the activity.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<HelpArticleActivity_ .IntentBuilder>
    {

        /**
         * Set only by the Fragment constructor. When it is non-null, startForResult starts through
         * the fragment, so the fragment receives the result.
         */
        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, HelpArticleActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.r(), HelpArticleActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries launchers in a fixed order: support fragment, framework fragment, Activity
         * context, then any other context. For example, a builder made from an Application context
         * reaches the last branch, where startActivity is called with lastOptions and requestCode
         * is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for every branch and wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
