/*
 * Report writer that re-runs the monitor's transition check on the current service state and
 * returns no report text.
 */
package com.tm.counters

import com.tm.log.ReportProvider

class ServiceStateRefresh(private val owner: ServiceStateMonitor) : ReportProvider.ReportWriter {
    override fun build(): StringBuilder? {
        val serviceState = owner.telephonyState.serviceStateInfo.serviceStateInternal
        owner.onServiceStateChanged(serviceState)
        return null
    }
}
