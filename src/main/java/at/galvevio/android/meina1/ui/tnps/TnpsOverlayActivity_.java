/*
 * Completes the overlay activity by wiring its collaborators, reading the serializable rspModel
 * extra from the launching intent and binding the toolbar views once a content view is set.
 * onCreate fills the fields before the base onCreate runs, then sets a blank layout. The
 * setContentView override fires the notifier, which runs onViewChanged. The show, dismiss and
 * message methods re-post the base implementation onto the main thread. The nested builder creates
 * the launch intent, stores the model under the same "rspModel" key that loadRspModel reads, and
 * starts the activity from a fragment, an activity or a plain context.
 */
package at.galvevio.android.meina1.ui.tnps;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TnpsOverlayActivity_
    extends TnpsBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; initFields registers onViewChanged with it, and each
     * setContentView overload below fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the library's current notifier so the registration inside initFields
        // attaches to this instance; the previous one is restored right after super.onCreate so
        // other components' registrations are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate so the controllers, subscriber manager and rspModel are
        // already set if the base class's onCreate reads them.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // the setContentView override notifies viewNotifier directly.
        setContentView(at.galvevio.android.meina1.R.layout.activity_blank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a view of another class fails
        // with ClassCastException at the cast in onViewChanged, not here.
        return(T) findViewById(id);
    }

    private void initFields(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which onCreate has just set to
        // viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance(this);
        appController = AppController.getInstance((Context) this);
        subscriberManager = SubscriberManager.getInstance(this);
        // Reads the model from the intent extras; a missing extra leaves rspModel unchanged.
        loadRspModel();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged so the toolbar fields are rebound against the new content; the other
        // two overloads do the same.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static TnpsOverlayActivity_Builder builder(Context context) {
        return new TnpsOverlayActivity_Builder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Either of these stays null if the layout lacks the id; the close button below is checked
        // for null but these two are not.
        toolbarTitle = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.toolbar_title));
        overlayAction = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.overlay_action));
        View innerView_toolbarClose = finder.internalFindViewById(at.galvevio.android.meina1.R.id.toolbar_close);
        // If the layout has no close view, no click listener is attached and close cannot be
        // reached through it.
        if (innerView_toolbarClose!= null) {
            innerView_toolbarClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The qualified this refers to the activity, not the anonymous listener.
                    TnpsOverlayActivity_.this.close();
                }

            }
            );
        }
    }

    private void loadRspModel() {
        // getExtras returns null when the intent carries no extras, hence the outer check.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("rspModel")) {
                // Replaces rspModel only when the key is present, so an intent without it keeps
                // the earlier model rather than clearing it.
                rspModel = ((RspModel) extras_.getSerializable("rspModel"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the model so rspModel follows the replacement intent instead of the one the
        // activity was created with.
        loadRspModel();
    }

    @Override
    public void dismiss(final View view) {
        // Posts the base dismiss to the main-thread handler with zero delay and an empty id. The
        // call is queued, so even on the main thread it runs after the current message rather than
        // inline. The other UI methods below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calling super here, not this.dismiss, runs the base implementation; the override
                // would just post itself again.
                TnpsOverlayActivity_.super.dismiss(view);
            }

        }
        , 0);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TnpsOverlayActivity_.super.show(view);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TnpsOverlayActivity_.super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showMessageWithTitle(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TnpsOverlayActivity_.super.showMessageWithTitle(title, message);
            }

        }
        , 0);
    }

    @Override
    public void showMessageWithTitleAndAction(final String title, final String message, final String actionText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TnpsOverlayActivity_.super.showMessageWithTitleAndAction(title, message, actionText);
            }

        }
        , 0);
    }

    /**
     * Builds an intent that targets the overlay activity and launches it; extras added through
     * withRspModel travel in that intent.
     */
    public static class TnpsOverlayActivity_Builder
        extends ActivityIntentBuilder<TnpsOverlayActivity_Builder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public TnpsOverlayActivity_Builder(Context context) {
            super(context, TnpsOverlayActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch precedence is support fragment, then platform fragment, then an Activity
            // context; only those paths can deliver a result for requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot start for result, so requestCode is
                        // dropped and the activity is simply started with the last options.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public TnpsOverlayActivity_Builder withRspModel(RspModel value) {
            // The key must match the one loadRspModel reads; the model is put in as a Serializable
            // extra and read back with getSerializable.
            return super.extra("rspModel", value);
        }

    }

}
