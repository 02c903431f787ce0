/*
 * Sets up an activity built on OptionGroup: it wires its dependencies, binds its toolbar views and
 * can be launched through an intent builder. While onCreate has this activity's notifier
 * installed, init_ registers for view changes and assigns the inherited application, controller
 * and subscriber fields. onCreate then restores the prior notifier and sets the blank layout.
 * Setting content fires onViewChanged, which binds the title and action views and hooks the close
 * button to close. The dialog, message and refresh methods hand their superclass call to the UI
 * thread.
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

public final class FreeUnitsFavouriteSettingsActivity_
    extends OptionGroup
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity and fired by its setContentView overrides. It gets listeners only
     * while installed as the static notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier first makes init_'s registration land in it. The returned
        // notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ has already run, so the superclass's onCreate sees the controller fields filled
        // in.
        super.onCreate(savedInstanceState);
        // After this, registrations made elsewhere go to the earlier notifier instead of this
        // activity's.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
        // Notifies only after the view tree is attached, so the ID lookups in onViewChanged can
        // succeed.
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
        // Lets the notifier reach this activity's views through HasViews. A missing ID yields
        // null.
        return findViewById(id);
    }

    /**
     * Returns a builder whose intent targets this class.
     */
    public static FreeUnitsFavouriteSettingsActivity_.IntentBuilder intentBuilder(Context context) {
        return new FreeUnitsFavouriteSettingsActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reassigned on every notification. A layout without this ID leaves the field null.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        View view_toolbar_close = hasViews.internalFindViewById(R.id.toolbar_close);
        // Guards against layouts without a close button. In that case no listener is set.
        if (view_toolbar_close!= null) {
            view_toolbar_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FreeUnitsFavouriteSettingsActivity_.this.close();
                }

            }
            );
        }
    }

    @Override
    public void dismiss(final View view) {
        // Queues the superclass dismiss on the UI thread with zero delay, so callers on other
        // threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsFavouriteSettingsActivity_.super.dismiss(view);
                }

            }
            , 0);

    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsFavouriteSettingsActivity_.super.show(view);
                }

            }
            , 0);

    }

    @Override
    public void showMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsFavouriteSettingsActivity_.super.showMessage(msg);
                }

            }
            , 0);

    }

    @Override
    public void showMessageWithTitle(final String title, final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsFavouriteSettingsActivity_.super.showMessageWithTitle(title, msg);
                }

            }
            , 0);

    }

    @Override
    public void showMessageWithTitleAndDetail(final String title, final String msg, final String detail) {
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsFavouriteSettingsActivity_.super.showMessageWithTitleAndDetail(title, msg, detail);
                }

            }
            , 0);

    }

    @Override
    public void refreshContent() {
        // Unlike the other two activities, this one also moves refreshContent to the UI thread,
        // using the same zero-delay task.
        UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    FreeUnitsFavouriteSettingsActivity_.super.refreshContent();
                }

            }
            , 0);

    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<FreeUnitsFavouriteSettingsActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment fragment;
        private android.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FreeUnitsFavouriteSettingsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The androidx fragment is tried first, then the framework fragment, then the context
            // itself.
            if (fragment!= null) {
                ((androidx.fragment.app.Fragment) fragment).startActivityForResult(intent, requestCode);
            } else {
                if (supportFragment!= null) {
                    ((android.app.Fragment) supportFragment).startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context gets a result back. ActivityCompat forwards the
                    // request code and options.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context launches without a request code, so no result is
                        // delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
