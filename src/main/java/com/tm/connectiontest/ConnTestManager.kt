/*
 * Runs a periodic connection test and records what the device looked like before and after it.
 * runTestIfDue checks an interval, picks a skip reason, fills the WorkQueue from that reason and
 * connectivity, and runs only the first queued task: an HTTP test, a skipped-test record, a
 * traceroute or a latency scan. startHttpTest records a PRE snapshot and starts ConnTestTask on
 * its own thread. reportResult then records a POST snapshot, writes a JSON report through
 * sendReport and stores a database row through saveRecord. All steps share the single
 * ConnectionTestState in `state`, so sendReport needs lastResult set first.
 */
package com.tm.connectiontest

import android.net.ConnectivityManager
import android.os.Build
import android.os.SystemClock
import android.telephony.ServiceState
import android.text.format.DateUtils
import com.tm.radio.NetworkTypes
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.cell.LocationUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellInfoRecord
import com.tm.cell2.CellState
import com.tm.core2.PowerStateProvider
import com.tm.core2.ServiceLocator
import com.tm.counters.QosMonitor
import com.tm.events.CorePrefs
import com.tm.events.PreferencesWriter
import com.tm.httpmetrics.HttpConnectionResult
import com.tm.ims.Schedulers
import com.tm.ims.TaskType
import com.tm.ims.WorkQueue
import com.tm.ims.WorkQueueInputs
import com.tm.latencyscan.LatencyScanner
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import com.tm.signal.CellSignalInfo
import com.tm.task2.ConnTestTaskConfig
import com.tm.taskscheduler.TimeWindowUtil
import com.tm.telephony.listener.CellInfoListener
import com.tm.telephony.listener.DisplayStateReceiver
import com.tm.traceroute.TraceRoute
import com.tm.traceroute.TraceRouteManager
import com.tm.traceroute.TraceRouteTask
import com.tm.util.BinaryUtils
import com.tm.util.RuntimePermissions
import java.util.TimeZone

/**
 * As a ReportProvider it registers itself with core in init, under the name in tag. As a
 * CellInfoListener it collects data-connection signal readings into state.
 */
class ConnTestManager(val core: SdkCore) : ReportProvider, CellInfoListener {
    val state = ConnectionTestState()
    val scheduler = WorkQueue(SdkCore.getConfig()!!)
    /**
     * Seeded half an interval in the past, so the first test is due half an interval after
     * construction: with the default 60 minutes, after 30 minutes.
     */
    var lastTestTime = DeviceUtils.getElapsedRealtime() - INTERVAL / 2
    val tag: String

    init {
        SystemClock.uptimeMillis()
        val url = SdkCore.getConfig()!!.getString(
            "core.conntest.url",
            "https://www.google.com/favicon.ico"
        )
        tag = "v" + "{" + 11 + "}" + "url{" + url + "}"
        core.addHeaderMessage(this)
    }

    /**
     * Serialized because this reads and writes lastTestTime and the shared state, and can be
     * reached from several triggers.
     */
    @Synchronized
    fun runTestIfDue(now: Long, triggerName: String) {
        // `now` must come from the same clock as DeviceUtils.getElapsedRealtime(), which seeds
        // lastTestTime.
        val elapsed = now - lastTestTime
        val currentTimeMillis = DeviceUtils.getCurrentTimeMillis()
        // Captured before the apply block overwrites dozeModeActive, so that a change from true to
        // false can be detected further down.
        val dozeModePreviouslyActive = state.dozeModeActive

        state.apply {
            this.triggerName = triggerName
            skipReason = SkipReason.NONE
            wifiConnected = NetworkUtils.isWifiConnected()
            mobileConnected = NetworkUtils.isCellularConnected(true)
            roaming = NetworkUtils.isRoaming()
            // The same RuntimePermissions.checkRootAccess() value is read again further down and
            // passed to SkipReasonResolver as its dozeMode argument.
            dozeModeActive = RuntimePermissions.checkRootAccess()
        }

        // Falls back to false below API N, and also when the provider call or the cast to
        // PowerStateProvider throws, since any exception is logged and swallowed here.
        val lightIdleModeActive = try {
            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.N) {
                (ServiceLocator.getPhoneProvider() as PowerStateProvider).isRoaming()
            } else {
                false
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
            false
        }
        state.lightIdleModeActive = lightIdleModeActive

        // Must run after the apply block, because findScheduledTest chooses between wifi and
        // mobile tasks using the flags just written to state.
        val schedulerTest = findScheduledTest(currentTimeMillis, state)

        // Leaving doze mode on API 24+ bypasses the interval check
        val wasDeviceIdle = ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.N &&
            dozeModePreviouslyActive && !state.dozeModeActive
        // A matching scheduled test with a positive connTestInterval replaces INTERVAL as the
        // threshold that elapsed (milliseconds since lastTestTime) is compared against.
        val scheduledTestWithSmallerInterval = schedulerTest != null && schedulerTest.connTestInterval > 0L
        val dynamicIntervalMinutes = if (scheduledTestWithSmallerInterval) {
            schedulerTest.connTestInterval
        } else {
            INTERVAL
        }
        val intervalNotReached = elapsed < dynamicIntervalMinutes

        // Returning here leaves lastTestTime untouched, so the interval keeps counting from the
        // last run. Example: INTERVAL 3,600,000 and elapsed 1,800,000 returns unless the device
        // just left the state captured above.
        if (!wasDeviceIdle && intervalNotReached) {
            return
        }

        // Connectivity is read again instead of reusing the state fields, so the skip reason
        // reflects the moment the test is actually decided.
        val permissions = SdkCore.getFeatureFlags()!!
        val isMobileConnected = NetworkUtils.isCellularConnected(true)
        val isWifiConnected = NetworkUtils.isWifiConnected()
        val isRoaming = NetworkUtils.isRoaming()
        val rootAccess = RuntimePermissions.checkRootAccess()
        state.skipReason = SkipReasonResolver.resolve(
            permissions, isMobileConnected, isWifiConnected, isRoaming, rootAccess,
            core.getServiceState()
        )

        // Set before knowing whether the test runs, so a skipped test also restarts the interval.
        lastTestTime = now
        SystemClock.uptimeMillis()

        val currentServiceState = core.getServiceState()
        // A null service state is stored as 0; otherwise the state value is used, with -1 as its
        // default.
        state.serviceState = currentServiceState?.getStateOrDefault(-1) ?: 0

        val serviceState = state.serviceState
        val mobileConnected = state.mobileConnected
        val wifiEnabled = state.wifiConnected
        // Order decides ties: a value of 1 (ServiceState.STATE_OUT_OF_SERVICE) wins over
        // everything, and mobile wins over wifi. With both mobile and wifi connected and state 0,
        // the result is MOBILE.
        state.accessTypePre = when {
            serviceState == 1 -> NetworkType.OUT_OF_SERVICE
            mobileConnected -> NetworkType.MOBILE
            wifiEnabled -> NetworkType.WIFI
            else -> NetworkType.UNKNOWN
        }

        // The queue is rebuilt on every due call, and only its first entry is consumed below; an
        // empty queue does nothing.
        scheduler.initializeQueue(
            WorkQueueInputs(
                state.skipReason,
                state.wifiConnected,
                state.mobileConnected,
            ),
        )

        when (scheduler.workQueue.removeFirstOrNull()) {
            TaskType.WORK_CONNECTION_TEST -> {
                startHttpTest(currentTimeMillis)
            }

            TaskType.WORK_CONNECTION_TEST_SKIPPED -> {
                // A disabled module leaves no trace. Any other skip reason still produces a full
                // report and a database row, with a PRE snapshot taken first and a result built
                // from HttpConnectionResult(0).
                if (state.skipReason != SkipReason.PERMISSION_MODULE_DISABLED) {
                    recordState(SnapshotBuilder.Stage.PRE, currentTimeMillis)
                    reportResult(currentTimeMillis, HttpConnectionResult(0))
                }
            }

            TaskType.WORK_TRACEROUTE -> {
                runTraceroute()
            }

            TaskType.WORK_LATENCY_SCAN -> {
                runLatencyScan()
            }

            else -> {}
        }
    }

    /**
     * Only readings that include the DATA connection type replace the stored signal. startHttpTest
     * clears it, so saveRecord's signalLevel is -1 unless a reading arrives during the test.
     */
    override fun onSignalChanged(roSignalStrength: CellSignalInfo, operatorCode: Int) {
        try {
            if (roSignalStrength.types.contains(CellInfoRecord.ConnectionType.DATA)) {
                state.signalStrength = roSignalStrength
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }

    override fun onCellLocation(roCellLocation: CellState, operatorCode: Int) {
        // unused
    }

    /**
     * Fills in the post-test fields of state, then calls sendReport, which needs lastResult and
     * clears the collected snapshots, then calls saveRecord. An exception at any step is logged
     * and the remaining steps are skipped.
     */
    fun reportResult(now: Long, result: HttpConnectionResult) {
        val core = core
        val local = state
        try {
            recordState(SnapshotBuilder.Stage.POST, now)
            local.apply {
                lastResult = result
                taskInitTs = now
                // A missing preference defaults to STATE_UNKNOWN, which counts as display off.
                val isDisplayEnabled = CorePrefs.getIntPref(
                    "PREFKEY_DISPLAY_STATE",
                    DisplayStateReceiver.DisplayState.STATE_UNKNOWN.value
                ) == DisplayStateReceiver.DisplayState.STATE_ON.value
                isDisplayActive = isDisplayEnabled
                val isWifiConnected = NetworkUtils.isWifiConnected()
                val isMobileConnected = NetworkUtils.isCellularConnected(true)
                val mobileConnected = isMobileConnected
                val wifiEnabled = isWifiConnected
                val serviceState = serviceState
                accessTypePost = when {
                    serviceState == 1 -> NetworkType.OUT_OF_SERVICE
                    mobileConnected -> NetworkType.MOBILE
                    wifiEnabled -> NetworkType.WIFI
                    else -> NetworkType.UNKNOWN
                }
            }
            // Re-registers the listener that startHttpTest removed before the test.
            core.moduleRegistry.addCallListener(this)
            sendReport()
            saveRecord(result, now)
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }

    fun saveRecord(result: HttpConnectionResult, timestamp: Long) {
        val now = DeviceUtils.getCurrentTimeMillis()
        // Cell details are included only when the locationCell feature flag is on; otherwise the
        // operator is an empty string and the network type is 0.
        val cellState =
            if (SdkCore.getFeatureFlags()!!.locationCell) SdkCore.getLastCellInfo(ServiceLocator.getInstance().cellProvider) else null
        val lastKnownLocation = LocationUtils.getBestLastKnownLocation()
        val locationHash =
            if (lastKnownLocation != null && now - lastKnownLocation.time < 120000L) {
                val latitude = lastKnownLocation.latitude
                val longitude = lastKnownLocation.longitude
                val crc = BinaryUtils.CRC64_TABLE
                // Longitude and latitude in micro-degrees, packed into one long
                val hash = ((longitude * 1e6).toInt()
                    .toLong() shl 32) or ((latitude * 1e6).toInt().toLong() and 0xffffffffL)
                lastKnownLocation.provider
                hash
            } else {
                0L
            }
        val record = ConnTestRecord().apply {
            this.timestamp = timestamp
            operator = cellState?.cellLocation?.formatVersion() ?: ""
            networkType = cellState?.type?.code ?: 0
            this.cellState = cellState
            signalLevel = state.signalStrength?.getLevel() ?: -1
            this.locationHash = locationHash
            // Decided by the access type seen before the test: WIFI before the test records the
            // wifi code, anything else records the radio technology current at save time.
            connectionType =
                if (state.accessTypePre == NetworkType.WIFI) NetworkTypes.NetworkType.WIFI.code else NetworkUtils.getRadioTechnologyInfo().type.code
            tcpDurationMs =
                (result.durations.tcpHandshakeStopTs - result.durations.tcpHandshakeStartTs).toInt()
            errorCode = result.errorCode
            httpCode = result.httpCode
        }

        val database = SdkCore.getInstance()!!.database
        if (database != null) {
            try {
                // Values are bound by position 1 to 10. An insert failure is logged and does not
                // prevent the pruning below.
                database.insertStatement.apply {
                    bindLong(1, record.timestamp)
                    bindString(2, record.operator)
                    bindLong(3, record.networkType.toLong())
                    bindString(4, record.cellState?.toString() ?: "")
                    bindLong(5, record.locationHash)
                    bindLong(6, record.signalLevel.toLong())
                    bindLong(7, record.tcpDurationMs.toLong())
                    bindLong(8, record.httpCode.toLong())
                    bindLong(9, record.errorCode.toLong())
                    bindLong(10, record.connectionType.toLong())
                    executeInsert()
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            try {
                val currentTs = DeviceUtils.getCurrentTimeMillis()
                // Shifts the current time by the local zone offset, floors it to a day boundary
                // and goes back 60 days. Example: at 15:00 local time on some day, rows with dtTs
                // before midnight 60 days earlier are deleted.
                val cutoffTs = (currentTs + TimeZone.getDefault().getOffset(currentTs)).let {
                    it - it % DateUtils.DAY_IN_MILLIS - 60 * DateUtils.DAY_IN_MILLIS
                }
                database.database.delete("ConnectTest", "dtTs < ? ", arrayOf(cutoffTs.toString()))
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }
        }
    }

    /**
     * Snapshots are keyed by the current wall-clock time, not by timestamp, so two calls in the
     * same millisecond overwrite each other. A null snapshot from the builder throws here.
     */
    fun recordState(stage: SnapshotBuilder.Stage, timestamp: Long) {
        val local = state
        val snapshot =
            SnapshotBuilder.buildFullSnapshot(stage, timestamp, local.signalStrength, LocationUtils.getBestLastKnownLocation())
        local.connectionTestEnvironments[DeviceUtils.getCurrentTimeMillis()] = snapshot!!
    }

    fun startHttpTest(timestamp: Long) {
        // The PRE snapshot is taken before signalStrength is cleared, so it still contains the
        // last signal seen before the test.
        recordState(SnapshotBuilder.Stage.PRE, timestamp)
        val core = core
        core.moduleRegistry.removeCallListener(this)
        val local = state
        local.signalStrength = null
        val now = DeviceUtils.getCurrentTimeMillis()
        val schedulerTest = findScheduledTest(now, local)
        // A scheduled test with GPS enabled requests location mode 3. Otherwise the feature-flag
        // mode is used, and 0 requests no location updates.
        if (schedulerTest != null && schedulerTest.isConnTestGpsLocationEnabled) {
            core.startLocationUpdates(3)
        } else if (SdkCore.getFeatureFlags()!!.conntestLocationMode != 0) {
            core.startLocationUpdates(SdkCore.getFeatureFlags()!!.conntestLocationMode)
        }
        val urlString = SdkCore.getConfig()!!.getString(
            "core.conntest.url",
            "https://www.google.com/favicon.ico"
        )
        val callback = ConnTestCallback(this)
        val task = ConnTestTask(urlString, timestamp, callback)
        // The test runs on a new plain thread, so this call returns at once; ConnTestCallback is
        // handed this manager.
        Thread(task).start()
    }

    fun runLatencyScan() {
        // Below API M nothing happens and no run is recorded. From M on, the run is recorded
        // before the scan starts, so a scan that throws still counts.
        if (ServiceLocator.isApiLevelAtLeast(Build.VERSION_CODES.M)) {
            scheduler.recordWorkRun(TaskType.WORK_LATENCY_SCAN)
            try {
                val scanConfig = SdkCore.getConfig()!!.latencyScanConfiguration
                val scanner = LatencyScanner(scanConfig)
                scanner.startLatencyScan()
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }
    }

    fun runTraceroute() {
        // Without coreState nothing runs and no run is recorded.
        val coreState = SdkCore.getInstance()!!.coreState
        if (coreState != null) {
            scheduler.recordWorkRun(TaskType.WORK_TRACEROUTE)
            val config = SdkCore.getConfig()!!
            // The TraceRouteManager is created once on API M or later and then reused through
            // coreState.dataCollector.
            if (ServiceLocator.isApiLevelAtLeast(Build.VERSION_CODES.M) && coreState.dataCollector == null) {
                val context = SdkCore.getInstance()!!.context
                val networkScheduler = Schedulers.ioScheduler
                coreState.dataCollector = TraceRouteManager(context.getSystemService(ConnectivityManager::class.java)!!, SdkCore.getInstance()!!, networkScheduler)
            }
            val manager = coreState.dataCollector
            val task = TraceRouteTask(config, manager)
            // ICMP comes before UDP, and each is included only if enabled. With both disabled the
            // task gets an empty list.
            task.tasks = listOfNotNull(
                TraceRoute.ProbeType.ICMP.takeIf { task.icmpEnabled },
                TraceRoute.ProbeType.UDP.takeIf { task.udpEnabled }
            ).toMutableList()
            task.runTasks()
        }
    }

    fun sendReport() {
        val local = state
        val task = local.taskInitTs
        // Looks up the scheduled test at taskInitTs, the test time set in reportResult, rather
        // than at the current time.
        val schedulerTest = findScheduledTest(task, local)
        val serviceState = core.getServiceState()
        val stateInfo = if (core.coreState != null) {
            val qosMonitor = core.coreState!!.signalCollector

            val monitorUpdate = ServiceState()
            monitorUpdate.setState(qosMonitor.currentState)
            qosMonitor.onServiceStateChanged(monitorUpdate)

            core.coreState!!.signalCollector
        } else {
            QosMonitor()
        }

        val stateUpdate = ServiceState()
        stateUpdate.setState(stateInfo.currentState)
        stateInfo.onServiceStateChanged(stateUpdate)
        val qosBuilder = StringBuilder()

        // The preferences hold cumulative milliseconds from the previous report; each field
        // becomes seconds since then. Example: inServiceMs 7,260,000 against a stored 3,600,000
        // gives 3660. The string is "in#emergency#out#poweroff#currentState".
        try {
            val inSvc = CorePrefs.getLongPref("qos_connect.inservice", 0L)
            val emergencyOnly = CorePrefs.getLongPref("qos_connect.emergencyonly", 0L)
            val outOfService = CorePrefs.getLongPref("qos_connect.outofservice", 0L)
            val powerOff = CorePrefs.getLongPref("qos_connect.poweroff", 0L)
            val inServiceDelta = (stateInfo.inServiceMs - inSvc) / 1000L
            val emergencyOnlyDelta = (stateInfo.emergencyOnlyMs - emergencyOnly) / 1000L
            val outOfServiceDelta = (stateInfo.outOfServiceMs - outOfService) / 1000L
            val powerOffDelta = (stateInfo.powerOffMs - powerOff) / 1000L
            val writer = PreferencesWriter()
            writer.putLong("qos_connect.inservice", stateInfo.inServiceMs)
            writer.putLong("qos_connect.emergencyonly", stateInfo.emergencyOnlyMs)
            writer.putLong("qos_connect.outofservice", stateInfo.outOfServiceMs)
            writer.putLong("qos_connect.poweroff", stateInfo.powerOffMs)
            writer.applyChanges()
            qosBuilder.append(inServiceDelta.toInt())
            qosBuilder.append("#")
            qosBuilder.append(emergencyOnlyDelta.toInt())
            qosBuilder.append("#")
            qosBuilder.append(outOfServiceDelta.toInt())
            qosBuilder.append("#")
            qosBuilder.append(powerOffDelta.toInt())
            qosBuilder.append('#')
            qosBuilder.append(stateInfo.currentState)
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
        val qosMessage = JsonObject()
        qosMessage.put(qosBuilder.toString(), "qos")
        val batteryInfo = core.lastCellInfo
        val report = JsonObject()
        val testState = state
        report.putAll(testState.lastResult!!.toBundle())
        report.putInt("skipReason", testState.skipReason.code)
        report.putInt("atpre", testState.accessTypePre.code)
        report.putInt("atpost", testState.accessTypePost.code)
        val bundles = testState.connectionTestEnvironments
        var lastTs: Long = 0
        val iterator: Iterator<*> = bundles.entries.iterator()
        while (iterator.hasNext()) {
            val entry =
                iterator.next() as MutableMap.MutableEntry<*, *>
            // A snapshot closer than 500 ms to the last one added is dropped. Keys 1000, 1300 and
            // 1700 keep 1000 and 1700. putAll merges, so same-named fields from later snapshots
            // overwrite earlier ones.
            val ts = (entry.key as Long).toLong()
            // Snapshots closer than 500 ms to the previously added one are skipped
            if (ts - lastTs > 500L) {
                report.putAll(entry.value as JsonObject)
                lastTs = ts
            }
        }
        // Cleared so the next report starts with only its own snapshots.
        bundles.clear()
        val batteryMessage = JsonObject()
        batteryMessage.putSerializable("bi", batteryInfo)
        report.putAll(batteryMessage)
        report.putAll(qosMessage)
        // The service-state block is added only when a state exists and its value is not 0.
        if (serviceState != null && serviceState.getStateOrDefault(-1) != 0) {
            val serviceStateMessage = JsonObject()
            serviceState.onResult(serviceStateMessage)
            report.put(serviceStateMessage, "ross")
        }
        report.putBoolean("dp", testState.isDisplayActive)
        val trigger = testState.triggerName
        if (trigger != null) {
            report.put(trigger, "tg")
        }
        if (schedulerTest != null) {
            // Format is type#connTestInterval#configured interval in ms#gps flag. With the default
            // 60 minutes the third field is 3600000.
            val taskInfo = schedulerTest.config.type.toString() + "#" + schedulerTest.connTestInterval + "#" + SdkCore.getConfig()!!.getLong(
                "core.conntest.interval.minutes",
                60L
            ) * 60000L + "#" + (if (schedulerTest.isConnTestGpsLocationEnabled) 1 else 0)
            report.put(taskInfo, "tsk")
        }
        report.putBoolean("dm", testState.dozeModeActive)
        report.putBoolean("ldm", testState.lightIdleModeActive)
        val root = JsonObject()
        root.put(report, "conn")
        // The report is wrapped under "conn" and written under the same "ConnSetups" id that
        // getReportId returns.
        SdkCore.writeMetadataFile(
            "ConnSetups",
            root.toString()
        )
    }

    override fun getReportName(): String {
        return tag
    }

    override fun getReportId(): String {
        return "ConnSetups"
    }

    override fun getReportWriter(): ReportProvider.ReportWriter? {
        return null
    }

    companion object {
        /**
         * Evaluated once, when the companion object is first used: the default 60 minutes becomes
         * 3,600,000 ms. A later config change is not seen here.
         */
        val INTERVAL = SdkCore.getConfig()!!.getLong("core.conntest.interval.minutes", 60L) * 60 * 1000L

        /**
         * Mobile takes priority: when mobile is connected, the result is the mobile task if it is
         * inside its window and a ConnTestTaskConfig, and otherwise null even if a wifi task would
         * qualify. Without mobile, the wifi task qualifies only when wifi is connected.
         */
        fun findScheduledTest(now: Long, state: ConnectionTestState): ConnTestTaskConfig? {
            val dispatcher = SdkCore.getInstance()!!.taskDispatcher
            var candidate =
                if (TimeWindowUtil.isWithinWindow(dispatcher.wifiTask, now)) dispatcher.wifiTask else null
            if (!(state.wifiConnected) || candidate !is ConnTestTaskConfig) {
                candidate = null
            }
            if (state.mobileConnected) {
                val mobileCandidate =
                    if (TimeWindowUtil.isWithinWindow(dispatcher.mobileTask, now)) dispatcher.mobileTask else null
                return if (mobileCandidate is ConnTestTaskConfig) mobileCandidate else null
            }
            return candidate as ConnTestTaskConfig?
        }
    }
}
