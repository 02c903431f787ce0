/*
 * Runs a scheduled network speed test as a dispatcher job. Control flows from login, to an
 * asynchronous Firebase config fetch, to a config check and a device check, and then to a
 * SpeedTest built from the SCHEDULED_* flags. A NetPerformSpeedTestListener reports the outcome
 * back through the Callback methods. Outcomes end in jobFinished, either directly or through
 * retryOrRescheduleSpeedtest. The speedTest field is set when a test is built and is later read by
 * the abort and finish callbacks. The collaborator fields are package-private and are filled in by
 * the subclass before the job starts.
 */
package at.galvevio.android.meina1.netperform;

import android.telephony.TelephonyManager;

import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.app.LoginResult;
import at.galvevio.android.meina1.app.MeinA1Config;
import at.galvevio.android.meina1.app.controller.LoginController;
import at.galvevio.android.meina1.app.preferences.PreferencesHelper;
import at.galvevio.android.meina1.ui.core.SessionManager;
import at.galvevio.android.meina1.util.AppLog;
import at.galvevio.android.meina1.util.StringHelper;
import at.galvevio.android.meina1.util.UtilityHelper;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ixvoza.netperform.speedtest.SpeedTest;
import com.ixvoza.netperform.speedtest.SpeedTestBuilder;
import com.ixvoza.netperform.speedtest.ThroughputCalculationMethod;

public class NetPerformJobService extends JobService implements NetPerformSpeedTestListener.Callback {

    private static final String logTag = NetPerformJobService.class.getSimpleName();

    /**
     * These fields start out null in this class; NetPerformJobService_.initDependencies assigns
     * them in onCreate.
     */
    NetPerformHelper netPerformHelper;

    UtilityHelper utilityHelper;

    AnalyticsTracker analyticsTracker;

    PreferencesHelper preferences;

    TelephonyManager telephonyManager;

    SessionManager sessionManager;

    LoginController loginController;

    /**
     * This is null until startSpeedtestWithConfig builds a test. onSpeedtestAborted and
     * onSpeedtestFinished dereference it without a check.
     */
    private SpeedTest speedTest;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        AppLog.debug(logTag, "onStartJob: NetPerform SDK Speedtest");
        // This call may block on a login. The subclass overrides it to run on a background
        // executor, so onStartJob returns at once.
        ensureLoggedInAndStartSpeedtest(jobParameters);
        // The job keeps running until jobFinished is called
        return true;
    }

    /**
     * A null sessionManager is treated like a logged-out user. loginController.login() returns its
     * result directly, so this method blocks the thread it runs on.
     */
    protected void ensureLoggedInAndStartSpeedtest(JobParameters jobParameters) {
        LoginResult loginResult = (sessionManager == null) ? null : sessionManager.getLoginResult();

        if (loginResult != null && loginResult.isLoginSuccess()) {
            AppLog.debug(logTag, "ensureLoggedInAndTryToStartSpeedTest: User was already logged in! Fetching Firebase config...");
            fetchFirebaseConfigAndStart(jobParameters);
        } else {
            AppLog.debug(logTag, "ensureLoggedInAndTryToStartSpeedTest: User NOT logged in! Trying to log him in...");

            loginResult = loginController.login();

            if (loginResult != null && loginResult.isLoginSuccess()) {
                AppLog.debug(logTag, "ensureLoggedInAndTryToStartSpeedTest: User has been logged in! Fetching Firebase config...");
                fetchFirebaseConfigAndStart(jobParameters);
            } else {
                AppLog.debug(logTag, "ensureLoggedInAndTryToStartSpeedTest: Login failed! Aborting NetPerform Speedtest job.");
                // A failed login counts as a failed attempt and uses up the same retry budget as a
                // failed speed test.
                retryOrRescheduleSpeedtest(jobParameters);
            }
        }
    }

    /**
     * The callback passes the fetched string, or null, straight through to
     * startSpeedtestWithConfig. The subclass posts that call to the UI thread.
     */
    private void fetchFirebaseConfigAndStart(JobParameters jobParameters) {
        netPerformHelper.fetchFirebaseConfig(rsrpCqiStringOrNull -> {
            startSpeedtestWithConfig(jobParameters, rsrpCqiStringOrNull);
        }, true);
    }

    /**
     * applyConfig runs before isConfigValid, so validation sees the applied values. An invalid
     * config ends the job with no retry and no scheduleNextSpeedtest, unlike the other failure
     * branches.
     */
    protected void startSpeedtestWithConfig(JobParameters jobParameters, String rsrpCqiStringOrNull) {
        netPerformHelper.applyConfig(rsrpCqiStringOrNull, null);

        if (netPerformHelper.isConfigValid(rsrpCqiStringOrNull)) {
            if (netPerformHelper.canStartSpeedtest()) {
                // This falls back to an empty string when the NB-IoT preference is unset.
                String nbIot = preferences.nbIotMode().getOr("");

                // The listener receives this service as its Callback, together with the same
                // JobParameters, so each outcome method can hand those parameters back to
                // jobFinished.
                NetPerformSpeedTestListener speedTestListener = new NetPerformSpeedTestListener(
                        analyticsTracker,
                        netPerformHelper,
                        nbIot,
                        this,
                        jobParameters
                );

                SpeedTestBuilder speedTestBuilder = new SpeedTestBuilder(this, speedTestListener);
                // Each measurement type comes from remote config. With the defaults, only download
                // is enabled; upload, website, HTTP ping and ICMP ping are all false.
                speedTestBuilder.setDownloadEnabled(MeinA1Config.SCHEDULED_DOWNLOAD_ENABLED.getBoolean());
                speedTestBuilder.setUploadEnabled(MeinA1Config.SCHEDULED_UPLOAD_ENABLED.getBoolean());
                speedTestBuilder.setWebPageTestEnabled(MeinA1Config.SCHEDULED_WEBSITE_ENABLED.getBoolean());
                speedTestBuilder.setPingHttpEnabled(MeinA1Config.SCHEDULED_PING_HTTP_ENABLED.getBoolean());
                speedTestBuilder.setPingIcmpEnabled(MeinA1Config.SCHEDULED_PING_ICMP_ENABLED.getBoolean());
                speedTestBuilder.setSpeedTestThroughputCalculationMethod(ThroughputCalculationMethod.SKIP_BEST10_WORST40);

                // The test is kept in a field so that later callbacks can cancel it or read its
                // download result.
                speedTest = speedTestBuilder.build();

                boolean success = speedTest.startSpeedtest();

                AppLog.debug(logTag, "Speedtest should have started now. Did it really? Started: " + success);

                // If startSpeedtest returns false, no listener callback follows, so the failure is
                // handled here.
                if (!success) {
                    retryOrRescheduleSpeedtest(jobParameters);
                }
            } else {
                // When canStartSpeedtest returns false, the job goes through the same retry and
                // reschedule path as a failed test.
                retryOrRescheduleSpeedtest(jobParameters);
                AppLog.debug(logTag, "Speedtest couldn't be started. Maybe WiFi is active or LTE is disabled.");
            }
        } else {
            // Finishing with false and without scheduleNextSpeedtest means an invalid config stops
            // this job without setting up a next run here.
            netPerformHelper.trackConfigNotValid(rsrpCqiStringOrNull, null, NetPerformHelper.TrackingContext.FROM_JOB);
            jobFinished(jobParameters, false);
        }
    }

    /**
     * While retries remain, the job is finished with true so the dispatcher runs it again. Once
     * they are used up, scheduleNextSpeedtest is called before the job is finished with false, so
     * the next run is queued before this one ends.
     */
    private void retryOrRescheduleSpeedtest(JobParameters jobParameters) {
        if(netPerformHelper.hasRetriesLeft()) {
            AppLog.debug(logTag, "Speedtest failed. Retrying...");

            trackRescheduleAfterFailure();

            // Ask the dispatcher to run the job again
            jobFinished(jobParameters, true);
        } else {
            AppLog.debug(logTag, "Speedtest failed. No more retries left. Scheduling it again...");

            netPerformHelper.scheduleNextSpeedtest();

            jobFinished(jobParameters, false);
        }
    }

    private void trackRescheduleAfterFailure() {
        // For example, the default "600" gives formatInterval(600) and an empty string gives
        // formatInterval(0). A non-numeric value would throw from Integer.parseInt.
        final String s = MeinA1Config.SCHEDULED_RESCHEDULE_INTERVAL.getString();

        final String interval = NetPerformHelper.formatInterval(
                (StringHelper.isEmpty(s)) ? 0 : Integer.parseInt(s)
        );

        analyticsTracker.trackEvent(
                "NETPERFORM_SPEEDTEST__MEASUREMENT_RESCHEDULED_AFTER_FAILURE__SAME_DAY",
                new String[]{interval}
        );
    }

    /**
     * handleSpeedtestSuccess runs before the job is finished with false, so a successful run is
     * never retried by the dispatcher.
     */
    private void onSpeedtestSuccess(JobParameters job) {
        AppLog.debug(logTag, "Speedtest successful!");

        netPerformHelper.handleSpeedtestSuccess();

        jobFinished(job, false);
    }

    /**
     * Returning false means the dispatcher does not reschedule a job the system stops. Any running
     * speedTest is not cancelled here.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        AppLog.debug(logTag, "onStopJob");

        return false;
    }

    /**
     * The running test is cancelled first, and the attempt is then counted like any other failure.
     */
    @Override
    public void onSpeedtestAborted(JobParameters jobParameters) {
        speedTest.cancelSpeedtest();
        retryOrRescheduleSpeedtest(jobParameters);
    }

    @Override
    public void onSpeedtestFailed(JobParameters jobParameters) {
        retryOrRescheduleSpeedtest(jobParameters);
    }

    @Override
    public void onSpeedtestFinished(JobParameters jobParameters) {
        // The throughput is divided by 1000 and rounded to the nearest whole number. For example,
        // 52,345,678 becomes 52345.678, which rounds to 52346. The long from Math.round is then
        // narrowed to int.
        int dlRateKbitPerSec = (int) Math.round(speedTest.getDLResult().getThroughput().doubleValue() / 1000.0);

        analyticsTracker.trackEvent(
                "NETPERFORM_SPEEDTEST__MEASUREMENT_SUCCESSFUL",
                new String[]{String.valueOf(dlRateKbitPerSec)}
        );

        onSpeedtestSuccess(jobParameters);
    }
}
