/*
 * Binds the password-change screen's helpers and views and sends its UI and save calls to the
 * right threads around the PasswordEditActivity logic. onCreate fills the helper fields, lets the
 * parent create itself, then inflates the layout. Each setContentView notifies annotationHelper,
 * which calls onViewChanged to look up views, attach the close and overlay click listeners and run
 * initViews. submit runs the parent's submit on a background thread, while the display and result
 * methods each post the parent's version to the main thread.
 */
package at.galvevio.android.meina1.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.exception.ValidationException;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.mobile.PasswordProvider;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.ui.core.ResourceProvider;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordEditActivity_ extends PasswordEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier: the listener registered in initInjections lands here, and every
     * setContentView call fires it so the views are bound again.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this activity's notifier in as the current one so that
        // registerOnViewChangedListener in initInjections attaches to annotationHelper; the
        // previous notifier is put back right after super.onCreate so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Helpers are set before super.onCreate so the parent's onCreate can already use them;
        // view fields stay null until setContentView below.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here, after the parent's onCreate, triggers onViewChanged, which
        // binds the views and runs initViews.
        setContentView(R.layout.activity_password_edit);
    }

    @Override
    public<T extends View>T internalFindViewById(int id) {
        // Lets the notifier look up views through the activity; an id that is not in the current
        // layout yields null.
        return findViewById(id);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance(this);
        appController = AppController.getInstance((Context) this);
        subscriberManager = SubscriberManager.getInstance(this);
        passwordProvider = PasswordProvider.getInstance(this);
        resourceProvider = ResourceProvider.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the layout changes, so all view fields and click listeners
        // are bound to the new hierarchy and initViews runs again.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams p) {
        super.setContentView(view, p);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null; only the close view and overlayAction are
        // null-checked before use.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        fullscreenOverlay = ((View) hasViews.internalFindViewById(R.id.fullscreen_overlay));
        oldPasswordInput = ((EditText) hasViews.internalFindViewById(R.id.activity_password_edit_old_password));
        newPasswordInput = ((EditText) hasViews.internalFindViewById(R.id.activity_password_edit_new_password));
        repeatPasswordInput = ((EditText) hasViews.internalFindViewById(R.id.activity_password_edit_repeat_new_password));
        View view_close = ((View) hasViews.internalFindViewById(R.id.toolbar_close));
        if (view_close!= null) {
            view_close .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PasswordEditActivity_.this.onCloseClicked();
                }

            }
            );
        }
        if (overlayAction!= null) {
            overlayAction.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onOverlayActionClicked();
                }

            }
            );
        }
        // initViews runs last so it sees every bound view field and listener.
        initViews();
    }

    @Override
    public void dismiss(final View target) {
        // Posts the parent call to the main thread with no delay, so dismiss, show and the message
        // and result methods below can be called from the background thread that submit uses.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.dismiss(target);
            }

        }
        , 0);
    }

    @Override
    public void show(final View target) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.show(target);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showMessageWithTitle(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.showMessageWithTitle(title, message);
            }

        }
        , 0);
    }

    @Override
    public void showMessageWithTitleAndButton(final String title, final String message, final String buttonText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.showMessageWithTitleAndButton(title, message, buttonText);
            }

        }
        , 0);
    }

    @Override
    protected void showValidationError(final ValidationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.showValidationError(e);
            }

        }
        , 0);
    }

    @Override
    protected void onSaveSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.onSaveSuccess();
            }

        }
        , 0);
    }

    @Override
    protected void showError(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PasswordEditActivity_ .super.showError(message);
            }

        }
        , 0);
    }

    @Override
    protected void submit() {
        // Runs the parent's submit on a background thread (empty id and serial, no delay), so it
        // must not touch views directly; its UI feedback goes through the main-thread overrides
        // above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PasswordEditActivity_ .super.submit();
                } catch (Throwable exception) {
                    // Any throwable is passed to the default uncaught-exception handler on the
                    // worker thread, so a failing save is not silently dropped inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

}
