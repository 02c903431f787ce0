/*
 * Sets up an activity built on BaseCreditActivity: it fills in its dependencies, binds its toolbar
 * views and can be started through an intent builder. onCreate installs this activity's own
 * view-change notifier while init_ registers the activity as a listener and fills in the inherited
 * controller fields. It then puts back the earlier notifier and sets the blank layout. Each
 * setContentView variant fires the notifier, which calls onViewChanged to look up the toolbar
 * views. The dialog and message methods pass their superclass call to the UI thread.
 */
package at.galvevio.android.meina1.ui.credit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditConfirmOverlayActivity_ extends at.galvevio.android.meina1.ui.credit.BaseCreditActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this one so that the registration in init_ lands
        // here. The previous notifier is kept so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the inherited application, controller and subscriber
        // fields are already set when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the listener is registered, so this call triggers
        // onViewChanged and binds the toolbar views from this layout.
        setContentView(R.layout.activity_blank);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = at.galvevio.android.meina1.ui.core.MeinA1Application_.getInstance();
        activityController = at.galvevio.android.meina1.app.controller.ActivityController.get(this);
        appController = at.galvevio.android.meina1.app.controller.AppController.get((Context) this);
        subscriberManager = at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager.get(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is attached so onViewChanged can find the new views. Every
        // setContentView call rebinds the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CreditConfirmOverlayActivity_.IntentBuilder intentBuilder(Context context) {
        return new CreditConfirmOverlayActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are overwritten on each notification and become null if the current layout
        // has no view with that ID.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        View view_toolbar_close = hasViews.internalFindViewById(R.id.toolbar_close);
        // The close button is optional. If the layout has no such view, no click handler is
        // attached and no error is raised.
        if (view_toolbar_close!= null) {
            view_toolbar_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreditConfirmOverlayActivity_.this.close();
                }

            }
            );
        }
    }

    @Override
    public void dismiss(final View view) {
        // The superclass call is wrapped in a task queued for the UI thread with zero delay. show
        // and the three message methods below use the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CreditConfirmOverlayActivity_.super.dismiss(view);
                }

            }
            , 0);

    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CreditConfirmOverlayActivity_.super.show(view);
                }

            }
            , 0);

    }

    @Override
    public void showMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CreditConfirmOverlayActivity_.super.showMessage(msg);
                }

            }
            , 0);

    }

    @Override
    public void showMessageWithTitle(final String title, final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CreditConfirmOverlayActivity_.super.showMessageWithTitle(title, msg);
                }

            }
            , 0);

    }

    @Override
    public void showMessageWithTitleAndDetail(final String title, final String msg, final String detail) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CreditConfirmOverlayActivity_.super.showMessageWithTitleAndDetail(title, msg, detail);
                }

            }
            , 0);

    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<CreditConfirmOverlayActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment fragment;
        private android.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CreditConfirmOverlayActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target order: the androidx fragment, then the framework fragment, then the
            // context. The first non-null one is used.
            if (fragment!= null) {
                ((androidx.fragment.app.Fragment) fragment).startActivityForResult(intent, requestCode);
            } else {
                if (supportFragment!= null) {
                    ((android.app.Fragment) supportFragment).startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context can receive a result, so ActivityCompat passes the
                    // request code and options along.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Any other context starts the activity without a request code, so no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
