/*
 * Sets up CancelOptionActivity_, which shows an option to cancel. onCreate injects the
 * application, controllers and subscriber manager and reads the option model from the launch
 * intent's extras before the superclass's onCreate, then sets the blank layout, which triggers
 * onViewChanged to bind the toolbar views and the close handler. setIntent reloads the option
 * whenever the intent is replaced. The show, dismiss and showText methods run their superclass
 * call on the main thread. The nested IntentBuilder puts the option into the intent under the same
 * key the activity reads, then launches it.
 */
package at.galvevio.android.meina1.ui.options;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.mobile.model.my.options.MyOptionModel;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancelOptionActivity_ extends CancelOptionBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity's registration and is fired by each setContentView override, which
     * runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration made in init_ reaches it; the
        // earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Restored only after super.onCreate, so anything the superclass registers during creation
        // also lands on this activity's notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The blank layout is set last, which fires the notification and binds the views.
        setContentView(R.layout.activity_blank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null when the id is absent; a mismatched type surfaces as ClassCastException
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        CancelOptionActivity_ _this = this;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MeinA1Application_.getInstance();
        activityController = ActivityController.getInstance_(_this);
        appController = AppController.getInstance_((Context) _this);
        subscriberManager = SubscriberManager.getInstance_(_this);
        // Reads the option before super.onCreate, so cancelOption already holds the launch
        // intent's value when the superclass's onCreate runs.
        loadOptionFromExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is attached, as the other two overloads also do.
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
        // Null when the layout has no such id.
        toolbarTitle = hasViews.internalFindViewById(R.id.toolbar_title);
        overlayAction = hasViews.internalFindViewById(R.id.overlay_action);
        {
            View view = hasViews.internalFindViewById(R.id.toolbar_close);
            // The close handler is skipped if the layout has no close button.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CancelOptionActivity_.this.close();
                    }

                }
                );
            }
        }
    }

    /**
     * Copies EXTRA_CANCEL_OPTION from the current intent into cancelOption. With no extras, or no
     * such key, the field is left as it was.
     */
    private void loadOptionFromExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("EXTRA_CANCEL_OPTION")) {
                // The stored value has to be a MyOptionModel; any other Serializable under this
                // key makes the cast throw ClassCastException.
                cancelOption = ((MyOptionModel) extras_.getSerializable("EXTRA_CANCEL_OPTION"));
            }
        }
    }

    /**
     * Reloads the option each time the activity's intent is replaced, so cancelOption follows the
     * newest intent. If the new intent lacks the extra, the earlier value stays.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadOptionFromExtras();
    }

    @Override
    public void dismiss(final View v) {
        // The superclass call is posted to the main thread with zero delay, so it runs after this
        // method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CancelOptionActivity_.super.dismiss(v);
            }

        }
        , 0L);
    }

    @Override
    public void show(final View v) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CancelOptionActivity_.super.show(v);
            }

        }
        , 0L);
    }

    @Override
    public void showText(final String text) {
        // Same main-thread hand-off for the text variants; the arguments are captured as finals.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CancelOptionActivity_.super.showText(text);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitle(final String text, final String title) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CancelOptionActivity_.super.showTextWithTitle(text, title);
            }

        }
        , 0L);
    }

    @Override
    public void showTextWithTitleAndAction(final String text, final String title, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CancelOptionActivity_.super.showTextWithTitleAndAction(text, title, action);
            }

        }
        , 0L);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment platformFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CancelOptionActivity_.class);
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the model under the key that loadOptionFromExtras reads, and casts back to this
         * builder so calls can be chained. Example:
         * createIntent(ctx).setCancelOption(option).startForResult(1) launches with the option,
         * which init_ then loads into cancelOption.
         */
        public CancelOptionActivity_.IntentBuilder setCancelOption(MyOptionModel cancelOption) {
            return ((CancelOptionActivity_.IntentBuilder) super.extra("EXTRA_CANCEL_OPTION", cancelOption));
        }

    }

}
