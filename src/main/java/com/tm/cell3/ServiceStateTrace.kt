/*
 * Keeps service-state records per subscription, drops near-duplicates, writes state-change tickets
 * and periodically persists the records to a metadata file and a database table. A subclass builds
 * each record in create and handles it in emit, and onServiceState chains the two. submit accepts
 * a record only when isNewRecord finds no match, then appends it and runs recordTransition against
 * that subscription's previous state. flushRecords runs every four minutes from the scheduler
 * started in init, and again on every build.
 */
package com.tm.cell3

import android.telephony.ServiceState
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.time.TimeUtils
import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.counters.ServiceStateInfo
import com.tm.identity.CellRecord
import com.tm.ims.Schedulers
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import com.tm.telephony.listener.ServiceStateListener
import java.util.concurrent.TimeUnit
import kotlin.math.abs

abstract class ServiceStateTrace : ServiceStateListener, ReportProvider, ReportProvider.ReportWriter {

    companion object {

        /**
         * Compares two serviceState objects to determine if they have the same contents
         *
         * @param serviceState1 first serviceState
         * @param serviceState2 second serviceState
         * @return true if equal, false otherwise
         */
        fun isSameServiceState(
            serviceState1: ServiceStateInfo,
            serviceState2: ServiceStateInfo
        ): Boolean {
            if (serviceState1.getStateOrDefault(-1)
                != serviceState2.getStateOrDefault(-1)
            ) {
                return false
            }

            val bs1 = serviceState1.serviceState
            val bs2 = serviceState2.serviceState
            // A null wrapped state matches only another null; when both are null, the checks below
            // compare empty strings and false flags, so only nrState can still differ.
            if ((bs1 == null) != (bs2 == null)) {
                return false
            }

            // A change of operator, manual selection or roaming with the same numeric state still
            // counts as a different state.
            return ((if (bs1 == null) "" else bs1.operatorNumeric)
                == (if (bs2 == null) "" else bs2.operatorNumeric)
                    && (if (bs1 == null) "" else bs1.operatorAlphaLong)
                == (if (bs2 == null) "" else bs2.operatorAlphaLong)
                    && (if (bs1 == null) false else bs1.isManualSelection)
                == (if (bs2 == null) false else bs2.isManualSelection)
                    && (if (bs1 == null) false else bs1.roaming)
                == (if (bs2 == null) false else bs2.roaming)
                    && serviceState1.nrState == serviceState2.nrState)
        }
    }

    /**
     * Records added since the last flush; they are appended and cleared only under the instance
     * lock.
     */
    val records = ArrayList<Record>()
    val ticketClassifier = ServiceStateTickets()
    val lastServiceStates = mutableMapOf<Int, ServiceStateInfo>()
    /**
     * Per subscription, the elapsedRealtime of the last drop from in service to out of service or
     * emergency only.
     */
    val lastChangeTimes = mutableMapOf<Int, Long>()

    init {
        // SdkCore.instance must exist before construction, or the !! throws; the repeating flush
        // starts here.
        SdkCore.instance!!.addHeaderMessage(this)
        Schedulers.eventScheduler().scheduleRepeating(Runnable { flushRecords() }, 4, TimeUnit.MINUTES)
    }

    override fun onServiceState(serviceState: ServiceStateInfo, subscriptionId: Int) {
        emit(create(serviceState, subscriptionId))
    }

    abstract fun create(serviceState: ServiceStateInfo, subscriptionId: Int): Record
    abstract fun emit(record: Record)

    /**
     * Reports the current service state of the data and voice providers, or of the cell provider
     */
    fun reportCurrentState() {
        val cellProvider = ServiceLocator.getInstance().cellProvider
        if (cellProvider.isMultiSim()) {
            val dataProvider = ServiceLocator.getDataProvider() as TelephonyManagerWrapper
            onServiceState(dataProvider.serviceStateInfo, dataProvider.subscriptionId)

            val voiceProvider = ServiceLocator.getVoiceProvider() as TelephonyManagerWrapper
            onServiceState(voiceProvider.serviceStateInfo, voiceProvider.subscriptionId)
        } else {
            onServiceState(
                cellProvider.serviceStateInfo,
                cellProvider.subscriptionId
            )
        }
    }

    /**
     * Persists the list of service state records to disk and database
     */
    fun flushRecords() {
        val records = this.records

        // With nothing pending, neither the file nor the database is touched, so old rows are
        // pruned only on flushes that have data.
        if (records.isNotEmpty()) {
            // Copying and clearing happen together under the lock, so a record submitted meanwhile
            // lands either in this batch or in the next one.
            val flushList = synchronized(this) { ArrayList(records).also { records.clear() } }

            val json = JsonObject()
            json.putCollection("records", "record", flushList)

            SdkCore.writeMetadataFile("ServiceStateTrace", json.toString())

            val db = SdkCore.instance!!.database

            if (db != null) {

                try {
                    db.database.beginTransaction()

                    // Deletes rows older than 40 days before today's start (40 * 86_400_000 ms is
                    // 40 days), in its own transaction so that a failure here does not block the
                    // inserts below.
                    db.database.delete(
                        "NetworkServiceStates",
                        "ts <= ?",
                        arrayOf((TimeUtils.startOfDay(DeviceUtils.getCurrentTimeMillis()) - 40 * 86_400_000L).toString())
                    )

                    db.database.setTransactionSuccessful()
                } catch (exception: Exception) {
                    SdkCore.logException(exception)
                } finally {
                    db.database.endTransaction()
                }

                if (flushList.isNotEmpty()) {
                    try {
                        db.database.beginTransaction()
                        try {
                            // Columns are bound in the order ts, state, subscription id, then
                            // RecordBase's networkType, cellType and cellId, which Record fills
                            // with mcc, mnc and ci.
                            for (record in flushList) {
                                db.serviceStateInsert.bindLong(1, record.ts)
                                db.serviceStateInsert.bindLong(2, record.state.toLong())
                                db.serviceStateInsert.bindLong(3, record.subscriptionId.toLong())
                                db.serviceStateInsert.bindLong(4, record.networkType.toLong())
                                db.serviceStateInsert.bindLong(5, record.cellType.toLong())
                                db.serviceStateInsert.bindLong(6, record.cellId.toLong())

                                db.serviceStateInsert.execute()
                            }

                            // If any row fails, setTransactionSuccessful is skipped and the whole
                            // batch rolls back; the batch is already cleared from records, so it
                            // is not retried.
                            db.database.setTransactionSuccessful()
                        } catch (primaryException: Exception) {
                            SdkCore.logException(primaryException)
                        } finally {
                            db.database.endTransaction()
                        }
                    } catch (dbException: Exception) {
                        SdkCore.logException(dbException)
                    }

                }
            }
        }
    }

    @Synchronized
    fun submit(record: Record) {
        if (isNewRecord(record)) {
            appendRecord(record)
            recordTransition(record)
        }
    }

    @Synchronized
    fun appendRecord(record: Record) {
        with(records) {
            // Only the timestamp is checked here: a second record with the same ts is ignored,
            // even for another subscription.
            if (isNullOrEmpty() || none { s -> s.ts == record.ts }) {
                add(record)
            }
        }
    }

    fun recordTransition(record: ServiceStateTrace.Record) {
        val subscriptionId = record.subscriptionId
        // The first record for a subscription is compared against a ServiceState whose state is
        // -1.
        val serviceState = lastServiceStates[subscriptionId] ?: ServiceState()
            .apply { state = -1 }
            .let(::ServiceStateInfo)
        val currentServiceState = record.serviceState

        with(lastServiceStates) {
            this[subscriptionId] = currentServiceState
        }

        // Read before the update below, so a drop in this record does not affect its own check;
        // with no drop ever recorded, it is now, which blocks FULL_SERVICE.
        val changeTime = lastChangeTimes[subscriptionId] ?: TimeUtils.elapsedRealtime()

        val thisState =
            currentServiceState.getStateOrDefault(-1)
        val lastState =
            serviceState.getStateOrDefault(-1)

        // Only a fall from in service to out of service or emergency only restarts the clock.
        if (thisState == ServiceState.STATE_OUT_OF_SERVICE
            && lastState == ServiceState.STATE_IN_SERVICE
            || thisState == ServiceState.STATE_EMERGENCY_ONLY
            && lastState == ServiceState.STATE_IN_SERVICE
        ) {
            lastChangeTimes[subscriptionId] = TimeUtils.elapsedRealtime()
        }

        ticketClassifier
            .createServiceStateTicket(
                currentServiceState, serviceState
            )
            .takeIf { ticketType ->
                when (ticketType) {
                    // FULL_SERVICE needs 15 s since the last drop: with a drop at 100000 ms, a
                    // ticket at 112000 ms gives 12000 and is suppressed, while one at 116000 ms
                    // passes. UNKNOWN is never written, and every other type always is.
                    ServiceStateTickets.ServiceState2.FULL_SERVICE -> TimeUtils.elapsedRealtime() - changeTime >= 15_000
                    ServiceStateTickets.ServiceState2.UNKNOWN -> false
                    else -> true
                }
            }
            ?.let { ticketType ->
                val json = JsonObject()
                // The ticket code keys an object holding the record time, the subscription id and
                // a network snapshot taken now, not at record time.
                json.putObject(ticketType.code, JsonObject().apply {
                    putTimestamp(record.ts, "dt")
                    putInt("subId", subscriptionId)

                    putAll(
                        SnapshotBuilder.getNetworkEnvironment(
                            SnapshotBuilder.Stage.INIT,
                            TimeUtils.currentTimeMillis()
                        )
                    )
                })

                json.toString().let { jsonString ->
                    SdkCore.writeMetadataFile("ServiceStateTickets", jsonString)
                }
            }
    }

    @Synchronized
    fun isNewRecord(record: Record): Boolean {
        // A record is a duplicate only if a pending record has the same subscription, the same
        // state per isSameServiceState, an equal cellIdentity and a ts within 120 s either way:
        // with a match at 0 ms, a record at 119000 ms is dropped and one at 121000 ms is kept.
        // Flushing clears records, so the first record after a flush is always new.
        records.let { records ->
            return records.isNullOrEmpty() || records.none { element ->
                element.subscriptionId == record.subscriptionId
                        && isSameServiceState(
                    element.serviceState,
                    record.serviceState
                )
                        && element.cellIdentity == record.cellIdentity
                        && abs(element.ts - record.ts) <= 120_000
            }
        }
    }

    override fun getReportId(): String {
        return "ServiceStateTrace"
    }

    override fun getReportName(): String {
        return "v{1}"
    }

    override fun getReportWriter(): ReportProvider.ReportWriter {
        return this
    }

    /**
     * Only the first pending record goes into the report, read before flushRecords empties the
     * list; reportCurrentState then feeds fresh records through onServiceState.
     */
    override fun build(): StringBuilder {
        val str = records.firstOrNull()
            ?.let { r -> JsonObject().apply { putCollection("records", "record", arrayListOf(r)) } }
            ?.toString()
            ?: ""

        flushRecords()
        reportCurrentState()
        return StringBuilder(str)
    }

    /**
     * The RecordBase values are computed once at construction from serviceState and cellIdentity.
     */
    data class Record(
        override val ts: Long,
        override val subscriptionId: Int,
        val serviceState: ServiceStateInfo,
        var cellIdentity: CellRecord
    ) : ResultListener, RecordBase(
        state = serviceState.getStateOrDefault(-1),
        networkType = cellIdentity.mcc,
        cellType = cellIdentity.mnc,
        cellId = cellIdentity.networkInfo.ci
    ) {
        override fun onResult(message: JsonObject) {
            message.putTimestamp(ts, "ts")
            // isWifi reflects the connection when this runs, not when the record was captured.
            message.putBoolean("isWifi", NetworkUtils.isWifiConnected())
            message.putSerializable("ss", serviceState)
            message.putSerializable("ci", cellIdentity)
            message.putInt("subId", subscriptionId)
        }
    }

    abstract class RecordBase(
        val state: Int,
        val networkType: Int,
        val cellType: Int,
        val cellId: Int
    ) {
        abstract val ts: Long
        abstract val subscriptionId: Int
    }
}
