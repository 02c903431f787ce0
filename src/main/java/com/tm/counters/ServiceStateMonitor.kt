/*
 * Tracks service-state transitions and writes a metadata ticket when the device loses full
 * service, drops to emergency-only, or regains service. The last state is seeded from preferences
 * at construction and updated after each onServiceStateChanged call. ServiceStateRefresh, returned
 * as this provider's report writer, feeds the current state back in. Some tickets are written at
 * once; others are scheduled 10 seconds later through ServiceTicketTask, which keeps the
 * transition's timestamp.
 */
package com.tm.counters

import android.telephony.ServiceState
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.events.CorePrefs
import com.tm.ims.Schedulers
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import java.util.concurrent.TimeUnit

class ServiceStateMonitor(private val tmCoreMediator: SdkCore) : ReportProvider {
    internal val telephonyState: TelephonyManagerWrapper
    /**
     * Service state from the previous call, or -1 when unknown or after the SIM check failed.
     * Since -1 matches no transition, the next call only records the new state.
     */
    private var lastState: Int
    /**
     * Elapsed-realtime stamp of the latest drop from in-service; it is 0 until the first drop.
     */
    private var lastChangeTime: Long = 0

    init {
        telephonyState = ServiceLocator.Accessors.getInstance().telephonyProvider
        lastState = CorePrefs.getIntPref("KEY_LAST_SERVICE_STATE", -1)
        val serviceStateInfo = telephonyState.serviceStateInfo
        // Runs the transition check at once when the current state differs from the stored one.
        // For example, stored in-service and now out-of-service writes a full-service-loss ticket.
        if (lastState != serviceStateInfo.getStateOrDefault(-1)) {
            onServiceStateChanged(serviceStateInfo.serviceStateInternal)
        }
        tmCoreMediator.addHeaderMessage(this)
    }

    override fun getReportName(): String {
        return "v{2}"
    }

    override fun getReportId(): String {
        return "Ser"
    }

    override fun getReportWriter(): ReportProvider.ReportWriter {
        return ServiceStateRefresh(this)
    }

    fun onServiceStateChanged(serviceState: ServiceState) {
        try {
            // Any SIM state other than 5 clears the history and skips all tickets.
            if (telephonyState.simState != 5) {
                lastState = -1
                return
            }
            val state = serviceState.state
            if (state == ServiceState.STATE_OUT_OF_SERVICE && lastState == ServiceState.STATE_IN_SERVICE) {
                lastChangeTime = DeviceUtils.getElapsedRealtime()
                SdkCore.writeMetadataFile(
                    getReportId(),
                    buildTicket(Tickets.TicketType.FULL_SERVICE_LOSS, DeviceUtils.getCurrentTimeMillis()).toString()
                )
            } else if (state == ServiceState.STATE_EMERGENCY_ONLY && lastState == ServiceState.STATE_OUT_OF_SERVICE) {
                Schedulers.eventScheduler.scheduleOnce(
                    ServiceTicketTask(this, Tickets.TicketType.LIMITED_NO_SERVICE, DeviceUtils.getCurrentTimeMillis()),
                    10,
                    TimeUnit.SECONDS
                )
            } else if (state == ServiceState.STATE_OUT_OF_SERVICE && lastState == ServiceState.STATE_EMERGENCY_ONLY) {
                SdkCore.writeMetadataFile(
                    getReportId(),
                    buildTicket(Tickets.TicketType.FULL_SERVICE_LOSS, DeviceUtils.getCurrentTimeMillis()).toString()
                )
            } else if (state == ServiceState.STATE_EMERGENCY_ONLY && lastState == ServiceState.STATE_IN_SERVICE) {
                SdkCore.writeMetadataFile(
                    getReportId(),
                    buildTicket(Tickets.TicketType.LIMITED_NO_SERVICE, DeviceUtils.getCurrentTimeMillis()).toString()
                )
                lastChangeTime = DeviceUtils.getElapsedRealtime()
            } else if (state == ServiceState.STATE_EMERGENCY_ONLY && lastState == ServiceState.STATE_EMERGENCY_ONLY) {
                SdkCore.writeMetadataFile(
                    getReportId(),
                    buildTicket(Tickets.TicketType.LIMITED_NO_SERVICE, DeviceUtils.getCurrentTimeMillis()).toString()
                )
            } else if (state == ServiceState.STATE_OUT_OF_SERVICE && lastState == ServiceState.STATE_OUT_OF_SERVICE) {
                SdkCore.writeMetadataFile(
                    getReportId(),
                    buildTicket(Tickets.TicketType.FULL_SERVICE_LOSS, DeviceUtils.getCurrentTimeMillis()).toString()
                )
            } else if (state == ServiceState.STATE_IN_SERVICE && (lastState == ServiceState.STATE_EMERGENCY_ONLY || lastState == ServiceState.STATE_OUT_OF_SERVICE) && DeviceUtils.getElapsedRealtime() - lastChangeTime > 15000L) {
                Schedulers.eventScheduler.scheduleOnce(
                    ServiceTicketTask(this, Tickets.TicketType.FULL_SERVICE, DeviceUtils.getCurrentTimeMillis()),
                    10,
                    TimeUnit.SECONDS
                )
                // A non-zero fsLossLocationMode from the feature flags also starts location
                // updates in that mode.
                val flags = SdkCore.getFeatureFlags()
                if (flags != null) {
                    val fsLossLocationMode = flags.fsLossLocationMode
                    if (fsLossLocationMode != 0) {
                        tmCoreMediator.startLocationUpdates(fsLossLocationMode)
                    }
                }
            }
            lastState = state
        } catch (ex: Exception) {
            // On failure, lastState keeps its previous value.
            SdkCore.logException(ex)
        }
    }

    companion object Tickets {
        enum class TicketType(val label: String) {
            FULL_SERVICE_LOSS("FSL"),
            LIMITED_NO_SERVICE("LNS"),
            FULL_SERVICE("FS");
        }

        @JvmStatic
        fun buildTicket(ticketType: TicketType, timestamp: Long): JsonObject {
            // Produces {label: {dt, ...network environment}}. dt is the passed timestamp, but the
            // environment is captured when this runs, so for scheduled tickets it reflects the
            // moment of writing.
            val jsonObject = JsonObject()
            jsonObject.putObject(ticketType.label, JsonObject().apply {
                putTimestamp(timestamp, "dt")
                putAll(SnapshotBuilder.getNetworkEnvironment(SnapshotBuilder.Stage.INIT, DeviceUtils.getCurrentTimeMillis()))
            })
            return jsonObject
        }
    }
}
