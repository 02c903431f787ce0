/*
 * Subclass of WifiCardView that fills in its collaborators and, on inflation from XML, builds
 * itself from the login-panel layout. The constructor calls init_, which registers the view with
 * its own notifier. The first onFinishInflate inflates view_login_panel into the view and fires
 * the notifier, so onViewChanged binds the panel fields and calls afterViews. The text, error,
 * icon and reset methods hand their superclass bodies to the main-thread queue.
 */
package at.galvevio.android.meina1.ui.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.AccountController_;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2_;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.ResourceProvider_;
import at.galvevio.android.meina1.ui.core.views.TextInputAutoCompleteTextView;
import at.galvevio.android.meina1.util.DeviceUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WifiCardView_ extends WifiCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guard for onFinishInflate: true once the panel layout has been added, so it is never added
     * twice.
     */
    private boolean initialized_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WifiCardView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialized_ = false;
        // init_ runs inside the constructor, before onFinishInflate, so the listener is registered
        // before the notifier can fire.
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        if (!initialized_)
        {
            initialized_ = true;
            // Attaches the inflated panel under this view; a repeated call would add a second copy
            // of the panel.
            inflate(getContext(), R.layout.view_login_panel, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called after binding, so the superclass sees populated fields.
        super.onFinishInflate();
    }

    private void init_()
    {
        // This view's notifier is current only while init_ runs; the registration below therefore
        // lands on onViewChangedNotifier_, and the outer notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        // The collaborators are looked up with this view's context; unlike UpdateCardView_, no
        // update controller is set here.
        deviceUtils = DeviceUtils_.getInstance_(getContext());
        preferenceStore = PreferenceStore2_.getInstance_(getContext());
        accountController = AccountController_.getInstance_(getContext());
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
        // Each lookup is confined to this view's subtree; an absent id gives null and a view of
        // the wrong type throws ClassCastException.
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
        // Queued onto the main thread with zero delay, so the new text appears only after this
        // method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WifiCardView_.super.setInfo(text);
            }

        }
, 0L);
    }

    @Override
    protected void resetViews()
    {
        // Runs after any setter tasks already queued, since same-delay tasks run in posting order.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WifiCardView_.super.resetViews();
            }

        }
, 0L);
    }

    @Override
    public void setError(final String errorText)
    {
        // The error text is held by the queued task and applied on the main thread, null included.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WifiCardView_.super.setError(errorText);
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
                WifiCardView_.super.setHeadline(text);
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
                WifiCardView_.super.setTitle(text);
            }

        }
, 0L);
    }

    @Override
    public void setIcon(final int iconResId)
    {
        // The icon id is forwarded unchanged; it is resolved only when the queued call runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WifiCardView_.super.setIcon(iconResId);
            }

        }
, 0L);
    }
}
