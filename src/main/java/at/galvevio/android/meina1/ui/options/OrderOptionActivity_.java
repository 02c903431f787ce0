/*
 * Sets up OrderOptionActivity_. onCreate injects the application, the activity and app controllers
 * and the subscriber manager before the superclass's onCreate, then sets the blank layout. That
 * triggers onViewChanged, which binds the toolbar title and overlay action and wires the close
 * button. The show, dismiss and showText methods pass their superclass call to the UI-thread
 * executor. The nested IntentBuilder, obtained from createIntent, decides in startForResult which
 * component launches the screen.
 */
package at.galvevio.android.meina1.ui.options;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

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

public final class OrderOptionActivity_ extends OrderOptionBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier this activity registers on in init_; each setContentView override fires it to call
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so the registration
        // targets this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection comes first, so the superclass's onCreate runs with these fields assigned.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier comes back once creation is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notification that binds the toolbar views.
        setContentView(R.layout.activity_blank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An id missing from the layout returns null; the unchecked cast to T can only fail where
        // the caller assigns the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OrderOptionActivity_ _this = this;
        // Attaches to the notifier installed in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance_(_this);
        appController = AppController.getInstance_((Context) _this);
        subscriberManager = SubscriberManager.getInstance_(_this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call guarantees the views exist when onViewChanged looks them
        // up; the other overloads keep the same order.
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

    public static IntentBuilder createIntent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no view with that id.
        toolbarTitle = hasViews.internalFindViewById(R.id.toolbar_title);
        overlayAction = hasViews.internalFindViewById(R.id.overlay_action);
        {
            View view = hasViews.internalFindViewById(R.id.toolbar_close);
            // No close button in the layout means no close handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderOptionActivity_.this.close();
                    }

                }
                );
            }
        }
    }

    @Override
    public void dismiss(final View v) {
        // Queues the superclass call on the main thread with no delay; it does not run inside this
        // method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderOptionActivity_.super.dismiss(v);
            }

        }
        , 0L);
    }

    @Override
    public void show(final View v) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderOptionActivity_.super.show(v);
            }

        }
        , 0L);
    }

    @Override
    public void showText(final String text) {
        // The text variants use the same hand-off and read their final arguments when the task
        // runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderOptionActivity_.super.showText(text);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitle(final String text, final String title) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderOptionActivity_.super.showTextWithTitle(text, title);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitleAndAction(final String text, final String title, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderOptionActivity_.super.showTextWithTitleAndAction(text, title, action);
            }

        }
        , 0L);
    }

    /**
     * The intent, context and lastOptions used here come from the ActivityIntentBuilder base.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment platformFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, OrderOptionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (platformFragment!= null) {
                    platformFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // With an Activity as context, the result returns to that Activity under
                        // requestCode, with lastOptions applied.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
