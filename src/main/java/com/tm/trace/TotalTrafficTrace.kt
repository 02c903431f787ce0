/*
 * Registers for network-level and data-activity callbacks and as a report header, schedules
 * ScheduleTask with a five-minute period, and takes a first snapshot at construction. Every
 * trigger funnels into collectTrace, which reads the TrafficStats counters, writes an entry tagged
 * with the trigger's label to the "TotalTrafficTrace" metadata file and returns it as JSON. The
 * last written timestamp and totals are shared state used only to throttle data-activity triggers.
 */
package com.tm.trace

import android.net.NetworkInfo
import android.net.TrafficStats
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.telephony.listener.DataActivityListener
import com.tm.telephony.listener.NetworkStateListener
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import com.tm.ims.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Collects total and mobile traffic counters and sends them with the message pack.
 */
class TotalTrafficTrace : NetworkStateListener, DataActivityListener, ReportProvider, ReportProvider.ReportWriter {
    /**
     * Timestamp and totals of the last written entry. They change only when an entry is actually
     * written.
     */
    @JvmField
    var lastTimestamp = 0L

    @JvmField
    var lastTotalRx = 0L

    @JvmField
    var lastTotalTx = 0L

    init {
        SdkCore.getInstance()!!.moduleRegistry.networkObserver.add(this)
        SdkCore.getInstance()!!.moduleRegistry.dataActivityObserver.add(this)
        SdkCore.getInstance()!!.addHeaderMessage(this)
        Schedulers.eventScheduler.scheduleRepeating(ScheduleTask(this), 5, TimeUnit.MINUTES)
        collectTrace(TriggerType.onInitialized)
    }

    override fun onListChanged(list: List<*>) {}

    override fun getReportName(): String = "v{1}"

    override fun onLevelChanged(level: Int) {
        if (level == 3 || level == 1) {
            collectTrace(TriggerType.onWifiStateChanged)
        }
    }

    fun collectTrace(triggerType: TriggerType): String {
        val json = JsonObject()

        val currentTimestamp = DeviceUtils.getCurrentTimeMillis()
        val totalRx = TrafficStats.getTotalRxBytes()
        val totalTx = TrafficStats.getTotalTxBytes()

        // should not send too many messages
        if (triggerType != TriggerType.onDataConnectionStateChanged
            || abs(currentTimestamp - lastTimestamp) > TEN_SECONDS
            || abs(totalRx - lastTotalRx) > HUNDRED_KILO_BYTES
            || abs(totalTx - lastTotalTx) > HUNDRED_KILO_BYTES
        ) {
            // Other triggers always write. A data-activity trigger writes only after more than
            // 10000 ms, or after rx or tx moves more than 100000 bytes. For example, with the last
            // entry at 0 ms and rx 1000000, activity at 4000 ms with rx 1050000 is skipped, and
            // the string of the still-empty object is returned.
            val entry = JsonObject().apply {
                putTimestamp(currentTimestamp, TS)
                put(triggerType.label, TRIGGER)
                putBoolean(KEY_IS_MOBILE, NetworkUtils.isCellularConnected(true))
                putLong(KEY_TOTAL_RX, totalRx)
                putLong(KEY_TOTAL_TX, totalTx)
                putLong(KEY_MOBILE_RX, TrafficStats.getMobileRxBytes())
                putLong(KEY_MOBILE_TX, TrafficStats.getMobileTxBytes())
            }
            json.put(entry, KEY_ENTRY)
            SdkCore.writeMetadataFile("TotalTrafficTrace", json.toString())
            lastTimestamp = currentTimestamp
            lastTotalRx = totalRx
            lastTotalTx = totalTx
        }

        return json.toString()
    }

    /**
     * Each report build takes a fresh snapshot, which also resets the throttle baseline.
     */
    override fun build() = StringBuilder(collectTrace(TriggerType.onMessagePackAndSend))

    override fun onNetworkChanged(info: NetworkInfo) {}

    override fun getReportId() = "TotalTrafficTrace"

    override fun getReportWriter() = this

    /**
     * The label, not the numeric code, is what collectTrace sends under "trigger".
     */
    enum class TriggerType(private val code: Int, val label: String) {
        onInitialized(0, "init"),
        onScheduled(1, "scheduler"),
        onDataConnectionStateChanged(2, "onDataConnectionStateChanged"),
        onWifiStateChanged(3, "onWifiStateChanged"),
        onMessagePackAndSend(4, "onMessagePackAndSend");
    }

    override fun onDataActivity(direction: Int) {
        if (direction == 2 || direction == 0) {
            // This is the only trigger that goes through the throttle in collectTrace.
            collectTrace(TriggerType.onDataConnectionStateChanged)
        }
    }

    companion object {
        private const val KEY_ENTRY = "entry"
        private const val KEY_IS_MOBILE = "isMobile"
        private const val KEY_TOTAL_RX = "totalRx"
        private const val KEY_TOTAL_TX = "totalTx"
        private const val KEY_MOBILE_RX = "mobileRx"
        private const val KEY_MOBILE_TX = "mobileTx"
        private const val TS = "ts"
        private const val TRIGGER = "trigger"

        private const val HUNDRED_KILO_BYTES = 100000
        private const val TEN_SECONDS = 10000
    }
}
