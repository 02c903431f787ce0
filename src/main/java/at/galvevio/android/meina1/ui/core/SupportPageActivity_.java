/*
 * Extends SupportPageActivity with the wiring that its fields and callbacks depend on. Before the
 * base onCreate runs, onCreate fills in the resource strings and controller singletons and reads
 * the fromScreen extra. Setting the content view triggers a view lookup that attaches the toolbar
 * click handlers. While the activity is resumed, four local broadcast receivers forward session,
 * update, token and product events to the base handlers. Dialog, show and dismiss calls are moved
 * onto the UI thread, while sync, cleanup and command execution run on a background executor.
 * IntentBuilder starts this activity with an optional source screen.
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

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.MeinA1Screen;

import org.androidannotations.api.UiThreadExecutor;

public final class SupportPageActivity_
  extends SupportPageActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  
  /**
   * Collects the listener registered in initialize. Each setContentView overload later notifies it
   * that views exist, so onViewChanged can look them up.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Each filter stays empty until initialize adds its actions, so registration in onResume relies
   * on onCreate having run first.
   */
  private final IntentFilter credentialsFilter = new IntentFilter();
  /**
   * credentialsFilter carries both the CREDENTIALS_INVALID and USER_SESSION_INVALIDATED actions,
   * so both broadcasts end up in onCredentialsInvalid.
   */
  private final BroadcastReceiver credentialsReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      SupportPageActivity_.this.onCredentialsInvalid(context);
    }

  }
  ;
  private final IntentFilter hardUpdateFilter = new IntentFilter();
  private final BroadcastReceiver hardUpdateReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      SupportPageActivity_.this.onHardUpdate(context);
    }

  }
  ;
  private final IntentFilter oauthTokenFilter = new IntentFilter();
  private final BroadcastReceiver oauthTokenReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      SupportPageActivity_.this.onOAuthTokenExpired(context);
    }

  }
  ;
  private final IntentFilter noProductsFilter = new IntentFilter();
  private final BroadcastReceiver noProductsReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      SupportPageActivity_.this.onNoProducts(context);
    }

  }
  ;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The helper is swapped in around initialize and super.onCreate so that the listener
    // registered there attaches to this activity's annotationHelper_. The previous notifier is
    // restored afterwards.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper_);
    // initialize runs before super.onCreate, so the base onCreate already sees the resource
    // strings, the controllers and fromScreen.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: the caller's expected type decides T, so a mismatched view type only
    // fails with a ClassCastException at the caller.
    return ((T) findViewById(id));
  }

  private void initialize(Bundle savedInstanceState) {
    Resources resources_ = this.getResources();
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    reloginTitle = resources_.getString(R.string.login_relogin_title);
    reloginHint = resources_.getString(R.string.login_relogin_hint);
    noProductTitle = resources_.getString(R.string.login_no_product_title);
    noProductHint = resources_.getString(R.string.login_no_product_hint);
    application = MeinA1Application_.getInstance();
    // Each service object except the application comes from a singleton accessor that is given
    // this activity as its context.
    activityController = at.galvevio.android.meina1.app.controller.ActivityController.getInstance(this);
    appController = at.galvevio.android.meina1.app.controller.AppController.getInstance((Context) this);
    subscriberManager = at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager.getInstance(this);
    accountController = at.galvevio.android.meina1.app.controller.AccountController.getInstance(this);
    preferenceStore = at.galvevio.android.meina1.app.preferences.PreferenceStore2.getInstance(this);
    analyticsTracker = at.galvevio.android.meina1.analytics.AnalyticsTracker2.getInstance(this);
    // fromScreen is read here for the launching intent and again in setIntent for any later
    // intent.
    readScreenExtra();
    credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID");
    credentialsFilter.addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED");
    hardUpdateFilter.addAction("at.galvevio.android.meina1.intent.action.HARD_UPDATE");
    oauthTokenFilter.addAction("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED");
    noProductsFilter.addAction("at.galvevio.android.meina1.intent.action.NO_PRODUCTS");
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // All three setContentView overloads notify after the view is set, which runs onViewChanged
    // and binds the toolbar buttons.
    annotationHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    annotationHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    annotationHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
  }

  public static SupportPageActivity_.IntentBuilder intentBuilder(Context context) {
    return new SupportPageActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    // Either button may be missing from the layout. A null lookup just leaves that button without
    // a handler instead of failing.
    View outline_bar_back_ = hasViews.internalFindViewById(R.id.toolbar_back);
    View outline_bar_close_ = hasViews.internalFindViewById(R.id.toolbar_close);
    if (outline_bar_back_!= null) {
      outline_bar_back_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          SupportPageActivity_.this.onBackClicked();
        }

      }
      );
    }
    if (outline_bar_close_!= null) {
      outline_bar_close_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          SupportPageActivity_.this.onCloseClicked();
        }

      }
      );
    }
  }

  private void readScreenExtra() {
    // If the extras or the fromScreen key are missing, fromScreen keeps its current value rather
    // than being reset to null.
    Bundle args = this.getIntent().getExtras();
    if (args!= null) {
      if (args.containsKey("fromScreen")) {
        // The cast expects a MeinA1Screen, as withScreen stores. Any other Serializable under this
        // key would throw a ClassCastException.
        this.fromScreen = ((MeinA1Screen) args.getSerializable("fromScreen"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Reading after super.setIntent means getIntent already returns the new intent, so fromScreen
    // follows the latest intent that carries the key.
    super.setIntent(newIntent);
    readScreenExtra();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Receivers are registered only while the activity is resumed, so broadcasts sent while it is
    // paused or stopped are not delivered here.
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(credentialsReceiver, credentialsFilter);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(hardUpdateReceiver, hardUpdateFilter);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(oauthTokenReceiver, oauthTokenFilter);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(noProductsReceiver, noProductsFilter);
  }

  @Override
  public void onPause() {
    // Receivers are removed before super.onPause, in the reverse order to onResume, which
    // registers them after super.onResume.
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(credentialsReceiver);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(hardUpdateReceiver);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(oauthTokenReceiver);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(noProductsReceiver);
    super.onPause();
  }

  @Override
  public void dismiss(final View src) {
    // The base call is posted to the main thread through UiThreadExecutor with no delay and no
    // check for already being on that thread, so it may run after this method returns.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        SupportPageActivity_.super.dismiss(src);
      }

    }
    , 0);
  }

  @Override
  public void show(final View src) {
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        SupportPageActivity_.super.show(src);
      }

    }
    , 0);
  }

  @Override
  public void showDialog(final String title) {
    // Posted the same way as dismiss. The title, info and screenName values are captured as finals
    // for the later run, and this applies to all three overloads.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        SupportPageActivity_.super.showDialog(title);
      }

    }
    , 0);
  }

  @Override
  public void showDialog(final String title, final String info) {
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        SupportPageActivity_.super.showDialog(title, info);
      }

    }
    , 0);
  }

  @Override
  public void showDialog(final String title, final String info, final String screenName) {
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        SupportPageActivity_.super.showDialog(title, info, screenName);
      }

    }
    , 0);
  }

  @Override
  protected void syncInBackground(final Context context) {
    // The base sync runs on BackgroundExecutor's worker threads and this method returns at once.
    // Any Throwable is passed to the default uncaught exception handler so it is not swallowed by
    // the executor.
    org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          SupportPageActivity_.super.syncInBackground(context);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  protected void cleanupInBackground(final Context context) {
    org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          SupportPageActivity_.super.cleanupInBackground(context);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  protected void executeCommand(final Context context, final at.galvevio.android.meina1.app.AppCommand command) {
    // The command runs on a worker thread, so callers cannot assume it has finished when this
    // method returns.
    org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          SupportPageActivity_.super.executeCommand(context, command);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * Builds the launch intent for this activity. withScreen stores the fromScreen extra that
   * readScreenExtra reads back.
   */
  public static class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<SupportPageActivity_.IntentBuilder>
  {

    private androidx.fragment.app.Fragment supportFragment_;
    private Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, SupportPageActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // The launch target is chosen in this order: support fragment, platform fragment, then the
      // context. An Activity context gets a real result request. Any other context gets a plain
      // startActivity, and requestCode is dropped.
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    public SupportPageActivity_.IntentBuilder withScreen(MeinA1Screen value) {
      return super.extra("fromScreen", value);
    }

  }

}
