/*
 * Subclass of OnboardingActivity that fills in its collaborators and strings, binds the onboarding
 * layout's views, and sends chosen superclass methods to the main thread or to a background
 * executor. onCreate runs init_ while this activity's own OnViewChangedNotifier is the current
 * one, so the activity registers itself as a view-change listener there. The later setContentView
 * call fires that notifier, which binds the view fields, attaches the skip and continue click
 * handlers and then calls afterViews. Between onResume and onPause, four local broadcast receivers
 * forward session, hard-update, token-expiry and no-product actions to superclass handlers.
 * OnboardingActivityBuilder builds the Intent that launches this class.
 */
package at.galvevio.android.meina1.ui.login;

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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import at.galvevio.android.meina1.analytics.AnalyticsHelper_;
import at.galvevio.android.meina1.analytics.AnalyticsTracker2_;
import at.galvevio.android.meina1.app.DatabaseInfo;
import at.galvevio.android.meina1.app.controller.AccountController_;
import at.galvevio.android.meina1.app.controller.ActivityController_;
import at.galvevio.android.meina1.app.controller.AppController_;
import at.galvevio.android.meina1.app.preferences.AppPreferences_;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2_;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager_;
import at.galvevio.android.meina1.providers.common.ProviderHelper_;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.util.SettingsHelper_;
import at.galvevio.android.meina1.util.UtilHelper_;

import com.rd.PageIndicatorView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingActivity_ extends OnboardingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; it is the current notifier only while init_ and super.onCreate run,
     * and every setContentView overload fires it afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds two actions, so either a credentials-invalid or a session-invalidated broadcast
     * reaches onSessionInvalid; the actions are added in init_, not here.
     */
    private final IntentFilter sessionFilter = new IntentFilter();
    private final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the receiving context is passed on; the intent and its extras are dropped.
            onSessionInvalid(context);
        }

    }
;
    /**
     * Gets the single HARD_UPDATE action in init_; the matching receiver calls onHardUpdate with
     * the context only.
     */
    private final IntentFilter hardUpdateFilter = new IntentFilter();
    private final BroadcastReceiver hardUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            onHardUpdate(context);
        }

    }
;
    /**
     * Gets the single OAUTH_TOKEN_EXPIRED action in init_; its receiver calls onOauthTokenExpired.
     */
    private final IntentFilter oauthTokenFilter = new IntentFilter();
    private final BroadcastReceiver oauthTokenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            onOauthTokenExpired(context);
        }

    }
;
    /**
     * Gets the single NO_PRODUCTS action in init_; its receiver calls onNoProducts.
     */
    private final IntentFilter noProductsFilter = new IntentFilter();
    private final BroadcastReceiver noProductsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            onNoProducts(context);
        }

    }
;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Making this activity's notifier current means any listener registered during init_ or
        // super.onCreate attaches to it rather than to another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so the superclass already has its controllers,
        // preferences and resource strings when its onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored; this call fires
        // onViewChanged, so view fields stay unbound throughout super.onCreate.
        setContentView(at.galvevio.android.meina1.R.layout.activity_onboarding);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Lets the notifier's listeners look up views through this activity's window; an id that
        // is not in the current content gives null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState)
    {
        Resources resources_ = getResources();
        // Created as a new object for each activity instance, unlike the getInstance_ lookups
        // below.
        appPreferences_ = new AppPreferences_(this);
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_; calling init_ outside that window would leave this activity
        // unbound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These strings are read once per activity instance, so a recreated activity reloads them
        // for the new configuration.
        reloginTitle = resources_.getString(at.galvevio.android.meina1.R.string.login_relogin_title);
        reloginHint = resources_.getString(at.galvevio.android.meina1.R.string.login_relogin_hint);
        noProductTitle = resources_.getString(at.galvevio.android.meina1.R.string.login_no_product_title);
        noProductHint = resources_.getString(at.galvevio.android.meina1.R.string.login_no_product_hint);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController_.getInstance_(this);
        appController = AppController_.getInstance_((Context) this);
        subscriberManager = SubscriberManager_.getInstance_(this);
        accountController = AccountController_.getInstance_(this);
        preferenceStore = PreferenceStore2_.getInstance_(this);
        analyticsTracker = AnalyticsTracker2_.getInstance_(this);
        settingsHelper = SettingsHelper_.getInstance_(this);
        utilHelper = UtilHelper_.getInstance_(this);
        analyticsHelper = AnalyticsHelper_.getInstance_(this);
        providersHelper = ProviderHelper_.getInstance_(this);
        // Both session actions go into one filter, so one receiver and one handler serve them; an
        // action string that differs from the sent one means the receiver never fires.
        sessionFilter.addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID");
        sessionFilter.addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED");
        hardUpdateFilter.addAction("at.galvevio.android.meina1.intent.action.HARD_UPDATE");
        oauthTokenFilter.addAction("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED");
        noProductsFilter.addAction("at.galvevio.android.meina1.intent.action.NO_PRODUCTS");
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after the content is in place lets onViewChanged find the new views; each
        // overload does this, so replacing the content rebinds every field, reattaches the click
        // handlers and runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OnboardingActivityBuilder builder_(Context context)
    {
        // Typical use is builder_(context) followed by a start call; the builder targets
        // OnboardingActivity_ so that the injection in onCreate takes place.
        return new OnboardingActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each lookup gives null if the id is missing from the layout; a cast of null succeeds,
        // but a view of another type throws ClassCastException.
        footerBackground = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_footer_background);
        scrollView = (ScrollView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_scrollview);
        scrollContent = (ViewGroup)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_scroll_content);
        pageContainer = (ViewGroup)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_page_container);
        smartphoneContent = (ViewGroup)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_smartphone_content);
        supportView = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_support);
        greetingView = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_greeting);
        logoView = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_logo);
        footerIndicator = (PageIndicatorView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_footer_indicator);
        messagePager = (ViewPager)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_message_pager);
        continueButton = (TextView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_continue);
        skipButton = (TextView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_skip);
        activityLayout = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_activity_layout);
        imageView = (ImageView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_image);
        cardsContainer = (ViewGroup)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_cards);
        card1 = (ImageView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_card1);
        card2 = (ImageView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_card2);
        card3 = (ImageView)hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_card3);
        startView = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_start);
        productsView = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_products);
        profileView = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_profile);
        moreView = hasViews.internalFindViewById(at.galvevio.android.meina1.R.id.onboarding_more);
        // The handler is attached only when the button exists, so a layout without skip or
        // continue still binds without a NullPointerException.
        if (skipButton != null)
        {
            skipButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    skipClicked();
                }

            }
);
        }
        if (continueButton != null)
        {
            continueButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    continueClicked();
                }

            }
);
        }
        // Runs after all fields above are assigned, so afterViews sees the final bindings, any of
        // which may be null.
        afterViews();
    }

    @Override
    public void onResume()
    {
        // Registered after super.onResume and removed before super.onPause, so these broadcasts
        // are handled only while the activity is in the foreground; ones sent while it is paused
        // are not delivered later.
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, sessionFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(hardUpdateReceiver, hardUpdateFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(oauthTokenReceiver, oauthTokenFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(noProductsReceiver, noProductsFilter);
    }

    @Override
    public void onPause()
    {
        // Pairs with onResume; without this the local broadcast manager would still hold the
        // receivers, and through them this activity, after it leaves the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hardUpdateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(oauthTokenReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noProductsReceiver);
        super.onPause();
    }

    @Override
    public void dismiss(final View v)
    {
        // The superclass dismiss is queued onto the main thread with zero delay, so callers on any
        // thread may use it; the view has not changed yet when this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.dismiss(v);
            }

        }
, 0L);
    }

    @Override
    public void show(final View v)
    {
        // Same main-thread queuing as dismiss; a show and a dismiss posted in that order also run
        // in that order.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.show(v);
            }

        }
, 0L);
    }

    @Override
    public void showLogin(final String email)
    {
        // The argument is captured as a final and passed unchanged when the queued task runs; the
        // three showLogin overloads differ only in which of email, password, validation hash and
        // msisdn they forward.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.showLogin(email);
            }

        }
, 0L);
    }

    @Override
    public void showLogin(final String email, final String password)
    {
        // Both credentials are held by the queued task until it runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.showLogin(email, password);
            }

        }
, 0L);
    }

    @Override
    public void showLogin(final String validationHash, final String email, final String msisdn)
    {
        // Argument order is validationHash, email, msisdn, the same as the superclass overload it
        // forwards to.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.showLogin(validationHash, email, msisdn);
            }

        }
, 0L);
    }

    @Override
    protected void showRelogin()
    {
        // Queued like the show methods above; several such calls made in a row run in the order
        // they were queued.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.showRelogin();
            }

        }
, 0L);
    }

    @Override
    protected void showHardUpdate()
    {
        // Hand-off only: the superclass decides what the hard-update screen shows.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.showHardUpdate();
            }

        }
, 0L);
    }

    @Override
    protected void showTokenExpired()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.showTokenExpired();
            }

        }
, 0L);
    }

    @Override
    protected void showNoProducts()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.showNoProducts();
            }

        }
, 0L);
    }

    @Override
    public void updateViews()
    {
        // Because the superclass body is queued onto the main thread, the background methods below
        // can call it to refresh views without touching them off the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                OnboardingActivity_.super.updateViews();
            }

        }
, 0L);
    }

    @Override
    protected void prepareInBackground(final Context context)
    {
        // The superclass method runs on the BackgroundExecutor and this call returns at once;
        // anything it throws goes to the default uncaught exception handler, so a failure surfaces
        // like an uncaught exception instead of vanishing in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    OnboardingActivity_.super.prepareInBackground(context);
                }
                catch (Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    protected void refreshInBackground(final Context context)
    {
        // Nothing here waits for prepareInBackground, so how the two are ordered rests on the
        // executor alone.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    OnboardingActivity_.super.refreshInBackground(context);
                }
                catch (Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    protected void updateDatabaseInBackground(final Context context, final DatabaseInfo databaseInfo)
    {
        // Both arguments are read later on a worker thread; the DatabaseInfo object is handed over
        // as is, not copied here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    OnboardingActivity_.super.updateDatabaseInBackground(context, databaseInfo);
                }
                catch (Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    protected void cleanupInBackground()
    {
        // Same background hand-off with no arguments; the activity may already be paused or
        // finishing by the time the work runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    OnboardingActivity_.super.cleanupInBackground();
                }
                catch (Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    /**
     * Launch builder for this activity; its start methods come from ActivityIntentBuilder, and
     * only the for-result launch is overridden here.
     */
    public static class OnboardingActivityBuilder extends ActivityIntentBuilder<OnboardingActivityBuilder>
    {

        /**
         * Checked before the builder's context in startForResult; when both fragment fields are
         * null, the context is used.
         */
        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public OnboardingActivityBuilder(Context context)
        {
            super(context, OnboardingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Picks the first launcher available: support fragment, then framework fragment, then
            // an Activity context through ActivityCompat, so the result goes back to that
            // activity; the support-fragment path passes no lastOptions.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                // A plain Context cannot receive a result, so it falls back to startActivity and
                // requestCode is ignored.
                context.startActivity(intent, lastOptions);
            }
            // Returned so callers can chain a transition after the launch.
            return new PostActivityStarter(context);
        }

    }

}
