/*
 * Supplies the dependencies and thread handling for NetPerformJobService. onCreate fills the
 * collaborator fields before calling super.onCreate. ensureLoggedInAndStartSpeedtest, which can
 * block on login, runs on a BackgroundExecutor. startSpeedtestWithConfig and the three speed-test
 * callbacks are posted to the UI thread with no delay. As a result, building the test, reading
 * speedTest and calling jobFinished all happen on the single UI thread, one after another.
 */
package at.galvevio.android.meina1.netperform;

import android.content.Context;
import android.telephony.TelephonyManager;

import at.galvevio.android.meina1.analytics.AnalyticsFactory;
import at.galvevio.android.meina1.app.controller.LoginControllerFactory;
import at.galvevio.android.meina1.app.preferences.PreferencesHelper;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.util.UtilityFactory;

import com.firebase.jobdispatcher.JobParameters;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class NetPerformJobService_ extends NetPerformJobService {

    /**
     * The session manager is the application singleton. The other collaborators come from their
     * factories, with this service as the context.
     */
    private void initDependencies() {
        preferences = new PreferencesHelper(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        sessionManager = MeinA1Application_.getInstance();
        loginController = LoginControllerFactory.getInstance(this);
        netPerformHelper = NetPerformHelperFactory.getInstance(this);
        utilityHelper = UtilityFactory.getInstance(this);
        analyticsTracker = AnalyticsFactory.getInstance(this);
    }

    @Override
    public void onCreate() {
        // The fields are assigned before super.onCreate, so they are in place before the
        // dispatcher can call onStartJob.
        initDependencies();
        super.onCreate();
    }

    /**
     * Whichever thread the config-fetch callback arrives on, the base method runs on the UI
     * thread, where it builds and starts the SpeedTest.
     */
    @Override
    protected void startSpeedtestWithConfig(JobParameters jobParameters, final String rsrpCqiStringOrNull) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                NetPerformJobService_.super.startSpeedtestWithConfig(jobParameters, rsrpCqiStringOrNull);
            }
        }, 0L);
    }

    /**
     * The listener callbacks are posted to the UI thread, so they run one after another and after
     * startSpeedtestWithConfig has assigned speedTest.
     */
    @Override
    public void onSpeedtestAborted(final JobParameters jobParameters) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                NetPerformJobService_.super.onSpeedtestAborted(jobParameters);
            }
        }, 0L);
    }

    @Override
    public void onSpeedtestFailed(final JobParameters jobParameters) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                NetPerformJobService_.super.onSpeedtestFailed(jobParameters);
            }
        }, 0L);
    }

    @Override
    public void onSpeedtestFinished(final JobParameters jobParameters) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                NetPerformJobService_.super.onSpeedtestFinished(jobParameters);
            }
        }, 0L);
    }

    /**
     * Login can block, so the base logic runs off the main thread, and onStartJob returns
     * immediately.
     */
    @Override
    protected void ensureLoggedInAndStartSpeedtest(final JobParameters jobParameters) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0L,"") {
            @Override
            public void execute() {
                try {
                    NetPerformJobService_.super.ensureLoggedInAndStartSpeedtest(jobParameters);
                } catch (Throwable e) {
                    // Any Throwable from the background task is passed to the default
                    // uncaught-exception handler instead of being dropped silently by the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
