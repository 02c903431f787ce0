/*
 * Zeros the per-state service durations held by the monitor's signal collector, saves those zeros,
 * restarts its timing baselines, and then empties the QOS table. When no monitor is given, only
 * the table is cleared.
 */
package com.tm.log

import com.tm.cell.DeviceUtils
import com.tm.events.PreferencesWriter
import com.tm.util.ConnTestDb

/**
 * Resets the accumulated QoS (Quality of Service) service-state durations
 * and notifies the data helper about the reset.
 **/

class QosDataReset(
    val monitor: TelemetryController?,
    val dataHelper: ConnTestDb
) {

    fun reset() {
        monitor?.let {
            val signalCollector = it.signalCollector

            signalCollector.inServiceMs = 0
            signalCollector.emergencyOnlyMs = 0
            signalCollector.outOfServiceMs = 0
            signalCollector.powerOffMs = 0

            // The zeroed values are written back so the stored totals match the in-memory
            // counters.
            val preferencesBatcher = PreferencesWriter()
            preferencesBatcher.putLong("qos.inservice", signalCollector.inServiceMs)
            preferencesBatcher.putLong("qos.emergencyonly", signalCollector.emergencyOnlyMs)
            preferencesBatcher.putLong("qos.outofservice", signalCollector.outOfServiceMs)
            preferencesBatcher.putLong("qos.poweroff", signalCollector.powerOffMs)
            preferencesBatcher.applyChanges()

            signalCollector.daySnapshots.clear()
            // A new interval starts now, using elapsed realtime for the durations and wall-clock
            // time for both calendars.
            signalCollector.stateStartMs = DeviceUtils.getElapsedRealtime()
            signalCollector.stateCalendar.timeInMillis = DeviceUtils.getCurrentTimeMillis()
            signalCollector.storeCalendar.timeInMillis = DeviceUtils.getCurrentTimeMillis()
        }

        // This runs even when monitor is null.
        dataHelper.clearTable("QOS")
    }

}
