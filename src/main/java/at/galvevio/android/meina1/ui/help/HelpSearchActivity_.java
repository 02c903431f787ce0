/*
 * Wires a help-search screen on top of HelpSearchActivity, fills in its strings, helpers, intent
 * extras and views, and decides which thread each inherited call runs on. onCreate swaps in its
 * own view notifier, injects fields (which registers this activity as the view listener), runs the
 * base onCreate, restores the previous notifier and then sets the layout. Setting the layout fires
 * onViewChanged, which binds views and click handlers and refreshes them. While the activity is
 * resumed, four local broadcast receivers forward session events to base handlers. UI work is
 * posted to the main thread, and session, refresh and error handling run on a background executor.
 */
package at.galvevio.android.meina1.ui.help;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker2;
import at.galvevio.android.meina1.app.MobilboxCard;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultsModel;
import at.galvevio.android.meina1.providers.mobile.model.has.HasTopicModel;
import at.galvevio.android.meina1.providers.mobile.ProviderHelper;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;
import at.galvevio.android.meina1.util.UtilHelper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpSearchActivity_ extends HelpSearchActivity implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listeners registered during injectFields; every setContentView overload notifies
     * it, so view binding happens whenever the layout is replaced.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Each filter below is filled with its actions in injectFields, and its receiver is registered
     * only between onResume and onPause. This one takes two actions, CREDENTIALS_INVALID and
     * USER_SESSION_INVALIDATED, and both lead to onCredentialsInvalid.
     */
    private final IntentFilter credentialsFilter = new IntentFilter();
    private final BroadcastReceiver credentialsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HelpSearchActivity_.this.onCredentialsInvalid(context);
        }
    };
    private final IntentFilter hardUpdateFilter = new IntentFilter();
    private final BroadcastReceiver hardUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HelpSearchActivity_.this.onHardUpdate(context);
        }
    };
    private final IntentFilter oauthTokenFilter = new IntentFilter();
    private final BroadcastReceiver oauthTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HelpSearchActivity_.this.onOauthTokenExpired(context);
        }
    };
    private final IntentFilter noProductsFilter = new IntentFilter();
    private final BroadcastReceiver noProductsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HelpSearchActivity_.this.onNoProducts(context);
        }
    };

    @Override
    protected void updateModel(final ServiceModel serviceModel) {
        // The cast throws ClassCastException if a model without search results arrives. The call
        // goes through showResultsModel, which reaches the base updateModel on the UI thread
        // instead of looping back into this override.
        this.showResultsModel((HasSearchResultsModel)serviceModel);
    }

    @Override
    public void showSearchResults(final ServiceModel serviceModel) {
        // Delegates to applyResults, which runs inline on the main thread and posts there from any
        // other thread.
        this.applyResults((HasSearchResultsModel)serviceModel);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so the registration inside
        // injectFields lands in this instance's viewNotifier. The notifier is restored after
        // super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Fields are injected before super.onCreate, so the base onCreate already sees the
        // strings, helpers and intent extras.
        this.injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. That is fine because setContentView notifies
        // this.viewNotifier directly, which triggers onViewChanged.
        this.setContentView(R.layout.activity_help_search);
    }

    @Override
    public <T extends View> T internalFindViewById(final int n) {
        return this.findViewById(n);
    }

    /**
     * The strings come from resources once per creation. The helpers are obtained through their
     * create factories, and the extras are read from the launching intent. The filter actions are
     * added here, before onResume registers the receivers.
     */
    private void injectFields(final Bundle savedInstanceState) {
        final Resources resources = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.reloginTitle = resources.getString(R.string.login_relogin_title);
        this.reloginHint = resources.getString(R.string.login_relogin_hint);
        this.noProductTitle = resources.getString(R.string.login_no_product_title);
        this.noProductHint = resources.getString(R.string.login_no_product_hint);
        this.correctionTitle = resources.getString(R.string.help_and_contact_search_correction_title);
        this.resultsTitle = resources.getString(R.string.help_and_contact_search_results_title);
        this.application = MeinA1Application_.getInstance();
        // The same activity instance is handed to every helper factory, so each helper is tied to
        // this screen's context.
        this.controller = ActivityController.create(this);
        this.sessionController = AppController.create((Context) this);
        this.subscriber = SubscriberManager.create(this);
        this.controllerHelper = AccountController.create(this);
        this.preferences = PreferenceStore2.create(this);
        this.analytics = AnalyticsTracker2.create(this);
        this.utilHelper = UtilHelper.create(this);
        this.providerHelper = ProviderHelper.create(this);
        this.readIntentExtras();
        this.credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID");
        this.credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED");
        this.hardUpdateFilter.addAction("at.galvevio.android.meina1.intent.action.HARD_UPDATE");
        this.oauthTokenFilter.addAction("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED");
        this.noProductsFilter.addAction("at.galvevio.android.meina1.intent.action.NO_PRODUCTS");
    }

    @Override
    public void setContentView(final int contentView) {
        super.setContentView(contentView);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View contentView) {
        super.setContentView(contentView);
        this.viewNotifier.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose intent targets this subclass, so a screen started through it gets
     * the field and view wiring above.
     */
    public static IntentBuilder createIntent(final Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, and a cast throws if the view has
        // a different type. Only the back and close views are checked for null below.
        this.messageCard = (FrameLayout)hasViews.internalFindViewById(R.id.message_card);
        this.contentView = (ViewGroup)hasViews.internalFindViewById(R.id.content);
        this.fullscreenOverlay = (RelativeLayout)hasViews.internalFindViewById(R.id.fullscreen_overlay);
        this.toolbarTitle = (EditText)hasViews.internalFindViewById(R.id.toolbar_title);
        this.toolbarClose = (ImageView)hasViews.internalFindViewById(R.id.toolbar_close);
        this.listFooter = hasViews.internalFindViewById(R.id.list_footer);
        this.resultList = (SingleSelectListView)hasViews.internalFindViewById(R.id.help_search_result);
        this.noResultsView = hasViews.internalFindViewById(R.id.no_results);
        // The back view is not kept in a field; it only gets a click listener that calls
        // onBackClicked.
        final View viewById = hasViews.internalFindViewById(R.id.toolbar_back);
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    HelpSearchActivity_.this.onBackClicked();
                }
            });
        }
        if (this.toolbarClose != null) {
            this.toolbarClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    HelpSearchActivity_.this.onCloseClicked();
                }
            });
        }
        // The views are refreshed right after binding. When this is reached from onCreate it is on
        // the main thread, so refreshViews takes its inline path.
        this.refreshViews();
    }

    /**
     * A field is assigned only when its key is present. A later intent without a key leaves the
     * earlier topic or search term in place, and a null extras bundle changes nothing. A topic
     * that is not a HasTopicModel makes the cast throw.
     */
    private void readIntentExtras() {
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("EXTRA_HELP_TOPIC")) {
                this.helpTopic = (HasTopicModel)extras.getSerializable("EXTRA_HELP_TOPIC");
            }
            if (extras.containsKey("EXTRA_ARTICLES_SEARCH_TERM")) {
                this.searchTerm = extras.getString("EXTRA_ARTICLES_SEARCH_TERM");
            }
        }
    }

    @Override
    public void setIntent(final Intent intent) {
        // The extras are read again after the intent is replaced, so helpTopic and searchTerm
        // follow the newest intent.
        super.setIntent(intent);
        this.readIntentExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits delivery to the visible
        // screen. Broadcasts sent while the activity is paused are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.credentialsReceiver, this.credentialsFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.hardUpdateReceiver, this.hardUpdateFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.oauthTokenReceiver, this.oauthTokenFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.noProductsReceiver, this.noProductsFilter);
    }

    @Override
    public void onPause() {
        // All four receivers are removed before super.onPause, in the reverse role of onResume;
        // each one was registered there.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.credentialsReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.hardUpdateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.oauthTokenReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.noProductsReceiver);
        super.onPause();
    }

    @Override
    public void dismiss(final View view) {
        // This always posts with zero delay, even from the main thread, so the view change happens
        // after this method returns rather than during it. The same holds for the show and message
        // methods below.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.dismiss(view);
            }
        }, 0L);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.show(view);
            }
        }, 0L);
    }

    @Override
    public void showMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.showMessage(message);
            }
        }, 0L);
    }

    @Override
    public void showMessageWithTitle(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.showMessageWithTitle(title, message);
            }
        }, 0L);
    }

    @Override
    public void showMessageWithTitleAndHint(final String title, final String hint, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.showMessageWithTitleAndHint(title, hint, message);
            }
        }, 0L);
    }

    @Override
    public void showCharMessage(final CharSequence charSequence) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.showCharMessage(charSequence);
            }
        }, 0L);
    }

    @Override
    public void showStyledMessage(final String message, final CharSequence charSequence) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.showStyledMessage(message, charSequence);
            }
        }, 0L);
    }

    /**
     * Posts the base updateModel to the UI thread. Calling the super method directly avoids
     * re-entering the override above, which would post again.
     */
    protected void showResultsModel(final HasSearchResultsModel hasSearchResultsModel) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.updateModel(hasSearchResultsModel);
            }
        }, 0L);
    }

    @Override
    protected void refreshViews() {
        // On the main thread the base refresh runs at once. From any other thread it is posted, so
        // callers on the main thread see updated views as soon as the call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshViews();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.refreshViews();
            }
        }, 0L);
    }

    @Override
    protected void showTitle(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.showTitle(message);
            }
        }, 0L);
    }

    @Override
    public void applyResults(final HasSearchResultsModel hasSearchResultsModel) {
        // Same main-thread check as refreshViews: results apply inline when already on the UI
        // thread and are posted otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyResults(hasSearchResultsModel);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HelpSearchActivity_.super.applyResults(hasSearchResultsModel);
            }
        }, 0L);
    }

    @Override
    protected void onSessionStart(final Context context) {
        // The base onSessionStart runs on a background thread. Any Throwable is passed to the
        // default uncaught exception handler, so a failure surfaces there instead of being
        // absorbed by the executor. onSessionStop, onServiceError, onRefresh and showErrorMessage
        // below follow the same pattern.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HelpSearchActivity_.super.onSessionStart(context);
                }
                catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    protected void onSessionStop(final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HelpSearchActivity_.super.onSessionStop(context);
                }
                catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    /**
     * The service error handling, including the card that is passed in, runs off the main thread.
     * Any UI it touches has to go through the posting methods above.
     */
    @Override
    protected void onServiceError(final Context context, final MobilboxCard mobilboxCard) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HelpSearchActivity_.super.onServiceError(context, mobilboxCard);
                }
                catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh runs in the background, so a load it performs does not block the UI thread.
        // The results come back through updateModel or applyResults, which move to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HelpSearchActivity_.super.onRefresh();
                }
                catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    protected void showErrorMessage(final String s) {
        // Even the error message is handled on a background thread. Showing it depends on the base
        // reaching the posting message methods of this class.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HelpSearchActivity_.super.showErrorMessage(s);
                }
                catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    /**
     * Builds the intent that starts this screen. It chooses what starts the activity for a result:
     * a support fragment first, then a platform fragment, then the context itself.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(final Context context) {
            super(context, HelpSearchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(final int n) {
            // The support fragment wins when both fragments are set. The platform fragment path
            // also passes lastOptions, while the support path does not.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(intent, n);
            }
            else if (fragment != null) {
                this.fragment.startActivityForResult(intent, n, lastOptions);
            } else if (context instanceof Activity) {
                // ActivityCompat passes the request code n and the options on, so the result comes
                // back to the calling activity's onActivityResult.
                ActivityCompat.startActivityForResult((Activity)context, intent, n, lastOptions);
            } else {
                // When the context is not an Activity, plain startActivity is used and the request
                // code n is not passed on, so no result is delivered to anyone.
                context.startActivity(intent, lastOptions);
            }
            // Returned after the start call so callers can chain follow-up steps on the same
            // context.
            return new PostActivityStarter(this.context);
        }
    }
}
