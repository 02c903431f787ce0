/*
 * Fills this ShopFinderListActivity subclass's resource strings, singleton collaborators and
 * intent extras, and binds its toolbar, results list and message views. It also moves selected
 * calls onto the main thread or a background thread. onCreate injects fields before super.onCreate
 * and then sets the search layout. setContentView notifies the per-instance notifier, which runs
 * onViewChanged to look up views, attach click handlers and call bindViews. Four local broadcast
 * receivers pass session, update and product events to the parent's handlers while the activity is
 * resumed. IntentBuilder builds launch intents carrying the search term and location that
 * loadExtras reads back.
 */
package at.galvevio.android.meina1.ui.shop;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker2;
import at.galvevio.android.meina1.app.MobilboxCard;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.mobile.MobileProvider;
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;
import at.galvevio.android.meina1.util.AppUtils;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFinderListActivity_
    extends ShopFinderListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is made current only during field injection in onCreate, so this activity's
     * onViewChanged is registered with it alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The filters start empty, and injectFields_ adds their actions during onCreate, before
     * onResume first registers them. Each receiver only passes the delivering context to the
     * matching parent handler.
     */
    private final IntentFilter credentialFilter = new IntentFilter();
    private final BroadcastReceiver credentialReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            ShopFinderListActivity_.this.onCredentialsInvalid(context);
        }

    }
    ;
    private final IntentFilter hardUpdateFilter = new IntentFilter();
    private final BroadcastReceiver hardUpdateReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            ShopFinderListActivity_.this.onHardUpdate(context);
        }

    }
    ;
    private final IntentFilter oauthFilter = new IntentFilter();
    private final BroadcastReceiver oauthReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            ShopFinderListActivity_.this.onOauthExpired(context);
        }

    }
    ;
    private final IntentFilter noProductsFilter = new IntentFilter();
    private final BroadcastReceiver noProductsReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            ShopFinderListActivity_.this.onNoProducts(context);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier right after super.onCreate limits the swap to injection
        // and the parent's onCreate, which already sees every injected field.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the views are looked up after the
        // parent's onCreate has returned.
        setContentView(R.layout.activity_shop_finder_search);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * loadExtras runs here, before super.onCreate, so the parent's onCreate already sees
     * searchTerm and shopLocation from the launching intent.
     */
    private void injectFields_() {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        reloginTitle = resources_.getString(R.string.login_relogin_title);
        reloginHint = resources_.getString(R.string.login_relogin_hint);
        noProductTitle = resources_.getString(R.string.login_no_product_title);
        noProductHint = resources_.getString(R.string.login_no_product_hint);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance(this);
        appController = AppController.getInstance((Context) this);
        subscriberManager = SubscriberManager.getInstance(this);
        accountController = AccountController.getInstance(this);
        preferenceStore = PreferenceStore2.getInstance(this);
        analyticsTracker = AnalyticsTracker2.getInstance(this);
        appUtils = AppUtils.getInstance(this);
        mobileProvider = MobileProvider.getInstance(this);
        loadExtras();
        // Credential invalidation and session invalidation share one filter, so both broadcasts
        // end in onCredentialsInvalid. The filters belong to this instance, so the actions are
        // added once per activity.
        credentialFilter.addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID");
        credentialFilter.addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED");
        hardUpdateFilter.addAction("at.galvevio.android.meina1.intent.action.HARD_UPDATE");
        oauthFilter.addAction("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED");
        noProductsFilter.addAction("at.galvevio.android.meina1.intent.action.NO_PRODUCTS");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Example launch: intentBuilder(ctx).searchTerm(term).shopLocation(loc).startForResult(code);
     * those setters write the extras that loadExtras reads.
     */
    public static ShopFinderListActivity_.IntentBuilder intentBuilder(Context context) {
        return new ShopFinderListActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id missing from the current layout; the two click listeners
        // below are only attached when their view was found.
        toolbarTitle = ((EditText) hasViews.internalFindViewById(R.id.toolbar_title));
        toolbarClose = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_close));
        searchResults = ((SingleSelectListView) hasViews.internalFindViewById(R.id.search_results));
        fullscreenOverlay = hasViews.internalFindViewById(R.id.fullscreen_overlay);
        messageCard = ((ViewGroup) hasViews.internalFindViewById(R.id.message_card));
        // The back button is kept in no field; its one use is the click handler attached here.
        View view_back = hasViews.internalFindViewById(R.id.toolbar_back);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFinderListActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (toolbarClose!= null) {
            toolbarClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFinderListActivity_.this.onCloseClicked();
                }

            }
            );
        }
        // bindViews runs last, after every view field above has been assigned.
        bindViews();
    }

    /**
     * Only keys present in the extras overwrite the fields, so an intent lacking a key keeps the
     * earlier value, and a null bundle changes nothing. A key present with a null value does set
     * the field to null.
     */
    private void loadExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("EXTRA_ARTICLES_SEARCH_TERM")) {
                searchTerm = args_.getString("EXTRA_ARTICLES_SEARCH_TERM");
            }
            if (args_.containsKey("EXTRA_ARTICLES_SEARCH_LOCATION")) {
                shopLocation = ((Location) args_.getParcelable("EXTRA_ARTICLES_SEARCH_LOCATION"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras. For example, a new intent with only
        // EXTRA_ARTICLES_SEARCH_TERM updates searchTerm and keeps shopLocation from the first
        // intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onResume() {
        // The receivers listen only between onResume and onPause, so local broadcasts sent while
        // the activity is paused are not delivered to it.
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(credentialReceiver, credentialFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(hardUpdateReceiver, hardUpdateFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(oauthReceiver, oauthFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(noProductsReceiver, noProductsFilter);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors the registration after super.onResume, so
        // each receiver registered in onResume is removed here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(credentialReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hardUpdateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(oauthReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noProductsReceiver);
        super.onPause();
    }

    @Override
    public void dismiss(final View view) {
        // Returns at once. The parent's dismiss runs as a task posted to the main thread with no
        // delay, and the UI wrappers below through showResults follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.dismiss(view);
            }

        }
        , 0);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.show(view);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showDialog(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.showDialog(title, message);
            }

        }
        , 0);
    }

    @Override
    public void showAlert(final String title, final String message, final String pwResetButton) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.showAlert(title, message, pwResetButton);
            }

        }
        , 0);
    }

    @Override
    protected void showToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.showToast(message);
            }

        }
        , 0);
    }

    @Override
    public void showTitledMessage(final String title, final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.showTitledMessage(title, message);
            }

        }
        , 0);
    }

    @Override
    protected void showResults(final SingleSelectListModel<ShopFinderResult> results) {
        // The results model is captured by reference and passed on when the posted task runs, so
        // changes made to it in the meantime are seen by the parent.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopFinderListActivity_.super.showResults(results);
            }

        }
        , 0);
    }

    @Override
    protected void onRetryLogin(final Context context) {
        // Runs the parent's onRetryLogin on a background thread and returns at once. Anything it
        // throws goes to the default uncaught exception handler instead of staying inside the
        // executor, and the same holds for the background wrappers below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopFinderListActivity_.super.onRetryLogin(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void onRetryStart(final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopFinderListActivity_.super.onRetryStart(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void onSessionResult(final Context context, final MobilboxCard card) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopFinderListActivity_.super.onSessionResult(context, card);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void showRetry(final String message) {
        // Unlike the show methods above, showRetry is sent to a background thread rather than the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopFinderListActivity_.super.showRetry(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void searchNearby(final String query, final Location shopLocation) {
        // The parameter shopLocation shadows the field, so the task uses the location passed in
        // even if the field changes before it runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopFinderListActivity_.super.searchNearby(query, shopLocation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void refreshResults() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopFinderListActivity_.super.refreshResults();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the intent that launches this activity; extras set here use the keys that loadExtras
     * reads.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<ShopFinderListActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ShopFinderListActivity_.class);
        }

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
            return new PostActivityStarter(context);
        }

        /**
         * Stores the term under EXTRA_ARTICLES_SEARCH_TERM, which loadExtras copies into
         * searchTerm.
         */
        public ShopFinderListActivity_.IntentBuilder searchTerm(String searchTerm) {
            return super.extra("EXTRA_ARTICLES_SEARCH_TERM", searchTerm);
        }

        /**
         * A Location is Parcelable, so it travels in the extras and comes back through
         * getParcelable in loadExtras.
         */
        public ShopFinderListActivity_.IntentBuilder shopLocation(Location shopLocation) {
            return super.extra("EXTRA_ARTICLES_SEARCH_LOCATION", shopLocation);
        }

    }

}
