/*
 * Subclass of CallForwardingActivity that injects its dependencies, binds views and the close
 * click, and moves UI calls onto the main thread. onCreate installs this activity's notifier,
 * fills the parent's fields, then runs the parent's onCreate. When the parent sets its content
 * view, the notifier calls onViewChanged to look up the toolbar views. The dismiss, show and
 * showMessage overloads post the parent versions to the UI thread. The nested Builder makes an
 * intent for this class and starts it from a fragment, an activity or a plain context.
 */
package at.galvevio.android.meina1.ui.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.SessionController;
import at.galvevio.android.meina1.mwc.core.subscriber.EventSubscriber;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallForwardingActivity_
    extends CallForwardingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this listener on whichever notifier is current, so ours is swapped in
        // first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        appController = AppController.getInstance_(this);
        sessionController = SessionController.getInstance_((Context) this);
        eventSubscriber = EventSubscriber.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload fires the notifier only after the layout is attached, so
        // onViewChanged can find its views.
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

    /**
     * Launch entry point, for example intentBuilder(context).startForResult(1).
     */
    public static CallForwardingActivity_.Builder intentBuilder(Context context) {
        return new CallForwardingActivity_.Builder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null, because only the close button is
        // checked for null.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        overlayAction = ((TextView) hasViews.internalFindViewById(R.id.overlay_action));
        {
            View view = hasViews.internalFindViewById(R.id.toolbar_close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CallForwardingActivity_.this.onCloseClicked();
                    }

                });
            }
        }
    }

    @Override
    public void dismiss(final View view) {
        // Posts the parent's dismiss to the UI thread with an empty id and zero delay, so it may
        // be called from any thread; the show and showMessage overloads below do the same.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CallForwardingActivity_.super.dismiss(view);
            }

        }
        , 0);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CallForwardingActivity_.super.show(view);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CallForwardingActivity_.super.showMessage(message);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CallForwardingActivity_.super.showMessage(message, action);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final String message, final String action, final String coeName) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CallForwardingActivity_.super.showMessage(message, action, coeName);
            }

        }
        , 0);
    }

    public static class Builder
        extends ActivityIntentBuilder<CallForwardingActivity_.Builder>
    {

        /**
         * startForResult prefers supportFragment, then fragment; when both are null it falls back
         * to the context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Builder(Context context) {
            super(context, CallForwardingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the support fragment first; note that this path passes no
            // lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so requestCode is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context for follow-up calls made after the activity starts.
            return new PostActivityStarter(context);
        }

    }

}
