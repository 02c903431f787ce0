/*
 * Completes the phone login view by looking up shared services at construction and binding its
 * children once inflation finishes. The constructor fills the service fields and registers this
 * view with its own notifier. onFinishInflate inflates view_login_panel into the view and
 * notifies, which runs onViewChanged to assign the child fields and call afterViews. The setters
 * and refreshViews are posted to the main thread, so they can be called from any thread.
 */
package at.galvevio.android.meina1.ui.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2_;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.ResourceProvider_;
import at.galvevio.android.meina1.ui.core.views.TextInputAutoCompleteTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginPhoneView_
  extends LoginPhoneBase
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate so a repeated callback does not add the children twice.
   */
  private boolean phoneInflated = false;
  /**
   * Notifier private to this view; onViewChanged is its only listener.
   */
  private final OnViewChangedNotifier phoneViewHelper = new OnViewChangedNotifier();
  
  public LoginPhoneView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Runs before any child exists, so only service fields are filled here.
    initServices();
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!phoneInflated)
    {
      phoneInflated = true;
      // Inflates the same layout resource used by the login panel view, so the same ids are looked
      // up below.
      inflate(getContext(), R.layout.view_login_panel, this);
      phoneViewHelper.notifyViewChanged(this);
    }
    // Called after the children are attached so the parent's finish logic sees the full hierarchy.
    super.onFinishInflate();
  }
  
  private void initServices()
  {
    // Temporarily made current so the registration on the next line targets phoneViewHelper; the
    // outer notifier is restored at the end.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(phoneViewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = MeinA1Application_.getInstance();
    deviceUtils = at.galvevio.android.meina1.util.DeviceUtils_.getInstance_(getContext());
    preferenceStore = PreferenceStore2_.getInstance_(getContext());
    accountController = AccountController.getInstance_(getContext());
    resourceProvider = ResourceProvider_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup yields null if the layout lacks that id, and the casts assume the ids map to the
    // stated widget types.
    usernameInput = ((TextInputAutoCompleteTextView)hasViews.internalFindViewById(R.id.view_login_panel_username));
    passwordInput = ((TextInputAutoCompleteTextView)hasViews.internalFindViewById(R.id.view_login_panel_password));
    passwordLayout = hasViews.internalFindViewById(R.id.view_login_panel_password_layout);
    usernameLayout = hasViews.internalFindViewById(R.id.view_login_panel_username_layout);
    usernameInfo = hasViews.internalFindViewById(R.id.view_login_panel_username_info);
    errorView = hasViews.internalFindViewById(R.id.view_login_panel_error);
    errorMessage = ((TextView)hasViews.internalFindViewById(R.id.view_login_panel_error_message));
    infoText = ((TextView)hasViews.internalFindViewById(R.id.view_login_panel_info));
    headline = ((TextView)hasViews.internalFindViewById(R.id.view_login_panel_headline));
    title = ((TextView)hasViews.internalFindViewById(R.id.view_login_panel_title));
    icon = ((ImageView)hasViews.internalFindViewById(R.id.view_login_panel_icon));
    loginButton = ((TextView)hasViews.internalFindViewById(R.id.view_login_panel_login_button));
    recoverPasswordButton = hasViews.internalFindViewById(R.id.view_login_panel_recover_password);
    registerButton = hasViews.internalFindViewById(R.id.login_register_button);
    // Runs only after every child field has been assigned, so afterViews can rely on them.
    afterViews();
  }
  
  @Override
  public void setInfo(String info)
  {
    // Posted with zero delay to the main thread's queue, so the base method runs later on the UI
    // thread. This applies to each override below.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        LoginPhoneView_.super.setInfo(info);
      }
    }, 0L);
  }
  
  @Override
  protected void refreshViews()
  {
    // Lets work on other threads request a refresh without touching views off the main thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        LoginPhoneView_.super.refreshViews();
      }
    }, 0L);
  }
  
  @Override
  public void setError(String errorMessage)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        // The captured message is passed unchanged to the base setter when the task runs.
        LoginPhoneView_.super.setError(errorMessage);
      }
    }, 0L);
  }
  
  @Override
  public void setHeadline(String headline)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        LoginPhoneView_.super.setHeadline(headline);
      }
    }, 0L);
  }
  
  @Override
  public void setTitle(String title)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        LoginPhoneView_.super.setTitle(title);
      }
    }, 0L);
  }
  
  @Override
  public void setIcon(int drawable)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        // The drawable id is forwarded as given to the base class on the UI thread.
        LoginPhoneView_.super.setIcon(drawable);
      }
    }, 0L);
  }
}
