/*
 * Runnable for delayed tickets: it builds the ticket with the timestamp captured at scheduling
 * time and writes it under the monitor's report id.
 */
package com.tm.counters

import com.tm.counters.ServiceStateMonitor.Tickets.TicketType
import com.tm.log.SdkCore

class ServiceTicketTask(
    private val service: ServiceStateMonitor,
    private val ticketType: TicketType,
    private val timestamp: Long
) : Runnable {

    override fun run() {
        SdkCore.writeMetadataFile(
            service.getReportId(),
            ServiceStateMonitor.buildTicket(ticketType, timestamp).toString()
        )
    }
}
