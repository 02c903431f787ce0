/*
 * Wires up the overlay activity with a blank layout: it supplies its helpers and a login-register
 * URI from resources, binds the toolbar views, posts display calls to the main thread and offers a
 * builder for starting the activity. onCreate installs annotationHelper, fills the fields, runs
 * the parent's onCreate and then inflates activity_blank, whose setContentView fires
 * onViewChanged. getBuilder returns an IntentBuilder_ made from a Context or a support Fragment,
 * and its startForResult picks who launches the intent.
 */
package at.galvevio.android.meina1.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterWebviewOverlayActivity_ extends RegisterWebviewOverlayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that receives this activity's listener registration and fires onViewChanged after
     * each setContentView.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes annotationHelper the current notifier for a moment so the registration in
        // initInjections targets it, then restores the previous one once the parent has created
        // itself.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after the parent's onCreate; the close listener is attached only at this point,
        // through onViewChanged.
        setContentView(R.layout.activity_blank);
    }

    @Override
    public<T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initInjections(Bundle savedInstanceState) {
        Resources resources_ = getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The URI string is read before super.onCreate, so the parent's onCreate can already rely
        // on loginRegisterUri.
        loginRegisterUri = resources_.getString(R.string.login_register_uri);
        app = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance(this);
        appController = AppController.getInstance((Context) this);
        subscriberManager = SubscriberManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content view binds toolbarTitle, overlayAction
        // and the close listener again.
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

    /**
     * Builder for an intent to this activity; a result can only come back through startForResult
     * when it launches from a fragment or an Activity context.
     */
    public static RegisterWebviewOverlayActivity_ .IntentBuilder_ getBuilder(Context context) {
        return new RegisterWebviewOverlayActivity_ .IntentBuilder_(context);
    }

    public static RegisterWebviewOverlayActivity_ .IntentBuilder_ getBuilder(Fragment supportFragment) {
        return new RegisterWebviewOverlayActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the title, overlay action and close view are looked up; a layout without the close
        // view gets no close listener.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        View view_close = ((View) hasViews.internalFindViewById(R.id.toolbar_close));
        if (view_close!= null) {
            view_close .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    RegisterWebviewOverlayActivity_.this.onCloseClicked();
                }

            }
            );
        }
    }

    @Override
    public void dismiss(final View target) {
        // Each display method below posts the parent's version to the main thread with no delay,
        // so callers on any thread can use them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterWebviewOverlayActivity_ .super.dismiss(target);
            }

        }
        , 0);
    }

    @Override
    public void show(final View target) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterWebviewOverlayActivity_ .super.show(target);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterWebviewOverlayActivity_ .super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showMessageWithTitle(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterWebviewOverlayActivity_ .super.showMessageWithTitle(title, message);
            }

        }
        , 0);
    }

    @Override
    public void showMessageWithTitleAndButton(final String title, final String message, final String buttonText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterWebviewOverlayActivity_ .super.showMessageWithTitleAndButton(title, message, buttonText);
            }

        }
        , 0);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisterWebviewOverlayActivity_.IntentBuilder_>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RegisterWebviewOverlayActivity_.class);
        }

        public IntentBuilder_(Fragment supportFragment) {
            // Passes the fragment's r() result to the parent as the context and keeps the fragment
            // so startForResult launches through it.
            super(supportFragment.r(), RegisterWebviewOverlayActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context;
            // any other context starts the intent without a request code. For example, a builder
            // made from a Service context takes the last branch and requestCode is ignored. The
            // support-fragment branch passes no options bundle.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the builder's context, whichever branch did the launch.
            return new PostActivityStarter(context);
        }

    }

}
