/*
 * Keeps the user's opt-in state in CorePrefs and reports changes to the backend as background
 * SdkSettings tasks. The state is stored as an int under KEY_OPT_INOUT. The sentinel -4242 means
 * never set, a positive value means opted in, and anything else means opted out. A separate opt-in
 * timestamp, negative when unset, makes recordOptInIfNeeded send its message once until optOut
 * clears it.
 */
package com.tm.util

import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.diagnostics2.HttpUtils
import com.tm.diagnostics2.SdkSettings
import com.tm.events.CorePrefs
import com.tm.log.SdkCore
import com.tm.log.UpgradeListener
import com.tm.time.TimeUtils

class OptInOutManager : UpgradeListener {
    companion object OptInOutHelper {
        @JvmStatic
        fun initOptState() {
            val intPref: Int = CorePrefs.getIntPref("KEY_OPT_INOUT", -4242)
            val currentOptInOutStatus: Boolean? =
                if (intPref == -4242) null else intPref > 0

            val optState = when (currentOptInOutStatus) {
                null -> OptInOutState.UNKNOWN
                true -> {
                    OptInOutState.OPT_IN
                }

                false -> {
                    OptInOutState.OPT_OUT
                }
            }

            // Only an unset state is auto opted in, and only when the config flag allows it.
            // getConfig must be non-null here.
            if (optState == OptInOutState.UNKNOWN && SdkCore.getConfig()!!
                    .getBoolean("core.flag.optin.auto", false)
            ) {
                autoOptIn()
            }
        }

        @JvmStatic
        fun recordOptInIfNeeded() {
            // The timestamp is stored after the task is queued, so later calls skip sending until
            // optOut resets it to -1.
            if (CorePrefs.getOptInTs() < 0L) {
                val ts: Long = DeviceUtils.getCurrentTimeMillis()
                val message = OptInOutHelper.buildOptInOutMessage(OptInOutState.OPT_IN, ts, 0L)
                val task = SdkSettings()
                task.type = SdkSettings.TaskType.OPT_IN
                task.mode = SdkSettings.Mode.DEFAULT
                task.queueSize = 102
                task.token = message.toString()
                HttpUtils.runInBackground(task)
                CorePrefs.setOptInTs(ts)
            }
        }

        @JvmStatic
        fun optOut() {
            val sdkCore = SdkCore.getInstance()
            val message =
                OptInOutHelper.buildOptInOutMessage(
                    OptInOutState.OPT_OUT,
                    0L,
                    DeviceUtils.getCurrentTimeMillis()
                )
            val task = SdkSettings(null)
            task.type = SdkSettings.TaskType.OPT_OUT
            task.mode = SdkSettings.Mode.DEFAULT
            task.queueSize = 102
            task.token = message.toString()
            // The SDK core is detached from HTTP callbacks before the opt-out task is queued.
            HttpUtils.removeHttpListener(sdkCore)
            HttpUtils.runInBackground(task)
            CorePrefs.setOptInTs(-1L)
        }

        @JvmStatic
        fun autoOptIn() {
            if (!OptInOutHelper.isOptedIn()) {
                // Code 1 reads back as opted in and code 0 as opted out. UNKNOWN's -1 would also
                // read as opted out, since only -4242 counts as unset.
                CorePrefs.setOptInOut(OptInOutState.OPT_IN.code)
            }
        }

        @JvmStatic
        fun autoOptOut() {
            if (OptInOutHelper.isOptedIn()) {
                CorePrefs.setOptInOut(OptInOutState.OPT_OUT.code)
            }
        }

        fun buildOptInOutMessage(
            optInOutState: OptInOutState,
            timeStarted: Long,
            timeEnded: Long
        ): JsonObject {
            val json = JsonObject()
            // The message carries the state code and both formatted timestamps under "OptInOut",
            // delimited by '|'. Opt-in passes 0 as the end time, and opt-out passes 0 as the start
            // time.
            json.putDelimited(
                "OptInOut",
                "|",
                listOf(
                    optInOutState.code,
                    TimeUtils.formatTimestampWithOffset(
                        timeStarted
                    ),
                    TimeUtils.formatTimestampWithOffset(timeEnded)
                )
            )
            return json
        }

        fun isOptedIn(): Boolean {
            val intPref = CorePrefs.getIntPref("KEY_OPT_INOUT", -4242)
            val optInOutStatus = if (intPref == -4242) null else intPref > 0
            return optInOutStatus ?: false
        }
    }

    override fun onUpgrade(prevVersion: Int) {
        // Installs upgraded from a version below 724 get a current opt-in timestamp, so
        // recordOptInIfNeeded sends nothing for them.
        if (prevVersion < 724) {
            CorePrefs.setOptInTs(DeviceUtils.getCurrentTimeMillis())
        }
    }

    enum class OptInOutState(val code: Int) {
        OPT_IN(1),
        OPT_OUT(0),
        UNKNOWN(-1);
    }
}
