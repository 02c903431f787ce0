/*
 * Subclass of SplashScreenActivity that fills its collaborator fields, calls afterInject, and sets
 * the splash layout after super.onCreate has run. It does not register itself as a view-change
 * listener, so setContentView notifies only listeners that registered while its notifier was
 * current during init_ or super.onCreate. startInBackground is moved onto the BackgroundExecutor,
 * and SplashScreenActivityBuilder builds Intents that launch this class.
 */
package at.galvevio.android.meina1.ui.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsHelper_;
import at.galvevio.android.meina1.app.controller.AccountController_;
import at.galvevio.android.meina1.app.controller.ActivityController_;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.util.StartupHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenActivity_ extends SplashScreenActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // This activity's notifier is made current so that registrations during injection and
        // super.onCreate attach to it; the previous one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so the superclass cannot reach layout views in its
        // onCreate.
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    public static SplashScreenActivityBuilder builder_(Context context)
    {
        return new SplashScreenActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState)
    {
        application = MeinA1Application_.getInstance();
        activityController = ActivityController_.getInstance_(this);
        accountController = AccountController_.getInstance_(this);
        utilHelper = StartupHelper_.getInstance_(this);
        analyticsHelper = AnalyticsHelper_.getInstance_(this);
        // afterInject runs once all five fields are set and before super.onCreate, so it can use
        // them, but no views exist yet.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Fires the notifier after each content change; this class never registers itself, so
        // nothing here is rebound by it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void startInBackground()
    {
        // The superclass start work runs off the main thread and this call returns at once; a
        // throwable goes to the default uncaught exception handler instead of being lost in the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    SplashScreenActivity_.super.startInBackground();
                }
                catch (Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    public static class SplashScreenActivityBuilder extends ActivityIntentBuilder<SplashScreenActivityBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public SplashScreenActivityBuilder(Context context)
        {
            super(context, SplashScreenActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launch order: support fragment, framework fragment, Activity context with a result,
            // and otherwise plain startActivity, where requestCode cannot be honoured.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
