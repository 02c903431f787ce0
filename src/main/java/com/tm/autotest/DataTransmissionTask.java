/*
 * Gathers a status dump from the running SDK and sends it as an incidents request in the
 * background, but only after a chain of precondition checks driven by the attached
 * SpeedTestConfig. start runs checkPreconditions. On PASSED it builds the payload and hands it to
 * HttpUtils with this object as the callback; otherwise it marks the result as a failed run
 * condition and reports it aborted. The two callbacks report back to the scheduler. onFailed also
 * stores the current time, which the delay check reads on the next start.
 */
package com.tm.autotest;

import com.tm.battery.BatteryState;
import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.diagnostics2.DefaultListener;
import com.tm.diagnostics2.HttpUtils;
import com.tm.diagnostics2.JsonPayload;
import com.tm.diagnostics2.SdkSettings;
import com.tm.events.CorePrefs;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;

public class DataTransmissionTask extends DefaultListener implements TargetTask {

    /**
     * Scheduler that receives progress and outcome; every call through it is guarded against null.
     */
    public AutoTestScheduler listener;
    public AutoTestTask result;

    /**
     * May be null. Then the battery, radio family, radio subtype and exclusion checks all read -1
     * or an empty list and are skipped.
     */
    public SpeedTestConfig config;

    @Override
    public void start() {

        FailReason reason = checkPreconditions();

        if (reason == FailReason.PASSED) {

            // When the core instance or its state is missing, nothing is sent and no listener is
            // called, even though the checks passed.
            SdkCore core = SdkCore.instance;

            if (core != null) {

                // Buffer pre-sized to 500000 characters. It is filled first by the status dump and
                // then by the speed-test manager, and the result becomes the request token.
                StringBuilder cache = new StringBuilder(500000);

                final TelemetryController coreState = core.coreState;

                if (coreState != null) {

                    if (listener != null) {
                        listener.onTaskProgress(result);
                    }
                    coreState.appendStatus(cache);
                    coreState.speedTestManager.appendTo(cache);

                    SdkSettings params = new SdkSettings(this);
                    params.queueSize = 102;
                    params.mode = SdkSettings.Mode.DEFAULT;
                    params.type = SdkSettings.TaskType.INCIDENTS;
                    params.token = cache.toString();

                    // The timeout is only assigned when a config exists; a missing key passes -1.
                    if (config != null) {
                        params.timeout = config.getInt("core.auto.data.timeout", -1);
                    }

                    HttpUtils.runInBackground(params);
                }
            }
        } else {
            if (result != null) {
                result.state = ResultStatus.RUN_CONDITION_FAILED;
                result.errorCode = reason;
                if (listener != null) {
                    listener.onTaskAborted(result);
                }
            }
        }
    }

    public void cancel() {
    }

    public void release() {
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure: network connection, battery
     * level, radio family, radio subtype, exclusion list, then time since the last transmission.
     * Each later step runs only while the reason is still PASSED.
     */
    private FailReason checkPreconditions() {

        FailReason reason = FailReason.PASSED;

        if (!NetworkUtils.isNetworkConnected()) {

            reason = FailReason.FAILED_REASON_RADIO_OFF;

        } else {

            // A limit of -1 disables the battery check. Below the limit the task still passes
            // while the device is charging. Example: limit 20, level 15 and plugged 2 passes;
            // plugged 0 fails.
            final int batteryLimit = config != null ? config.getInt("core.data.battlimit", -1) : -1;

            if (batteryLimit != -1) {

                BatteryState batteryState = SdkCore.instance.getLastCellInfo();

                if (batteryState.level < batteryLimit) {

                    // plugged in via AC (1), USB (2) or wireless (4)
                    final int plugged = batteryState.plugged;
                    if (plugged == 1 || plugged == 2 || plugged == 4) {
                        reason = FailReason.PASSED;
                    } else {
                        reason = FailReason.FAILED_REASON_BATTERY_LEVEL;
                    }

                }
            }

            if (reason == FailReason.PASSED) {

                // The family is compared with the ordinal of the current radio category, so it
                // follows that enum's declaration order. Whenever a family is set, a non-cellular
                // connection fails.
                final int dataConnRatFamily = config != null ? config.getInt("core.auto.data.conn.rat.familiy", -1) : -1;

                if (dataConnRatFamily != -1) {

                    reason = (NetworkUtils.isCellularConnected(true) && NetworkUtils.getRadioTechnologyInfo().category.ordinal() == dataConnRatFamily) ? FailReason.PASSED : FailReason.FAILED_DATA_TRANS_NETWORK_TYPE;
                }

                if (reason == FailReason.PASSED) {

                    final int dataConnRatSubtype = config != null ? config.getInt("core.auto.data.conn.rat.subtype", -1) : -1;

                    if (dataConnRatSubtype != -1) {

                        // The same rule applies to the exact radio code: when set, the task passes
                        // only while cellular and reporting that code.
                        reason = (NetworkUtils.isCellularConnected(true) && NetworkUtils.getRadioTechnologyInfo().code == dataConnRatSubtype) ? FailReason.PASSED : FailReason.FAILED_DATA_TRANS_NETWORK_TYPE;
                    }

                    if (reason == FailReason.PASSED) {

                        // Any listed value equal to the current cellular radio code blocks the
                        // transmission. An empty list, or no cellular connection, lets it pass.
                        final int[] ratSubtypes = config != null ? config.getRatSubtypes() : new int[0];
                        boolean found = false;

                        if (ratSubtypes.length > 0) {
                            if (NetworkUtils.isCellularConnected(true)) {
                                final int subtype = NetworkUtils.getRadioTechnologyInfo().code;
                                for (int rat : ratSubtypes) {
                                    found = rat == subtype;
                                    if (found) {
                                        break;
                                    }
                                }
                            }
                        }

                        reason = (found) ? FailReason.FAILED_DATA_TRANS_NETWORK_TYPE : FailReason.PASSED;

                        if (reason == FailReason.PASSED) {

                            // Passes only when more milliseconds than the configured delay have
                            // gone by since the stored last-transmission time. Example: stored
                            // 1000, now 61000 and delay 60000 give a delta of 60000, which is not
                            // greater, so the task fails with FAILED_DATA_TRANS_DELAY.
                            final long delay = CorePrefs.getAutoTestMsgTrans();
                            final long currentTimeMillis = DeviceUtils.getCurrentTimeMillis();
                            final long delta = currentTimeMillis - delay;
                            final long lockTime = config != null ? config.getLong("core.auto.data.conn.trans.delay", -1L) : -1L;

                            if (delta > lockTime) {
                                reason = FailReason.PASSED;
                            } else {
                                reason = FailReason.FAILED_DATA_TRANS_DELAY;
                            }

                            if (reason == FailReason.PASSED) {
                                reason = FailReason.PASSED;
                            }
                        }
                    }

                }
            }
        }

        return reason;
    }

    /**
     * Reports the task to the scheduler as aborted.
     */
    @Override
    public void onStarted(JsonPayload response) {

        if (listener != null) {
            listener.onTaskAborted(result);
        }
    }

    /**
     * Reports the task as finished and stamps the current time as the last transmission. This
     * opens the delay window that checkPreconditions enforces.
     */
    @Override
    public void onFailed(JsonPayload response) {

        if (listener != null) {
            listener.onTaskFinished(result);
        }
        CorePrefs.setAutoTestMsgTrans(DeviceUtils.getCurrentTimeMillis());
    }
}
