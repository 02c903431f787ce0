/*
 * Sets up an activity built on BaseFreeUnitsActivity: it wires its dependencies, binds its toolbar
 * views and offers a builder for starting it. onCreate temporarily installs this activity's
 * notifier so that init_ registers the activity and sets the inherited application, controller and
 * subscriber fields before the superclass's onCreate. It then restores the prior notifier and sets
 * the blank layout. Each setContentView override fires onViewChanged, which rebinds the title and
 * action text views and connects the close button. show, dismiss and the message methods run their
 * superclass versions on the UI thread.
 */
package at.galvevio.android.meina1.ui.freeunits;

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

public final class FreeUnitsLayoutSettingsActivity_
    extends at.galvevio.android.meina1.ui.freeunits.BaseFreeUnitsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init_, because it is the installed notifier at that
     * moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this notifier in and keeps the previous one so it can be restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Called after init_, so the inherited controller fields are set when the superclass's
        // onCreate executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, with the listener in place, triggers onViewChanged and binds
        // views from the blank layout.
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
        // Fires after the content is attached so onViewChanged sees the new view tree.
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
        // Gives the notifier view lookup through HasViews. It returns null when no view has the
        // ID.
        return findViewById(id);
    }

    public static FreeUnitsLayoutSettingsActivity_.IntentBuilder intentBuilder(Context context) {
        return new FreeUnitsLayoutSettingsActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Rebound on each notification. A layout without this ID leaves the field null.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        View view_toolbar_close = hasViews.internalFindViewById(R.id.toolbar_close);
        // Without a close view in the layout, no handler is attached.
        if (view_toolbar_close!= null) {
            view_toolbar_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FreeUnitsLayoutSettingsActivity_.this.close();
                }

            }
            );
        }
    }

    @Override
    public void dismiss(final View view) {
        // The superclass dismiss is queued for the UI thread with zero delay rather than called
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsLayoutSettingsActivity_.super.dismiss(view);
                }

            }
            , 0);

    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsLayoutSettingsActivity_.super.show(view);
                }

            }
            , 0);

    }

    @Override
    public void showMessage(final String msg) {
        // msg is final so the queued task can still read it when it runs.
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsLayoutSettingsActivity_.super.showMessage(msg);
                }

            }
            , 0);

    }

    @Override
    public void showMessageWithTitle(final String title, final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsLayoutSettingsActivity_.super.showMessageWithTitle(title, msg);
                }

            }
            , 0);

    }

    @Override
    public void showMessageWithTitleAndDetail(final String title, final String msg, final String detail) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsLayoutSettingsActivity_.super.showMessageWithTitleAndDetail(title, msg, detail);
                }

            }
            , 0);

    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<FreeUnitsLayoutSettingsActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment fragment;
        private android.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FreeUnitsLayoutSettingsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null target starts the activity: androidx fragment, framework
            // fragment, then the context.
            if (fragment!= null) {
                ((androidx.fragment.app.Fragment) fragment).startActivityForResult(intent, requestCode);
            } else {
                if (supportFragment!= null) {
                    ((android.app.Fragment) supportFragment).startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result, so ActivityCompat passes the
                    // request code and options.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Other contexts start the activity with no request code, so no result is
                        // delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter tied to the same context for calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
