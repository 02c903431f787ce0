/*
 * Logs service lifecycle events to the "TMS" metadata file and keeps a persisted heartbeat
 * timestamp. Construction registers with the core as a header message and a battery listener, then
 * reports the timestamp left by the previous run as LastKnownServiceTraceTime. It then logs its
 * own initialization and stores the current time. After that, battery broadcasts keep the stored
 * timestamp fresh.
 */
package com.tm.trace

import android.content.Intent
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.events.CorePrefs
import com.tm.telephony.listener.BatteryListener
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import com.tm.time.TimeUtils
import kotlin.math.abs

class TmsTrace(@JvmField val enabled: Boolean, @JvmField val tmCoreMediator: SdkCore) : ReportProvider, BatteryListener {
    @JvmField
    var lastOffTimestamp = -1L

    init {
        tmCoreMediator.addHeaderMessage(this)
        tmCoreMediator.moduleRegistry.sensorObserver.add(this)

        val now = DeviceUtils.getCurrentTimeMillis()
        val lastOff = CorePrefs.getTimestampTmServiceOff()
        if (lastOff > 0) {
            logEvent(EventType.LastKnownServiceTraceTime, TimeUtils.formatTimestampWithOffset(lastOff))
        }
        logEvent(EventType.OnInitializeTMServiceTrace, TimeUtils.formatTimestampWithOffset(now))
        lastOffTimestamp = now
        CorePrefs.setTimestampTmServiceOff(now)
    }

    override fun onBatteryChanged(intent: Intent) {
        val now = DeviceUtils.getCurrentTimeMillis()
        // Persists at most once per 300000 ms (five minutes). Because of abs, a backward clock
        // jump larger than that also triggers a write.
        if (abs(lastOffTimestamp - now) > 300000L) {
            lastOffTimestamp = now
            CorePrefs.setTimestampTmServiceOff(now)
        }
    }

    fun logEvent(eventType: EventType, extra: String) {
        // When disabled nothing is written, but construction still updates the stored timestamp.
        if (enabled) {
            val entry = EventEntry(
                eventType,
                DeviceUtils.getCurrentTimeMillis(),
                DeviceUtils.getElapsedRealtime(),
                SdkCore.getUptimeSeconds(),
                extra
            )
            SdkCore.writeMetadataFile(
                "TMS",
                JsonObject().apply {
                    putSerializable("e", entry)
                }.toString()
            )
        }
    }

    override fun getReportName() = "v{2}"

    override fun getReportWriter(): ReportProvider.ReportWriter = StringBuilderFactory()

    override fun getReportId() = "TMS"

    enum class EventType(val code: Int) {
        OnStartFromRebootIntent(0),
        OnCreate(10),
        OnStartCommand(11),
        OnLowMemory(12),
        OnTrimMemory(13),
        OnTaskRemoved(14),
        OnDestroy(15),
        OnNewMessagePeriod(16),
        OnInitializeTMServiceTrace(17),
        OnStartFromScheduler(18),
        OnStartScheduledAfterReboot(19),
        LastKnownServiceTraceTime(20)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
