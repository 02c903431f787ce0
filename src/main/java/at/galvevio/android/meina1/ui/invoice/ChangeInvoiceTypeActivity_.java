/*
 * Connects ChangeInvoiceTypeActivity to the AndroidAnnotations runtime. It fills the parent's
 * service fields, binds toolbar views once content is set, posts the parent's UI methods to the
 * main thread, and builds intents that launch this subclass. During onCreate a private
 * OnViewChangedNotifier is made current, so initServices registers this activity with it. After
 * that, every setContentView overload fires the notifier, which calls onViewChanged. Screens are
 * started through intentFor or intentForFragment, followed by IntentBuilder.startForResult.
 */
package at.galvevio.android.meina1.ui.invoice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class ChangeInvoiceTypeActivity_ extends ChangeInvoiceTypeActivity implements HasViews, OnViewChangedListener {
    /**
     * Its only listener is this activity, which initServices registers while this notifier is
     * current.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after super.onCreate. Registrations
        // made in between go to injectionHelper, and the earlier notifier is current again
        // afterward.
        OnViewChangedNotifier previousContextInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContextInjector);
        // Content is set only after super.onCreate returns, so the bound view fields are still
        // null while the parent's onCreate runs. This call is what triggers onViewChanged.
        setContentView(R.layout.activity_blank);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initServices(Bundle savedInstanceState) {
        // This must run while injectionHelper is current. Registering at any other time would
        // attach this listener to a different notifier, and the views would never be bound.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.application = MeinA1Application_.getInstance();
        this.activityController = ActivityController.getInstance(this);
        this.appController = AppController.getInstance((Context) this);
        this.subscriberManager = SubscriberManager.getInstance(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after the layout is installed, so lookups in onViewChanged see the
        // new views.
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentForFragment(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Views are looked up again on every call, so a later setContentView rebinds them. If the
     * layout has no close view, no click handler is attached and nothing fails.
     */
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbar_title);
        this.overlayAction = (TextView) hasViews.internalFindViewById(R.id.overlay_action);
        View view_toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
        if (view_toolbarClose != null) {
            view_toolbarClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToolbarCloseClicked();
                }
            });
        }
    }

    @Override
    public void dismiss(final View view) {
        // Posts the parent's dismiss to the main thread with zero delay, so the parent's work runs
        // after this method has returned. The show and showMessage overrides below use the same
        // pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeInvoiceTypeActivity_.super.dismiss(view);
            }
        }, 0);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeInvoiceTypeActivity_.super.show(view);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeInvoiceTypeActivity_.super.showMessage(text);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String title, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeInvoiceTypeActivity_.super.showMessage(title, text);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String title, final String text, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeInvoiceTypeActivity_.super.showMessage(title, text, action);
            }
        }, 0);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment supportFragment;
        private android.app.Fragment frameworkFragment;

        public IntentBuilder(Context context) {
            super(context, ChangeInvoiceTypeActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Keeps the fragment so that startForResult can route the result back to it.
            super(fragment.r(), ChangeInvoiceTypeActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Picks the launcher in a fixed order: the support fragment, then the framework fragment,
         * then the context if it is an Activity. A context that is not an Activity falls back to
         * startActivity, which ignores requestCode, so no result is delivered.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.frameworkFragment != null) {
                this.frameworkFragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
