/*
 * Completes the login panel view by loading its strings and shared services at construction,
 * inflating its layout once the XML parent finishes, and then binding the child views. The
 * constructor fills the resource and service fields and registers this view with its own notifier.
 * onFinishInflate inflates view_login_panel into the view and notifies it, which runs
 * onViewChanged to look up the children, attach click handlers and call the base setup methods.
 * The setters and refreshViews are posted to the main thread, so callers on any thread can use
 * them.
 */
package at.galvevio.android.meina1.ui.login;

import android.content.Context;
import android.content.res.Resources;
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

public final class LoginPanelView_
  extends LoginPanelBase
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate so the layout is inflated at most once even if the callback
   * repeats.
   */
  private boolean panelInflated = false;
  /**
   * Notifier private to this view; it carries the single onViewChanged callback that binds
   * children after inflation.
   */
  private final OnViewChangedNotifier panelViewHelper = new OnViewChangedNotifier();
  
  public LoginPanelView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Runs inside the constructor, before any child view exists, so only fields that need no
    // layout are filled here.
    initResourcesAndServices();
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!panelInflated)
    {
      panelInflated = true;
      // Adds the layout's children directly under this view; notifying afterwards lets
      // onViewChanged find them by id.
      inflate(getContext(), R.layout.view_login_panel, this);
      panelViewHelper.notifyViewChanged(this);
    }
    // Called after the children exist, so the parent's own finish logic sees a complete hierarchy.
    super.onFinishInflate();
  }
  
  private void initResourcesAndServices()
  {
    // Swapped in only around the registration, so this view's listener goes to panelViewHelper and
    // not to an outer notifier, such as one an activity installs during its own creation.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(panelViewHelper);
    Resources resources_ = getContext().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // URIs and the error text are read once from resources here, so later handlers need no Context
    // lookups.
    recoverPasswordUri = resources_.getString(R.string.login_recover_password_uri);
    invalidUsernameError = resources_.getString(R.string.error_login_invalid_username);
    registerUri = resources_.getString(R.string.login_register_uri);
    application = MeinA1Application_.getInstance();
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
    // Children are looked up by id in the inflated layout; an id the layout lacks leaves its field
    // null.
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
    // Each handler is attached only if its button exists in the layout, and each delegates
    // straight to the matching base class method.
    if (loginButton != null) {
      this.loginButton.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          LoginPanelView_.this.onLoginClicked();
        }
      });
    }
    if (registerButton != null) {
      this.registerButton.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          LoginPanelView_.this.onRegisterClicked();
        }
      });
    }
    if (recoverPasswordButton != null) {
      this.recoverPasswordButton.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          LoginPanelView_.this.onRecoverPasswordClicked();
        }
      });
    }
    afterViews();
    afterViews();
    // Runs last, after every child field is assigned and afterViews has run.
    setUpViews();
  }
  
  @Override
  public void setInfo(String info)
  {
    // Posted with zero delay to the main thread's queue, so the base setter runs later on the UI
    // thread and not before this method returns. The same holds for every override below.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        LoginPanelView_.super.setInfo(info);
      }
    }, 0L);
  }
  
  @Override
  protected void refreshViews()
  {
    // Lets code on a background thread request a redraw without touching views off the main
    // thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        LoginPanelView_.super.refreshViews();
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
        // The message captured when the task was created is passed unchanged once the task runs.
        LoginPanelView_.super.setError(errorMessage);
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
        LoginPanelView_.super.setHeadline(headline);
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
        LoginPanelView_.super.setTitle(title);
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
        // The drawable id is passed through as given; resolving it is left to the base class.
        LoginPanelView_.super.setIcon(drawable);
      }
    }, 0L);
  }
}
