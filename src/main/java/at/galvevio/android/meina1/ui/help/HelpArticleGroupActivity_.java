/*
 * Wires BaseHelpArticleGroupActivity, which shows a list of help articles and search results, to
 * its layout, resources, singletons, threads and local broadcasts at runtime. onCreate makes this
 * class's notifier current while initFromBundle loads strings, controllers and filters.
 * setContentView then triggers onViewChanged, which binds the list, toolbar and empty-state views,
 * attaches the back click and calls populateViews. Four receivers, active only between onResume
 * and onPause, route account and update broadcasts to handle* methods. Search-result and topic
 * display moves to the main thread, while lifecycle callbacks and openUri run on
 * BackgroundExecutor with failures forwarded to the default uncaught-exception handler.
 */
package at.galvevio.android.meina1.ui.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker2;
import at.galvevio.android.meina1.app.AppState;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.MenuController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.mobile.ProviderRegistry;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultsModel;
import at.galvevio.android.meina1.providers.mobile.model.has.HasTopicModel;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;
import at.galvevio.android.meina1.ui.widget.BaseToolbar;
import at.galvevio.android.meina1.util.ViewHelper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpArticleGroupActivity_ extends BaseHelpArticleGroupActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Collects the listeners registered in initFromBundle. Every setContentView overload fires it
     * so the views get bound.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Receives its two actions in initFromBundle, which must run before onResume registers the
     * receiver.
     */
    private final IntentFilter credentialsFilter = new IntentFilter();
    /**
     * Both the invalid-credentials and session-invalidated actions reach handleCredentialsInvalid
     * through credentialsFilter. The intent is not inspected.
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
     * Passes the context to handleHardUpdate for the hard-update action.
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
     * Passes the context to handleOauthExpired for the expired-token action.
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
     * Passes the context to handleNoProducts for the no-products action.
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
     * Narrows to HasSearchResultsModel and goes through handleSearchResults, which runs the base
     * handleServiceModel on the main thread. Any other model type throws ClassCastException on the
     * caller's thread.
     */
    @Override
    protected void handleServiceModel(ServiceModel model) {
        handleSearchResults(((HasSearchResultsModel) model));
    }

    /**
     * The cast model goes to showSearchResults, which runs inline on the main thread and posts
     * otherwise.
     */
    @Override
    public void showServiceModel(ServiceModel model) {
        showSearchResults(((HasSearchResultsModel) model));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap encloses initFromBundle and super.onCreate, so listener registration and any
        // setContentView in the base reach viewNotifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must run before super.onCreate, so strings, controllers and filters are ready for the
        // base onCreate.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookup used by onViewChanged. An id absent from the current layout yields null.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Besides the login strings, caches the search-correction and search-results titles and the
     * FAQ group name. It also caches the menu controller and view helper needed by the list
     * screen, then fills the four filters.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        reloginTitle = resources_.getString(R.string.login_relogin_title);
        reloginHint = resources_.getString(R.string.login_relogin_hint);
        noProductTitle = resources_.getString(R.string.login_no_product_title);
        noProductHint = resources_.getString(R.string.login_no_product_hint);
        searchCorrectionTitle = resources_.getString(R.string.help_and_contact_search_correction_title);
        searchResultsTitle = resources_.getString(R.string.help_and_contact_search_results_title);
        faqGroupName = resources_.getString(R.string.host_faq_group);
        app = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance(this);
        appController = AppController.getInstance((Context) this);
        subscriberManager = SubscriberManager.getInstance(this);
        accountController = AccountController.getInstance(this);
        preferenceStore = PreferenceStore2.getInstance(this);
        analyticsTracker = AnalyticsTracker2.getInstance(this);
        providerRegistry = ProviderRegistry.getInstance(this);
        menuController = MenuController.getInstance((Context) this);
        viewHelper = ViewHelper.getInstance(this);
        credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID");
        credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED");
        hardUpdateFilter.addAction("at.galvevio.android.meina1.intent.action.HARD_UPDATE");
        oauthFilter.addAction("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED");
        noProductsFilter.addAction("at.galvevio.android.meina1.intent.action.NO_PRODUCTS");
    }

    /**
     * The framework installs the views first, then listeners are notified. Reversing the order
     * would bind nulls.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same install-then-notify order.
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same install-then-notify order.
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Rebinds every field after each setContentView. A wrong view type under an id throws
     * ClassCastException, and a missing id leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        messageCard = ((FrameLayout) finder.internalFindViewById(R.id.message_card));
        content = ((ViewGroup) finder.internalFindViewById(R.id.content));
        fullscreenOverlay = ((RelativeLayout) finder.internalFindViewById(R.id.fullscreen_overlay));
        listFooter = ((View) finder.internalFindViewById(R.id.list_footer));
        helpArticleGroupList = ((SingleSelectListView) finder.internalFindViewById(R.id.help_article_group));
        noResultsView = ((View) finder.internalFindViewById(R.id.no_results));
        helpToolbar = ((BaseToolbar) finder.internalFindViewById(R.id.help_toolbar));
        toolbarSupport = ((View) finder.internalFindViewById(R.id.toolbar_support));
        // The back view is only a local, because it needs a click listener but no field.
        View view_toolbar_back = ((View) finder.internalFindViewById(R.id.toolbar_back));
        // If the layout has no toolbar_back, no click handler is installed and no error is raised.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Qualified with the outer class because the call is made from inside the
                    // anonymous listener.
                    HelpArticleGroupActivity_ .this.navigateBack();
                }

            }
            );
        }
        // No cast is written here: the generic lookup takes its type from toolbarTitle's declared
        // type. A mismatch still throws ClassCastException at the assignment.
        toolbarTitle = finder.internalFindViewById(R.id.toolbar_title);
        // Called last so that populateViews sees all fields bound above.
        populateViews();
    }

    /**
     * Receivers are active only while resumed, after super.onResume.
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
     * Unregisters each receiver added in onResume before super.onPause, so none fires on a paused
     * activity.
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
     * Posts the base dismiss to the main thread via UiThreadExecutor, whatever the calling thread.
     */
    @Override
    public void dismiss(final View errorView) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleGroupActivity_ .super.dismiss(errorView);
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
                HelpArticleGroupActivity_ .super.show(errorView);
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
                HelpArticleGroupActivity_ .super.showMessage(message);
            }
        }
        , 0L);
    }

    @Override
    public void showMessageWithTitle(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleGroupActivity_ .super.showMessageWithTitle(title, message);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off for a message with title and hint.
     */
    @Override
    public void showMessageWithTitleAndHint(final String title, final String message, final String hint) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleGroupActivity_ .super.showMessageWithTitleAndHint(title, message, hint);
            }
        }
        , 0L);
    }

    /**
     * Main-thread hand-off; a CharSequence keeps any spans.
     */
    @Override
    public void showCharMessage(final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleGroupActivity_ .super.showCharMessage(message);
            }
        }
        , 0L);
    }

    @Override
    public void showStyledMessage(final String title, final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleGroupActivity_ .super.showStyledMessage(title, message);
            }
        }
        , 0L);
    }

    /**
     * Second half of handleServiceModel: casts back to ServiceModel and runs the base
     * implementation on the main thread, always posted.
     */
    protected void handleSearchResults(final HasSearchResultsModel model) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleGroupActivity_ .super.handleServiceModel(((ServiceModel) model));
            }
        }
        , 0L);
    }

    /**
     * Runs inline on the main thread so results show before the call returns, and posts from any
     * other thread.
     */
    @Override
    public void showSearchResults(final HasSearchResultsModel model) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSearchResults(model);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HelpArticleGroupActivity_ .super.showSearchResults(model);
                }
            }
            , 0L);
        }
    }

    /**
     * Always posted to the main thread, unlike showSearchResults, even when called from it.
     */
    @Override
    protected void showTopic(final HasTopicModel model) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HelpArticleGroupActivity_ .super.showTopic(model);
            }
        }
        , 0L);
    }

    /**
     * The base onContextStart runs on a BackgroundExecutor thread, so view work inside it needs
     * its own hand-off. Any Throwable goes to the default uncaught-exception handler.
     */
    @Override
    protected void onContextStart(final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleGroupActivity_ .super.onContextStart(context);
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
    protected void onContextStop(final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleGroupActivity_ .super.onContextStop(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Background execution, with context and appState captured for the task.
     */
    @Override
    protected void onContextState(final Context context, final AppState appState) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleGroupActivity_ .super.onContextState(context, appState);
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
                    HelpArticleGroupActivity_ .super.onDataReady();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * The base openUri runs on a background thread, and the URI is captured as a final for the
     * task. Failures go to the default uncaught-exception handler rather than back to the caller.
     */
    @Override
    protected void openUri(final Uri uri) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HelpArticleGroupActivity_ .super.openUri(uri);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
