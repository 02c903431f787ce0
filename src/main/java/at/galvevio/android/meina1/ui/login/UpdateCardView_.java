/*
 * Subclass of UpdateCardView that injects its collaborators and fills itself with the login-panel
 * layout when it is inflated from XML. The constructor runs init_, which registers this view with
 * its own notifier. onFinishInflate then inflates view_login_panel into the view once and fires
 * that notifier, so onViewChanged binds the panel's fields and calls afterViews. The info, error,
 * headline, title, icon and reset methods hand their superclass bodies to the main thread.
 */
package at.galvevio.android.meina1.ui.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.AccountController_;
import at.galvevio.android.meina1.app.controller.UpdateController_;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2_;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.ResourceProvider_;
import at.galvevio.android.meina1.ui.core.views.TextInputAutoCompleteTextView;
import at.galvevio.android.meina1.util.DeviceUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateCardView_ extends UpdateCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the panel layout is added to this view only once.
     */
    private boolean initialized_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UpdateCardView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialized_ = false;
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        // Without this guard a second onFinishInflate would append another copy of the panel and
        // bind fields to whichever copy findViewById reaches first.
        if (!initialized_)
        {
            initialized_ = true;
            // This view is passed as the parent, so the panel's views become its children and are
            // attached.
            inflate(getContext(), R.layout.view_login_panel, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs after binding, so it sees populated fields.
        super.onFinishInflate();
    }

    private void init_()
    {
        // Registration must happen while onViewChangedNotifier_ is current, or this view's
        // notifier would never call onViewChanged; the old notifier is restored at the end so
        // enclosing components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        application = MeinA1Application_.getInstance();
        deviceUtils = DeviceUtils_.getInstance_(getContext());
        preferenceStore = PreferenceStore2_.getInstance_(getContext());
        accountController = AccountController_.getInstance_(getContext());
        resourceProvider = ResourceProvider_.getInstance_(getContext());
        helper = UpdateController_.getInstance_(getContext());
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
        // Lookups search only this view's subtree; a missing id leaves the field null, and
        // afterViews then runs with that null.
        usernameField = (TextInputAutoCompleteTextView)hasViews.internalFindViewById(R.id.view_login_panel_username);
        passwordField = (TextInputAutoCompleteTextView)hasViews.internalFindViewById(R.id.view_login_panel_password);
        passwordLayout = hasViews.internalFindViewById(R.id.view_login_panel_password_layout);
        usernameLayout = hasViews.internalFindViewById(R.id.view_login_panel_username_layout);
        usernameInfo = hasViews.internalFindViewById(R.id.view_login_panel_username_info);
        errorView = hasViews.internalFindViewById(R.id.view_login_panel_error);
        errorMessage = (TextView)hasViews.internalFindViewById(R.id.view_login_panel_error_message);
        infoText = (TextView)hasViews.internalFindViewById(R.id.view_login_panel_info);
        headlineText = (TextView)hasViews.internalFindViewById(R.id.view_login_panel_headline);
        titleText = (TextView)hasViews.internalFindViewById(R.id.view_login_panel_title);
        iconView = (ImageView)hasViews.internalFindViewById(R.id.view_login_panel_icon);
        loginButton = (TextView)hasViews.internalFindViewById(R.id.view_login_panel_login_button);
        recoverPasswordView = hasViews.internalFindViewById(R.id.view_login_panel_recover_password);
        registerButton = hasViews.internalFindViewById(R.id.login_register_button);
        afterViews();
        afterViews();
    }

    @Override
    public void setInfo(final String text)
    {
        // Queued onto the main thread, so a background caller may set the info text; the change is
        // not yet visible when this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                UpdateCardView_.super.setInfo(text);
            }

        }
, 0L);
    }

    @Override
    protected void resetViews()
    {
        // Same-delay tasks run in posting order, so a reset runs after any setter tasks posted
        // before it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                UpdateCardView_.super.resetViews();
            }

        }
, 0L);
    }

    @Override
    public void setError(final String errorText)
    {
        // The error text is captured as a final and applied later on the main thread; a null value
        // is passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                UpdateCardView_.super.setError(errorText);
            }

        }
, 0L);
    }

    @Override
    public void setHeadline(final String text)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                UpdateCardView_.super.setHeadline(text);
            }

        }
, 0L);
    }

    @Override
    public void setTitle(final String text)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                UpdateCardView_.super.setTitle(text);
            }

        }
, 0L);
    }

    @Override
    public void setIcon(final int iconResId)
    {
        // The resource id is passed on as given and is resolved only when the queued superclass
        // call runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                UpdateCardView_.super.setIcon(iconResId);
            }

        }
, 0L);
    }
}
