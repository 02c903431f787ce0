/*
 * Wires the speedtest job service's collaborators and routes its lifecycle calls onto fixed
 * threads. onCreate fills the inherited fields through initServices before the base onCreate runs.
 * Every speedtest and job callback is handed to the UI thread through UiThreadExecutor with no
 * delay and then forwarded to the same method of SpeedtestJobServiceBase; runJob alone goes to
 * BackgroundExecutor.
 */
package at.galvevio.android.meina1.netperform;

import android.telephony.TelephonyManager;

import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.util.DataFactory;

import com.ixvoza.netperform.speedtest.SpeedTestBuilder;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class NetPerformSpeedtestJobService_ extends SpeedtestJobServiceBase {

    /**
     * Assigns the inherited fields from singletons and system services; onCreate calls it before
     * super.onCreate so they are set by the time the base class's onCreate executes.
     */
    private void initServices() {
        this.preferenceStore = new PreferenceStore(this);
        // "phone" is the name behind Context.TELEPHONY_SERVICE.
        this.telephonyManager = (TelephonyManager) getSystemService("phone");
        this.app = MeinA1Application_.getInstance();
        this.controller = AccountController.getInstance(this);
        this.dependencies = AppDependencies.getInstance(this);
        this.dataFactory = DataFactory.getInstance(this);
    }

    @Override
    public void onCreate() {
        initServices();
        super.onCreate();
    }

    @Override
    protected void startSpeedTest(final SpeedTestBuilder speedTestBuilder) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.startSpeedTest(speedTestBuilder);
            }
        }, 0);
    }

    @Override
    protected void finishJob(final com.firebase.jobdispatcher.q params, final String str) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.finishJob(params, str);
            }
        }, 0);
    }

    @Override
    protected void onSpeedTestSuccess(final com.firebase.jobdispatcher.q params) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.onSpeedTestSuccess(params);
            }
        }, 0);
    }

    @Override
    protected void stopSpeedTest() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.stopSpeedTest();
            }
        }, 0);
    }

    @Override
    protected void onSpeedTestFailure(final com.firebase.jobdispatcher.q params) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.onSpeedTestFailure(params);
            }
        }, 0);
    }

    @Override
    public void retryJob(final com.firebase.jobdispatcher.q params) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.retryJob(params);
            }
        }, 0);
    }

    @Override
    public void rescheduleJob(final com.firebase.jobdispatcher.q params) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.rescheduleJob(params);
            }
        }, 0);
    }

    @Override
    public void skipJob(final com.firebase.jobdispatcher.q params) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NetPerformSpeedtestJobService_.super.skipJob(params);
            }
        }, 0);
    }

    @Override
    protected void runJob(final com.firebase.jobdispatcher.q params) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NetPerformSpeedtestJobService_.super.runJob(params);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }
}
