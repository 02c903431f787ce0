/*
 * Controls the NetPerform SDK and a scheduled speedtest job from a consent type string and remote
 * config values. onConsentStatusChanged starts or stops the SDK through NetPerformContext in
 * anonymous or personalized mode, then schedules or cancels the job based on consent, SDK state,
 * permissions and remote flags. Job state is shared between PreferenceStore (scheduled flag, retry
 * count, last retry time) and the JobScheduler built by initScheduler, which must run before any
 * scheduling or cancelling. Start times are spread over a configured daily window by the phone
 * number, and the success, failure and retry entry points feed job results back into rescheduling.
 */
package at.galvevio.android.meina1.netperform;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;

import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.app.preferences.PreferenceStore;
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.common.ConsentStore;
import at.galvevio.android.meina1.schedule.JobScheduler;
import at.galvevio.android.meina1.util.AppLogger;
import at.galvevio.android.meina1.util.RemoteConfig;
import at.galvevio.android.meina1.util.StringUtils;

import com.ixvoza.netperform.NetPerformContext;
import com.ixvoza.netperform.NetPerformStateListener;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class NetPerformHelper {

    /**
     * Remote config key whose boolean must be true, together with the SDK not being disabled
     * remotely, for isSdkEnabled to allow starting.
     */
    protected static final String NETPERFORM_SDK_ENABLED = "netperformsdk_enabled";
    /**
     * Remote config key for the separate speedtest switch checked in isSpeedtestPossible.
     */
    private static final String NETPERFORM_SPEEDTEST_ENABLED = "netperform_speedtest_enabled";

    Context context;

    PreferenceStore preferenceStore;

    RemoteConfig remoteConfig;

    ConsentStore consentStore;

    /**
     * Source of SIM state, operator, network type, cell info and line number for the speedtest
     * conditions and the start offset.
     */
    TelephonyManager telephonyManager;

    ConnectivityManager connectivityManager;

    /**
     * True only while the body of scheduleSpeedtest runs.
     */
    private boolean scheduling;
    private JobScheduler jobScheduler;
    private AnalyticsTracker analyticsTracker;

    /**
     * The same listener object is passed to every start and stop call on NetPerformContext.
     */
    private NetPerformStateListener stateListener = new NetPerformStateListenerImpl();

    /**
     * Builds the only JobScheduler from the remote reschedule interval string; scheduleSpeedtest
     * and cancelSpeedtest dereference jobScheduler, so this must run first.
     */
    void initScheduler() {
        String scheduledJobSchedule = remoteConfig.getString("scheduled_reschedule_interval");
        jobScheduler = new JobScheduler(context, scheduledJobSchedule, NetPerformSpeedtestJobService_.class);
    }

    public void setAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Start failures are only printed, so callers learn whether the SDK runs only through
     * NetPerformContext.isOptedIn.
     */
    private void startAnonymousSdk() {
        try {
            NetPerformContext.start(stateListener);
            AppLogger.debug(getClass().getSimpleName(), "NetPerform SDK started in ANONYMOUS mode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty id from the consent store falls back to the id saved by an earlier call, or an
     * empty string; a non-empty id is saved first so later calls without one reuse it. Without the
     * SDK's required permissions it starts anonymous mode instead, and if the SDK then reports not
     * personalized, a later PERSONALIZED change calls this again.
     */
    private void startPersonalizedSdk(String consentStoreUserId) {
        try {
            String userId;
            if (StringUtils.isEmpty(consentStoreUserId)) {
                userId = preferenceStore.netPerformUserId().getOr("");
            } else {
                preferenceStore.edit().netPerformUserId().put(consentStoreUserId).apply();
                userId = consentStoreUserId;
            }

            if (hasRequiredPermissions()) {
                NetPerformContext.startPersonalized(stateListener, userId);
                AppLogger.debug(getClass().getSimpleName(), "NetPerform SDK started in PERSONAL mode");
            } else {
                NetPerformContext.start(stateListener);
                AppLogger.debug(getClass().getSimpleName(), "NetPerform SDK started in ANONYMOUS mode due to missing permissions (would be personal otherwise)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopSdk() {
        try {
            NetPerformContext.stop(stateListener);
            AppLogger.debug(getClass().getSimpleName(), "NetPerform SDK stopped");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPersonalizedSdk() {
        try {
            NetPerformContext.stopPersonalized(stateListener);
            AppLogger.debug(getClass().getSimpleName(), "NetPerform SDK personal mode stopped");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SDK start or stop step runs before applyConsent because isConsentGranted reads
     * NetPerformContext.isOptedIn, so the scheduling decision sees the state just set. With the
     * SDK disabled, isSpeedtestPossible fails and the job is cancelled; trackingContext only
     * supplies the analytics title.
     */
    public void onConsentStatusChanged(String consentType, String userId, TrackingContext trackingContext) {
        AppLogger.debug(getClass().getSimpleName(), "New NetPerform status! consentType: " + consentType);
        boolean isSdkEnabled = isSdkEnabled();
        AppLogger.debug(getClass().getSimpleName(), "SDK generally enabled: " + isSdkEnabled + ", running: " + NetPerformContext.isOptedIn() + ", status: " + consentType);
        if (!isSdkEnabled || StringUtils.isEmpty(consentType)) {
            stopSdkIfOptedIn();
        } else {
            applyConsentChange(consentType, userId);
        }
        applyConsent(consentType, trackingContext);
    }

    /**
     * Only starts, never stops: the SDK must be enabled and not yet opted in, and the consent type
     * picks anonymous or personalized mode; any other string, NO_CONSENT included, does nothing.
     */
    void applyConsentStatus(String consentType, String userId) {
        if (!"NO_CONSENT".equals(consentType) && isSdkEnabled() && !NetPerformContext.isOptedIn()) {
            if ("ANONYMOUS".equals(consentType)) {
                startAnonymousSdk();
            } else if ("PERSONALIZED".equals(consentType)) {
                startPersonalizedSdk(userId);
            }
        }
    }

    /**
     * Stops personal mode before the general stop, the same order applyConsentChange uses.
     */
    private void stopSdkIfOptedIn() {
        if (NetPerformContext.isOptedIn()) {
            if (NetPerformContext.isPersonalized()) {
                stopPersonalizedSdk();
            }
            stopSdk();
        }
    }

    /**
     * Needs all three: consent other than NO_CONSENT, the SDK reporting opted in, and
     * isSpeedtestPossible; an empty string passes the first test, so the result then rests on the
     * SDK state.
     */
    boolean isConsentGranted(String consentType) {
        return !"NO_CONSENT".equals(consentType)
                && NetPerformContext.isOptedIn()
                && isSpeedtestPossible();
    }

    /**
     * Both halves come from the SDK: its opted-in state and its list of required permissions.
     */
    public boolean isSdkOptedInWithPermissions() {
        return NetPerformContext.isOptedIn() && arePermissionsGranted();
    }

    public String getUserId() {
        return NetPerformContext.getUserID();
    }

    /**
     * Scheduling here is a first registration (no reschedule, no day gap) and does nothing if the
     * stored flag says a job is already pending.
     */
    private void applyConsent(String consentType, TrackingContext trackingContext) {
        if (isConsentGranted(consentType)) {
            scheduleSpeedtest(false, false, trackingContext);
        } else {
            cancelSpeedtest(trackingContext);
        }
    }

    /**
     * A null callback makes this a no-op even when updateFirebase is true, so no remote fetch
     * happens; with updateFirebase the load runs from the fetch's completion, otherwise at once.
     */
    public void fetchConsentStatus(final NetPerformStatusCallback netPerformStatusCallback, boolean updateFirebase) {
        if (netPerformStatusCallback != null) {
            if (updateFirebase) {
                remoteConfig.fetch(aBoolean -> onFirebaseParamsFetched(netPerformStatusCallback, aBoolean));
            } else {
                loadConsentStatus(netPerformStatusCallback);
            }
        }
    }

    /**
     * The success flag is ignored: the consent status is loaded with whatever config values are
     * present.
     */
    private void onFirebaseParamsFetched(NetPerformStatusCallback netPerformStatusCallback, boolean success) {
        AppLogger.debug(getClass().getSimpleName(), "Firebase params fetched! Updating NetPerform status...");
        loadConsentStatus(netPerformStatusCallback);
    }

    /**
     * A successful read is cached in preferences; on MiddlewareException the cached value is used
     * instead, defaulting to NO_CONSENT when nothing was cached, and the callback gets the value
     * in either branch.
     */
    protected void loadConsentStatus(NetPerformStatusCallback netPerformStatusCallback) {
        String netPerformStatus;
        try {
            netPerformStatus = consentStore.getNetPerformStatus();
            AppLogger.debug(getClass().getSimpleName(), "NetPerform status fetched! consentType: " + netPerformStatus);
            preferenceStore.edit().netPerformConsentType().put(netPerformStatus).apply();
        } catch (MiddlewareException e) {
            AppLogger.error(getClass().getSimpleName(), e.getMessage());
            netPerformStatus = preferenceStore.netPerformConsentType().getOr("NO_CONSENT");
        }
        netPerformStatusCallback.onNetPerformStatusResult(netPerformStatus);
    }

    /**
     * Reconciles the SDK with the new consent and leaves it alone when already in the wanted mode.
     * NO_CONSENT stops personal and general mode; ANONYMOUS drops personal mode and starts
     * anonymous mode only if not opted in; PERSONALIZED starts personal mode unless already
     * personalized; any other string changes nothing.
     */
    private void applyConsentChange(String consentType, String userId) {
        if (consentType.equals("NO_CONSENT")) {
            if (NetPerformContext.isPersonalized()) {
                stopPersonalizedSdk();
            }
            if (NetPerformContext.isOptedIn()) {
                stopSdk();
            }
        } else if (consentType.equals("ANONYMOUS")) {
            if (NetPerformContext.isPersonalized()) {
                stopPersonalizedSdk();
            }
            if (!NetPerformContext.isOptedIn()) {
                startAnonymousSdk();
            }
        } else if (consentType.equals("PERSONALIZED")) {
            if (!NetPerformContext.isPersonalized()) {
                startPersonalizedSdk(userId);
            }
        }
    }

    /**
     * An empty remote value yields the default, e.g. an unset scheduled_number_of_daily_attempts
     * gives 3; otherwise the string is parsed as a decimal int.
     */
    int getIntConfig(String key, int defaultValue) {
        String configValue = remoteConfig.getString(key);
        int extractedValue = defaultValue;
        if (!StringUtils.isEmpty(configValue)) {
            extractedValue = Integer.parseInt(configValue);
        }
        return extractedValue;
    }

    /**
     * Requests the permission only when it appears in the SDK's list of required permissions not
     * granted, with request code 3 for the fragment's result callback; nothing is requested when
     * all required permissions are granted or the SDK does not need this one.
     */
    public void requestPermissionIfMissing(Fragment fragment, String permission) {
        if (!arePermissionsGranted()) {
            String[] requiredPermissionsNotGranted = NetPerformContext.Permissions.getRequiredPermissionsNotGranted();
            if (requiredPermissionsNotGranted != null) {
                for (String p : requiredPermissionsNotGranted) {
                    if (p.equals(permission)) {
                        fragment.requestPermissions(new String[]{permission}, 3);
                    }
                }
            }
        }
    }

    /**
     * Both location permissions must be absent from the SDK's missing list.
     */
    public boolean hasLocationPermissions() {
        return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean hasPhoneStatePermission() {
        return isPermissionGranted(Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * Checks the SDK's missing-permission list rather than the system, so a permission the SDK
     * does not require, or a null list, counts as granted.
     */
    private boolean isPermissionGranted(String permission) {
        String[] requiredPermissionsNotGranted = NetPerformContext.Permissions.getRequiredPermissionsNotGranted();
        if (requiredPermissionsNotGranted != null) {
            for (String p : requiredPermissionsNotGranted) {
                if (p.equals(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Both the remote config switch and the SDK's own remote-disable state must allow it.
     */
    private boolean isSdkEnabled() {
        boolean isNetPerformGenerallyEnabled = isNetPerformEnabledRemotely();
        boolean isNetPerformFirebaseEnabled = isFirebaseEnabled();
        AppLogger.debug(getClass().getSimpleName(), "isNetPerformGenerallyEnabled?" + isNetPerformGenerallyEnabled + ", isNetPerformFirebaseEnabled: " + isNetPerformFirebaseEnabled);
        return isNetPerformFirebaseEnabled && isNetPerformGenerallyEnabled;
    }

    /**
     * Adds required permissions and the remote speedtest switch to the conditions of isSdkEnabled.
     */
    private boolean isSpeedtestPossible() {
        boolean isNetPerformGenerallyEnabled = isSdkEnabled();
        boolean hasPermissions = hasRequiredPermissions();
        boolean isNetPerformSpeedtestEnabled = isSpeedtestEnabledRemotely();
        boolean isNetPerformEnabledRemotely = isNetPerformEnabledRemotely();
        AppLogger.debug(getClass().getSimpleName(), "speedtestIsBasicallyPossible? isNetPerformGenerallyEnabled: " + isNetPerformGenerallyEnabled + ", isNetPerformSpeedtestEnabled: " + isNetPerformSpeedtestEnabled + ", isNetPerformEnabledRemotely: " + isNetPerformEnabledRemotely);
        return isNetPerformGenerallyEnabled && hasPermissions && isNetPerformSpeedtestEnabled && isNetPerformEnabledRemotely;
    }

    /**
     * All seven checks are evaluated up front so they can be logged, and the result needs every
     * one. At most one analytics reason is sent, chosen in order: WiFi connected, wrong network,
     * then with mobile data and LTE active a radio quality shortfall, else LTE not available.
     * isA1Client has no event of its own, so a failure of that check alone sends nothing.
     */
    boolean isSpeedtestConditionMet() {
        boolean isWifiNotConnected = isWifiNotConnected();
        boolean isNetworkDataEnabled = isMobileDataEnabled();
        boolean isInA1Network = isInA1Network();
        boolean isA1Client = isA1Client();
        boolean isLTEActive = isLteActive();
        boolean isRSRPHighEnough = isRsrpHighEnough();
        boolean isCQIHighEnough = isCqiHighEnough();

        AppLogger.debug(getClass().getSimpleName(), "speedtestMakesSenseNow? isWifiNotConnected: " + isWifiNotConnected
                + ", isNetworkDataEnabled: " + isNetworkDataEnabled + ", isInA1Network: " + isInA1Network + ", isA1Client: " + isA1Client
                + ", isLTEActive: " + isLTEActive + ", isRSRPHighEnough: " + isRSRPHighEnough + ", isCQIHighEnough: " + isCQIHighEnough);

        if(analyticsTracker != null) {
            if(!isWifiNotConnected) {
                analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__CONDITION_NOT_MET", new String[]{"WiFi"});
            } else if(!isInA1Network) {
                analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__CONDITION_NOT_MET", new String[]{"not in A1 network"});
            } else if(isNetworkDataEnabled && isLTEActive) {
                if(!isRSRPHighEnough || !isCQIHighEnough) {
                    analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__CONDITION_NOT_MET", new String[]{"insufficient radio quality"});
                }
            } else {
                analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__CONDITION_NOT_MET", new String[]{"LTE not available"});
            }
        }

        return isWifiNotConnected && isNetworkDataEnabled && isInA1Network && isA1Client && isLTEActive && isRSRPHighEnough && isCQIHighEnough;
    }

    private void scheduleSpeedtest(boolean reschedule, boolean after24h, TrackingContext trackingContext) {
        // A nested call made while this runs returns at once. The flag is reset even when an
        // exception occurs.
        if (!scheduling) {
            AppLogger.debug(getClass().getSimpleName(), "Speedtest can be scheduled. Doing so now...");
            scheduling = true;
            try {
            // The stored flag keeps a second registration from replacing a pending job;
            // onSpeedtestSuccess and onSpeedtestFailure clear it first so rescheduling goes
            // through.
            if (!isSpeedtestAlreadyScheduled()) {
                // Earliest start is in seconds from now; the latest start is 50 seconds after it,
                // see latestTime.
                int earliestRuntimeSec = computeScheduleTime(after24h);
                int latestRuntimeSec = latestTime(earliestRuntimeSec);
                jobScheduler.schedule(earliestRuntimeSec, latestRuntimeSec);

                preferenceStore.edit().speedtestScheduled().put(true).speedtestScheduledTime().put(formatTimestamp(earliestRuntimeSec)).apply();

                String timeFormatted = formatTimestamp(earliestRuntimeSec);
                if(analyticsTracker != null) {
                    // reschedule with after24h is the path after a success, reschedule without it
                    // the path after a failure; only a first registration reads trackingContext,
                    // so only that path needs it non-null.
                    if(reschedule) {
                        if(after24h) {
                            analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__MEASUREMENT_RESCHEDULED_AFTER_SUCCESS", new String[]{timeFormatted});
                        } else {
                            analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__MEASUREMENT_RESCHEDULED_AFTER_FAILURE__NEXT_DAY", new String[]{timeFormatted});
                        }
                    } else {
                        analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__REGISTER_JOB", trackingContext.getTitle(), timeFormatted);
                    }
                }
                AppLogger.debug(getClass().getSimpleName(), "Speedtest scheduled! Earliest start time [sec]: " + earliestRuntimeSec + ", latest: " + latestRuntimeSec);
            } else {
                AppLogger.debug(getClass().getSimpleName(), "Speedtest was already scheduled. No need to do so again.");
            }
            } finally {
                scheduling = false;
            }
        }
    }

    /**
     * Acts only when the stored flag says a job is scheduled, and clears the flag along with
     * cancelling the job so a later scheduleSpeedtest registers a new one.
     */
    private void cancelSpeedtest(TrackingContext trackingContext) {
        if (isSpeedtestAlreadyScheduled()) {
            jobScheduler.cancel();
            preferenceStore.edit().speedtestScheduled().put(false).apply();
            if(analyticsTracker != null) {
                analyticsTracker.trackEvent("NETPERFORM_SPEEDTEST__REMOVE_JOB", trackingContext.getTitle());
            }
            AppLogger.debug(getClass().getSimpleName(), "Speedtest cancelled! Maybe some Firebase params were unset, SDK is disabled or user revoked permissions...");
        } else {
            AppLogger.debug(getClass().getSimpleName(), "Speedtest NOT scheduled! Maybe some Firebase params were unset, SDK is disabled or user didn't give permissions...");
        }
    }

    /**
     * Resets the retry count and clears the scheduled flag before scheduleSpeedtest, which would
     * otherwise skip; after24h true adds the configured gap of days to the next start.
     */
    public void onSpeedtestSuccess() {
        AppLogger.debug(getClass().getSimpleName(), "Speedtest was successful! Rescheduling it after x days...");
        preferenceStore.edit().speedtestScheduled().put(false).speedtestRetryCount().put(0).apply();
        scheduleSpeedtest(true, true, TrackingContext.FROM_JOB);
    }

    /**
     * Clears only the scheduled flag and leaves the retry count as stored; the next start is the
     * next randomized slot without the day gap.
     */
    public void onSpeedtestFailure() {
        AppLogger.debug(getClass().getSimpleName(), "Speedtest wasn't successful, even after multiple attempts! Rescheduling it...");
        preferenceStore.edit().speedtestScheduled().put(false).apply();
        scheduleSpeedtest(true, false, TrackingContext.FROM_JOB);
    }

    /**
     * Counts this attempt as stored count plus 1 and allows it while that stays within the daily
     * limit (default 3) and the last retry was today. With limit 3: stored 2 gives 3, a retry, and
     * 3 is stored with the current time; stored 3 gives 4, no retry, and count and time are reset
     * to 0 for the next cycle.
     */
    public boolean retrySpeedtestIfNeeded() {
        boolean shouldRetry = true;
        int speedtestNumberOfDailyAttempts = getIntConfig("scheduled_number_of_daily_attempts", 3);
        int speedtestRunTries = preferenceStore.speedtestRetryCount().getOr(0) + 1;

        if (speedtestRunTries > speedtestNumberOfDailyAttempts || !isRetryDue()) {
            shouldRetry = false;
        }

        if (shouldRetry) {
            AppLogger.debug(getClass().getSimpleName(), "Speedtest task should be retried! Retry count: " + speedtestRunTries + ", max retries: " + speedtestNumberOfDailyAttempts);
            preferenceStore.edit().speedtestRetryCount().put(speedtestRunTries).speedtestLastRetryMillis().put(DateTime.now().getMillis()).apply();
        } else {
            AppLogger.debug(getClass().getSimpleName(), "Speedtest ran out of retries, needs to be scheduled again. Retry count: " + speedtestRunTries + ", max retries: " + speedtestNumberOfDailyAttempts);
            preferenceStore.edit().speedtestRetryCount().put(0).speedtestLastRetryMillis().put(0L).apply();
        }
        return shouldRetry;
    }

    /**
     * A stored 0 means no retry has been recorded, so a retry is due; otherwise it is due only
     * when the last retry fell on the same day of the year as now.
     */
    private boolean isRetryDue() {
        long millis = 0;
        boolean dueToday = true;
        long retryLastRun = preferenceStore.speedtestLastRetryMillis().getOr(millis);
        if (retryLastRun != millis) {
            DateTime dateTime = new DateTime(retryLastRun);
            if (DateTime.now().getDayOfYear() - dateTime.getDayOfYear() != 0) {
                dueToday = false;
            }
        }
        return dueToday;
    }

    /**
     * A missing WiFi NetworkInfo counts as not connected.
     */
    private boolean isWifiNotConnected() {
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo == null || !wifiInfo.isConnectedOrConnecting();
    }

    /**
     * Without a ready SIM mobile data counts as off; otherwise the mobile_data setting decides,
     * with 1 (on) when absent, read from Settings.Global on API 17 and later and from
     * Settings.Secure before.
     */
    private boolean isMobileDataEnabled() {
        boolean result;
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                result = Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
            } else {
                result = Settings.Secure.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Compares the operator code string reported by TelephonyManager with a fixed value.
     */
    private boolean isInA1Network() {
        return "23201".equals(telephonyManager.getNetworkOperator());
    }

    /**
     * Uses the mcc and mnc of the app's resource configuration rather than TelephonyManager.
     */
    private boolean isA1Client() {
        int mcc = context.getResources().getConfiguration().mcc;
        int mnc = context.getResources().getConfiguration().mnc;
        return 232 == mcc && 1 == mnc;
    }

    private boolean isLteActive() {
        return telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * Below API 17 the check passes. The first LTE entry in getAllCellInfo decides by comparing
     * its dBm with scheduled_rsrp, e.g. a threshold of -110 passes -100 and fails -115; unset
     * config gives Integer.MIN_VALUE so any reading passes. No LTE entry or no cell info gives
     * false.
     */
    private boolean isRsrpHighEnough() {
        if (Build.VERSION.SDK_INT < 17) {
            return true;
        }
        int minRsrpFromRemoteConfig = getIntConfig("scheduled_rsrp", Integer.MIN_VALUE);
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        if (cellInfoList != null && !cellInfoList.isEmpty()) {
            for (CellInfo cellInfo : cellInfoList) {
                if (cellInfo instanceof CellInfoLte) {
                    return ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm() >= minRsrpFromRemoteConfig;
                }
            }
        }
        return false;
    }

    /**
     * Same pattern as isRsrpHighEnough with the CQI reading and scheduled_cqi, skipped below API
     * 26.
     */
    private boolean isCqiHighEnough() {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        int minCqiFromRemoteConfig = getIntConfig("scheduled_cqi", Integer.MIN_VALUE);
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        if (cellInfoList != null && !cellInfoList.isEmpty()) {
            for (CellInfo cellInfo : cellInfoList) {
                if (cellInfo instanceof CellInfoLte) {
                    return ((CellInfoLte) cellInfo).getCellSignalStrength().getCqi() >= minCqiFromRemoteConfig;
                }
            }
        }
        return false;
    }

    private boolean isNetPerformEnabledRemotely() {
        return !NetPerformContext.isDisabledRemotely();
    }

    public boolean isFirebaseEnabled() {
        return remoteConfig.getBoolean(NETPERFORM_SDK_ENABLED);
    }

    private boolean isSpeedtestEnabledRemotely() {
        return remoteConfig.getBoolean(NETPERFORM_SPEEDTEST_ENABLED);
    }

    public boolean hasRequiredPermissions() {
        return NetPerformContext.Permissions.hasRequiredPermissionsGranted();
    }

    /**
     * Remaining milliseconds until 23:59:59.999 today in local time as whole seconds; e.g. at
     * 23:00:00 it returns 3599.
     */
    private int secondsUntilEndOfDay() {
        Calendar today = Calendar.getInstance();
        long nowMillis = today.getTimeInMillis();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 999);
        long deltaMillis = today.getTimeInMillis() - nowMillis;
        return (int) deltaMillis / 1000;
    }

    /**
     * Converts the configured day count minus one into seconds: "3" gives 2 days, 172800; "1"
     * gives 0; an empty value gives 0.
     */
    private int daysBetweenTestsSeconds() {
        int secondsUntilEndOfDay = 0;
        String daysBetweenTests = remoteConfig.getString("scheduled_days_between_test");
        if (!daysBetweenTests.isEmpty()) {
            int days = Integer.parseInt(daysBetweenTests) - 1;
            secondsUntilEndOfDay += TimeUnit.DAYS.toSeconds(days);
        }
        return secondsUntilEndOfDay;
    }

    /**
     * Seconds from now until the randomized start today or tomorrow, plus the day gap when
     * considerDaysBetween is set; e.g. start 36000 (10:00) at now 80000 gives 36000 + 6399 =
     * 42399, and with a gap of 172800 gives 215199.
     */
    private int computeScheduleTime(boolean considerDaysBetween) {
        int totalSecondsUntilNextTest;
        int earliestStart = computeRandomizedStart();
        int secondsUntilEarliestStart = secondsUntilTime(earliestStart);
        totalSecondsUntilNextTest = secondsUntilEarliestStart;
        if (considerDaysBetween) {
            totalSecondsUntilNextTest = secondsUntilEarliestStart + daysBetweenTestsSeconds();
        }
        return totalSecondsUntilNextTest;
    }

    /**
     * Config times are seconds of the day; without them the window opens a minute from now and
     * lasts four hours. The window in minutes divides 10000 into steps, e.g. 240 minutes gives
     * stepLength 41, so offset 1234 adds 1234 / 41 = 30 minutes, 1800 seconds.
     */
    private int computeRandomizedStart() {
        int earliest = getIntConfig("scheduled_start_time", DateTime.now().getSecondOfDay() + 60);
        int latest = getIntConfig("scheduled_end_time", (int) (earliest + TimeUnit.HOURS.toSeconds(4)));
        int stepMax = 10000;
        int windowInMinutes = (latest - earliest) / 60;
        int stepLength = stepMax / windowInMinutes;
        // Spreads the start over the window by the last four digits of the phone number
        int offset = phoneNumberOffset();
        return earliest + ((offset / stepLength) * 60);
    }

    /**
     * Target is a second of the day; once it is reached or passed today, the wait runs to the end
     * of today plus the target, the same time tomorrow; e.g. now 50000, target 36000 gives 36000 +
     * 36399 = 72399.
     */
    private int secondsUntilTime(int timeToWait) {
        int nowSeconds = DateTime.now().getSecondOfDay();
        if (nowSeconds < timeToWait) {
            return timeToWait - nowSeconds;
        } else {
            return timeToWait + secondsUntilEndOfDay();
        }
    }

    /**
     * An empty line number gives 0, so such devices start at the window opening.
     */
    private int phoneNumberOffset() {
        int result = 0;
        String phoneNumber = telephonyManager.getLine1Number();
        String lastFourDigits;
        if (!StringUtils.isEmpty(phoneNumber)) {
            lastFourDigits = phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
            result = Integer.parseInt(lastFourDigits);
        }
        return result;
    }

    private boolean arePermissionsGranted() {
        return NetPerformContext.Permissions.hasRequiredPermissionsGranted();
    }

    /**
     * Reads the flag written by scheduleSpeedtest and cleared by cancelSpeedtest and the success
     * and failure handlers; false when never written.
     */
    private boolean isSpeedtestAlreadyScheduled() {
        return preferenceStore.speedtestScheduled().getOr(false);
    }

    /**
     * Adds the offset to the current time and formats the result; e.g. 3600 at 10:15:00 gives that
     * date at 11:15:00.
     */
    static String formatTimestamp(int timeFromNow) {
        long offsetFromNowMillis = TimeUnit.SECONDS.toMillis(timeFromNow);
        long timeInMillis = (DateTime.now().getMillis() + offsetFromNowMillis);
        return new DateTime(timeInMillis).toString("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The job may start up to 50 seconds after the earliest start.
     */
    private int latestTime(int earliestTime) {
        return earliestTime + 50;
    }

    /**
     * The title is the analytics parameter for job registration and removal events.
     */
    public enum TrackingContext {
        FROM_APPSTART("From appstart"),
        FROM_ONBOARDING("From onboarding"),
        FROM_MENU("From menu"),
        FROM_JOB("From job");

        private String title;

        TrackingContext(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

}
