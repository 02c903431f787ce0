/*
 * Fills in the login screen's base activity by supplying its collaborators, reading its launch
 * extras and wiring the view-ready callback. During onCreate the controllers and the subscriber
 * manager are looked up, and the intent extras are copied into fields, before the base onCreate
 * runs. The blank layout is then set, which fires onViewChanged and so afterViews. Background work
 * from the base class is moved onto a background executor. The nested IntentBuilder builds the
 * launch intent with the same extra keys that readIntentExtras reads back.
 */
package at.galvevio.android.meina1.ui.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.LoginResult;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
  extends LoginBaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this activity; every setContentView overload fires it, so onViewChanged runs
   * after each content change.
   */
  private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // The static current notifier is swapped for this activity's own so that the listener
    // registered inside injectFields lands on activityHelper. The previous one is restored
    // afterwards so outer components are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
    // Runs before super.onCreate, so the base class already sees the controllers and extras when
    // its onCreate executes.
    injectFields(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the notifier is restored; the notifyViewChanged inside the override calls
    // onViewChanged and then afterViews.
    setContentView(R.layout.activity_blank);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lets the view-change callback look views up through the HasViews interface.
    return findViewById(id);
  }
  
  private void injectFields(Bundle savedInstanceState)
  {
    appController = at.galvevio.android.meina1.app.controller.AppController_.getInstance_(this);
    subscriberManager = SubscriberManager_.getInstance_(this);
    accountController = AccountController.getInstance_(this);
    // Extras are read after the shared instances are assigned, so all fields are ready before the
    // base onCreate.
    readIntentExtras();
    // Registers with whichever notifier is current, which during onCreate is activityHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    activityHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    activityHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    activityHelper.notifyViewChanged(this);
  }
  
  /**
   * Returns a builder bound to the given context whose intent targets this activity class.
   */
  public static LoginActivity_.IntentBuilder intentBuilder(Context context)
  {
    return new LoginActivity_.IntentBuilder(context);
  }
  
  private void readIntentExtras()
  {
    Intent intent = getIntent();
    Bundle extras_ = intent.getExtras();
    // Without extras every field keeps its previous value. Each key is also checked on its own, so
    // a missing key never overwrites a field with null or false.
    if (extras_ != null) {
      if (extras_.containsKey("LOGIN_RESULT")) {
        // The cast relies on this key holding a LoginResult, as setLoginResult stores it.
        loginResult = ((LoginResult) extras_.getSerializable("LOGIN_RESULT"));
      }
      if (extras_.containsKey("LOGIN_HINT")) {
        loginHint = extras_.getString("LOGIN_HINT");
      }
      if (extras_.containsKey("LOGIN_USERNAME")) {
        loginUsername = extras_.getString("LOGIN_USERNAME");
      }
      if (extras_.containsKey("LOGIN_STARTED_FROM_APP")) {
        startedFromApp = extras_.getBoolean("LOGIN_STARTED_FROM_APP");
      }
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reading after the new intent is stored keeps the fields in step with it. Keys absent from
    // the new intent leave the old values in place.
    readIntentExtras();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Runs on each content change, so afterViews runs again if setContentView is called a second
    // time.
    afterViews();
  }
  
  @Override
  void runInBackground()
  {
    // Wraps the base method in a task with zero delay, so it runs on the executor's background
    // threads instead of the caller's.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          LoginActivity_.super.runInBackground();
        }
        catch (Throwable throwable)
        {
          // Errors are handed to the process-wide default handler instead of vanishing inside the
          // executor thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<LoginActivity_.IntentBuilder>
  {
    private Fragment fragment_;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, LoginActivity_.class);
    }
    
    public LoginActivity_.IntentBuilder setLoginResult(LoginResult loginResult)
    {
      return super.extra("LOGIN_RESULT", loginResult);
    }
    
    public LoginActivity_.IntentBuilder setLoginUsername(String loginUsername)
    {
      return super.extra("LOGIN_USERNAME", loginUsername);
    }
    
    public LoginActivity_.IntentBuilder setStartedFromApp(boolean startedFromApp)
    {
      return super.extra("LOGIN_STARTED_FROM_APP", startedFromApp);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Launch precedence is support fragment, then platform fragment, then an Activity context;
      // the result goes back to whichever one started it.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      } else {
        // A context that is not an Activity cannot receive a result, so the request code is
        // dropped and the intent is started plainly.
        context.startActivity(intent, lastOptions);
      }
      // Returned so callers can chain further steps on the same context after the launch.
      return new PostActivityStarter(context);
    }
  }
}
