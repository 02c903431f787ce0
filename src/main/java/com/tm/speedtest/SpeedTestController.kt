/*
 * Runs one automatic network measurement as a chain of phases on a single message handler.
 * startTest picks servers and checks the skip rules. runStep starts each enabled phase on a worker
 * thread or player: download, upload, ICMP and gateway ping, HTTP ping, DNS lookups, web load and
 * video. handleMessage routes the messages those workers post back to the matching finish method.
 * Each phase writes a brace-delimited text block into resultLog, closes it and moves it into
 * reportBuilder, while measured values go into the SpeedTestRecord held in currentResult. A stop
 * posts message 1, whose handling runs finishTest to store the record, trim the Speedtest table
 * and upload the report, then runStep(11). Each handled message, unless its case returns early, is
 * passed on with a Bundle to listener.handleCallback.
 */
package com.tm.speedtest

import android.content.Context
import android.location.Location
import android.media.MediaPlayer
import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64

import com.tm.autotest.AutoDisplayConfig
import com.tm.autotest.SpeedTestRunner
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.cell.LocationUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellInfoRecord
import com.tm.cell2.CellState
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import com.tm.log.SnapshotBuilder.Stage
import com.tm.log.TrafficStatsHelper
import com.tm.log.UpgradeDetector
import com.tm.dns.Bounds
import com.tm.dns.HistoryList
import com.tm.dns.MacVendorMap
import com.tm.dns.NetworkLimits
import com.tm.dns.SampleList
import com.tm.dns.Samples
import com.tm.events.SpeedTestPrefs
import com.tm.feedback.SpeedTestReporter
import com.tm.httpmetrics.EventTracker
import com.tm.httpmetrics.HttpConnectionResult
import com.tm.httpmetrics.HttpQueryResult
import com.tm.httpmetrics.PingRequest
import com.tm.httpmetrics.QueryResult
import com.tm.httpmetrics.UpnpQueryResult
import com.tm.location.LocationFixListener
import com.tm.media.MediaStream
import com.tm.media.MediaResource
import com.tm.media.VideoStreamLoader
import com.tm.telephony.listener.CellInfoListener
import com.tm.perf.SpeedTestBatch
import com.tm.probe.CancellableTask
import com.tm.probe.DnsLookupTask
import com.tm.probe.DownloadProbe
import com.tm.probe.DownloadTask
import com.tm.probe.HttpTask
import com.tm.probe.SpeedtestConfigTask
import com.tm.probe.PingTask
import com.tm.probe.SoapRequest
import com.tm.probe.StatusRequest
import com.tm.probe.PollLoop
import com.tm.probe.ThroughputTest
import com.tm.probe.UploadTask
import com.tm.probe.VideoPlaybackTracker
import com.tm.radio.NetworkTypes.CellNetworkClass
import com.tm.radio.NetworkTypes.NetworkType
import com.tm.speedtest2.SpeedTestBase
import com.tm.speedtest2.SpeedTestRecord
import com.tm.speedtest2.TriggerType
import com.tm.core2.LocationHelper
import com.tm.core2.ServiceLocator
import com.tm.netapi.TelephonyProvider
import com.tm.core2.WifiProvider
import com.tm.core2.TelephonyManagerWrapper
import com.tm.signal.CellSignalInfo
import com.tm.speedtest3.DnsSpeedTestTarget
import com.tm.speedtest3.DownlinkSpeedTestTarget
import com.tm.speedtest3.HttpPingSpeedTestTarget
import com.tm.speedtest3.IcmpPingSpeedTestTarget
import com.tm.speedtest3.SpeedTestConfig
import com.tm.speedtest3.SpeedTestTarget
import com.tm.speedtest3.UplinkSpeedTestTarget
import com.tm.speedtest3.WebPageSpeedTestTarget
import com.tm.callback.ResultListener
import com.tm.time.TimeUtils
import com.tm.diagnostics2.HttpUtils
import com.tm.diagnostics2.SdkSettings
import com.tm.util.BinaryUtils
import com.tm.util.DnsServers
import com.tm.util.NetworkTechnologyCalculator
import com.tm.traffic2.WifiInfoSnapshot
import com.ixvoza.netperform.speedtest.SpeedTestListener
import com.ixvoza.netperform.speedtest.ThroughputCalculationMethod

import java.security.SecureRandom
import java.util.Arrays
import java.util.Locale
import java.util.Random

import org.json.JSONObject

/**
 * Handler.Callback makes messageHandler deliver every message to handleMessage. CellInfoListener
 * supplies signal updates through onSignalChanged, and SpeedTestReporter.ReportCallback is the
 * role in which this controller is handed to sendFeedback.
 */
class SpeedTestController(val context: Context, val config: AutoDisplayConfig, val extraInfo: SpeedTestBatch) : Handler.Callback, CellInfoListener, SpeedTestReporter.ReportCallback {

    companion object {
        @JvmStatic
        fun copyVideoResults(tracker: VideoPlaybackTracker, record: SpeedTestRecord) {
            val stream = tracker.adSession
            if (stream != null) {
                if (stream is MediaStream) {
                    record.videoFormat = stream.resource
                }
                // A resource of width 1280 and height 720 yields the resolution text "1280x720".
                val resolution = stream.resource
                if (resolution != null) {
                    record.videoResolution = resolution.width.toString() + "x" + resolution.height
                }
                // orEmpty turns a null title into "", so both null and empty titles leave
                // videoTitle untouched.
                if (stream.title.orEmpty().length > 0) {
                    record.videoTitle = stream.title
                }
            }
            record.videoStallCount = tracker.stallCount
            record.videoThroughput = tracker.averageThroughput()
            // startTime and createdTime are both wall-clock values set in startVideo and
            // runStep(8), while the prepared, request and completion times below use elapsed
            // realtime, so each subtraction pairs values from the same clock.
            record.videoInitTime = tracker.startTime - tracker.createdTime
            val end = tracker.completionTime
            val start = tracker.preparedTime
            // Negative or zero spans are clamped: completion 5000 and prepared 2000 give 3000,
            // while a completion time still equal to prepared time, as startVideo leaves it, gives
            // 0.
            record.videoPlaybackDuration = if (end > start) end - start else 0L
            record.videoLoadTime = (tracker.preparedTime - tracker.requestTime).toInt()
            record.videoStallTime = tracker.totalStallTime
        }
    }

    /**
     * Latest signal sample whose types include DATA; its level feeds notifyPhase, and it is passed
     * to every snapshot.
     */
    var testResult: CellSignalInfo? = null
    /**
     * Traffic counters: runStep(5) stores absolute baselines here, and finishWebDownload replaces
     * each with the difference to the current value.
     */
    var uidRxBytes = 0L
    var uidTxBytes = 0L
    var mobileRxBytes = 0L
    var mobileTxBytes = 0L
    var totalRxBytes = 0L
    /**
     * Built lazily in runStep(2) and runStep(3) and kept for later runs; cancel pushes the
     * sentinel -999 into their progress queues.
     */
    var downloadTask: ThroughputTest? = null
    var uploadTask: ThroughputTest? = null
    /**
     * Thread and task of the phase that runs on a single worker (pings, HTTP ping, DNS, router
     * queries, config request); cancel interrupts the one and cancels the other.
     */
    var workerThread: Thread? = null
    var currentTask: CancellableTask? = null
    /**
     * Record of the running test, made by getOrCreateResult and cleared at the end of finishTest;
     * most result writes are skipped while it is null.
     */
    var currentResult: SpeedTestRecord? = null
    var feedbackJson: JSONObject? = null
    @JvmField var listener: SpeedTestRunner? = null
    var totalTxBytes = 0L
    /**
     * Number of used entries in sampleSets; the web phase only ever fills slot 0.
     */
    var sampleSetCount = 0
    var startTime = 0L
    var testStartTime = 0L
    var errorCode = 0
    var errorMessage: String? = null
    var httpPingErrorCode = 0
    var pingErrorCode = 0
    var uid: String? = null
    /**
     * Set by cancel or by notifyCancel(true); finish methods then write error code 500 and skip
     * storing results, and finishTest resets it.
     */
    var cancelled = false
    var gpsListener: LocationFixListener? = null
    var webTestUrl: String? = null
    var routerInfo: QueryResult? = null
    /**
     * Filled by HttpTask during the HTTP ping phase and read back by finishHttpPing when message
     * 312 arrives.
     */
    val throughputSamples = HistoryList()
    /**
     * Filled by DnsLookupTask and serialised entry by entry in finishDnsRequests.
     */
    val dnsRequests = SampleList()
    /**
     * Text block of the current phase: a start method writes its header, the finish method adds
     * results and the closing brace and moves it into reportBuilder.
     */
    val resultLog = StringBuilder(8192)
    /**
     * Whole-run report: starts with the SpeedTestConfig JSON from startTest, gains one block per
     * phase plus raw router replies and video JSON, and becomes the upload token in finishTest.
     */
    val reportBuilder = StringBuilder()
    var cancelReason = SpeedTestListener.CancelReason.NONE
    /**
     * Set from connectivity at the end of the download phase; its code is the key read from each
     * feedback entry in applyFeedback.
     */
    var networkType = NetworkType.UNKNOWN
    /**
     * Throughput results; startTest and runStep(2) reset the main values to 0 and the average and
     * B50 values to -1 before a run.
     */
    var mainResult = -1
    var uploadResult = -1
    var stopTime = -1
    var fetchCount = 0
    var downloadAvg = -1
    var downloadB50Result = -1
    var downloadB60Result = -1
    var uploadAvg = -1
    var uploadB50Result = -1
    var uploadB60Result = -1
    var videoTask: VideoPlaybackTracker? = null
    /**
     * Always true, so storage in finishTest depends only on the tm.core.st.flag.storetodb setting.
     */
    val storeResults = true
    val cellInfoList = ArrayList<Bounds>()
    val usageTracker = SpeedTestPrefs
    /**
     * WiFi source and vendor type of its BSSID, set by queryEasyBox or queryFritzBox and read when
     * a router reply is parsed.
     */
    var routerDevice: WifiInfoSnapshot? = null
    var routerVendor = MacVendorMap.VendorType.UNKNOWN
    /**
     * Holds the byte limits given to the throughput tests as totalSize and written, in kB, into
     * the report header.
     */
    val dataLimits = NetworkLimits(config)
    // The SDK's io thread (a pushed task) has no looper: its messages are then handled on the main thread.
    @JvmField val messageHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper(), this)
    val targetConfig = SpeedTestConfig(config)
    /**
     * Per-run sample buffers; every reset fills all 128 slots with null.
     */
    val sampleSets = arrayOfNulls<Samples>(128)
    val appUid: Int = context.applicationInfo.uid
    /**
     * Its deadlines map holds one expected end time per running controller; runStep(0) adds this
     * one and runStep(11) removes it.
     */
    val speedometerRegistry = SdkCore.instance!!.moduleRegistry.speedometerRegistry

    /**
     * Only PRE and POST stages with a known signal post message 24, carrying the signal level in
     * arg1; handleMessage turns it into INSTANT_MEASURE for the listener.
     */
    fun notifyPhase(stage: Stage) {
        if ((stage == Stage.PRE || stage == Stage.POST) && testResult != null) {
            val message = Message()
            message.what = 24
            message.arg1 = testResult!!.getLevel()
            messageHandler.sendMessage(message)
        }
    }

    /**
     * Sets cancelled before anything else so that finish methods running afterwards write error
     * code 500 and trigger the stop path.
     */
    fun cancel() {
        cancelled = true
        val thread = workerThread
        // The worker is interrupted and its task cancelled only while the thread is alive; a
        // finished thread stays referenced until the next phase replaces it.
        if (thread != null && thread.isAlive) {
            workerThread!!.interrupt()
            val task = currentTask
            if (task != null) {
                task.cancel()
                currentTask = null
            }
            workerThread = null
        }
        // -999 is put into each throughput test's progress queue; any exception from put is
        // swallowed so the upload and video steps still run.
        val download = downloadTask
        if (download != null) {
            try {
                download.progressQueue.put(-999)
            } catch (e: Exception) {
            }
        }
        val upload = uploadTask
        if (upload != null) {
            try {
                upload.progressQueue.put(-999)
            } catch (e: Exception) {
            }
        }
        val video = videoTask
        if (video != null) {
            // Stops the video tracker with the code 726.
            video.stopPlayback(726)
        }
    }

    /**
     * Resolves all targets for the current country code, then applies the skip rules in a fixed
     * order, where the first match wins. With no skip it resets the run state, builds the report
     * header and posts message 0; otherwise it posts 1002 with the reason and calls finishTest.
     */
    fun startTest() {
        val targets = targetConfig
        val settings = targets.settings
        try {
            var mcc: Int
            try {
                // The value comes from the data network first and from the SIM only when it is not
                // positive; any exception gives 0.
                mcc = NetworkUtils.createNetworkInfo(ServiceLocator.getDataProvider() as TelephonyProvider).major
                if (mcc <= 0) {
                    mcc = NetworkUtils.getSimCellInfo(ServiceLocator.getDataProvider() as TelephonyProvider).major
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
                mcc = 0
            }
            // Negative codes are mapped to 0, so selectServer always receives a value of at least
            // 0.
            if (mcc <= -1) {
                mcc = 0
            }
            // The default server is chosen first, with an empty SpeedTestTarget as fallback; every
            // specialised target falls back to it when its own list has no match.
            val defaultTarget = SpeedTestConfig.selectServer(mcc, targets.allServers, SpeedTestTarget())
            targets.defaultServer = defaultTarget
            val downlink = DownlinkSpeedTestTarget(settings, SpeedTestConfig.selectServer(mcc, targets.downlinkServers, defaultTarget))
            targets.downlinkServer = downlink
            // resolveUrl gets a settings override per target; the ping and DNS targets have
            // non-empty defaults, the others default to "".
            SpeedTestConfig.resolveUrl(downlink, settings.getString("core.st.dl.cust.url", ""))
            val uplink = UplinkSpeedTestTarget(settings, SpeedTestConfig.selectServer(mcc, targets.uplinkServers, targets.defaultServer))
            targets.uplinkServer = uplink
            SpeedTestConfig.resolveUrl(uplink, settings.getString("core.st.ul.cust.url", ""))
            val icmpPing = IcmpPingSpeedTestTarget(settings, SpeedTestConfig.selectServer(mcc, targets.pingServers, targets.defaultServer))
            targets.icmpPingServer = icmpPing
            SpeedTestConfig.resolveUrl(icmpPing, settings.getString("core.st.ping.icmp.url", "www.google.com"))
            val httpPing = HttpPingSpeedTestTarget(settings, SpeedTestConfig.selectServer(mcc, targets.pingServers, targets.defaultServer))
            targets.httpPingServer = httpPing
            SpeedTestConfig.resolveUrl(httpPing, settings.getString("core.st.ping.http.url", "https://www.google.com/favicon.ico"))
            val website = WebPageSpeedTestTarget(settings, SpeedTestConfig.selectServer(mcc, targets.websiteServers, targets.defaultServer))
            targets.websiteServer = website
            SpeedTestConfig.resolveUrl(website, settings.getString("core.st.web.cust", ""))
            val dns = DnsSpeedTestTarget(settings, SpeedTestConfig.selectServer(mcc, targets.dnsServers, targets.defaultServer))
            targets.dnsServer = dns
            SpeedTestConfig.resolveUrl(dns, settings.getString("core.st.dns.cust", "8.8.8.8"))
            targets.applyDefault(targets.defaultServer)
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
        val defaultTarget = targets.defaultServer
        val baseUrl = defaultTarget.baseUrl
        val reason: SpeedTestListener.SkipReason
        // The trim drops every character up to a space, so a base URL of only spaces or control
        // characters counts as missing.
        if (!(baseUrl != null && baseUrl.trim { it <= ' ' }.length > 0)) {
            reason = SpeedTestListener.SkipReason.SERVER_NOT_AVAILABLE
        } else if (NetworkUtils.isWifiConnected() && !config.getBoolean("core.st.run.wifi", true)) {
            reason = SpeedTestListener.SkipReason.CANNOT_RUN_IN_WIFI
        } else if (NetworkUtils.isCellularConnected(true) && !config.getBoolean("core.st.run.mobile", true)) {
            reason = SpeedTestListener.SkipReason.CANNOT_RUN_IN_MOBILE
        } else if (NetworkUtils.isCellularConnected(true) && NetworkUtils.isRoaming() && !config.getBoolean("tm.core.st.run.roaming", true)) {
            reason = SpeedTestListener.SkipReason.IN_ROAMING
        } else {
            // The configured value replaces the default class list only when it casts to a List;
            // any other type is ignored through the swallowed cast failure.
            var excludedClasses: List<*> = SpeedTestSettings.excludedClassIds
            val classesValue = config.values["core.st.run.excl.nw.classes"]
            if (classesValue != null) {
                try {
                    excludedClasses = classesValue as List<*>
                } catch (e: Exception) {
                }
            }
            val classes = ArrayList<CellNetworkClass?>(excludedClasses.size)
            // Each element must be an Int; another element type throws out of startTest, because
            // this loop is outside the try.
            for (value in excludedClasses) {
                classes.add(CellNetworkClass.fromCode(value as Int))
            }
            if (classes.contains(NetworkUtils.getRadioTechnologyInfo().category)) {
                reason = SpeedTestListener.SkipReason.CANNOT_RUN_ON_MOBILE_NETWORK_CLASS
            } else if (!SdkCore.getConnectionState()!!.hasBackgroundLocation() && config.getBoolean("core.st.require.bglocation.perm", false)) {
                reason = SpeedTestListener.SkipReason.MISSING_PERMISSIONS
            } else {
                // Same override scheme as the class list, matched against the radio type instead
                // of its class.
                var excludedTypes: List<*> = SpeedTestSettings.excludedSubtypeIds
                val typesValue = config.values["core.st.run.excl.nw.subtypes"]
                if (typesValue != null) {
                    try {
                        excludedTypes = typesValue as List<*>
                    } catch (e: Exception) {
                    }
                }
                val types = ArrayList<com.tm.radio.NetworkTypes.NetworkType?>(excludedTypes.size)
                for (value in excludedTypes) {
                    types.add(com.tm.radio.NetworkTypes.NetworkType.fromCode(value as Int))
                }
                if (types.contains(NetworkUtils.getRadioTechnologyInfo().type)) {
                    reason = SpeedTestListener.SkipReason.CANNOT_RUN_ON_MOBILE_NETWORK_TYPE
                } else {
                    reason = SpeedTestListener.SkipReason.NONE
                }
            }
        }
        val handler = messageHandler
        // Only the NONE reason starts a run; every other reason goes to the skip branch at the
        // end.
        if (reason == SpeedTestListener.SkipReason.NONE) {
            testStartTime = DeviceUtils.getCurrentTimeMillis()
            val record = getOrCreateResult()
            currentResult = record
            record.startTime = testStartTime
            record.calculationMethod = ThroughputCalculationMethod.fromInteger(config.getTputMethod())
            val start = testStartTime
            // The uid is 8 hex digits from 4 random bytes followed by the start time in seconds in
            // hex; a start of 4,096,000 ms contributes "1000".
            val random: Random = SecureRandom()
            val bytes = ByteArray(4)
            random.nextBytes(bytes)
            uid = BinaryUtils.toHex(bytes) + java.lang.Long.toHexString(start / 1000)
            var wifiCount: Int
            var mobileCount: Int
            // Exactly one of the two counters gets 1; on the same day as the stored timestamp the
            // stored totals are added, so a third mobile test of a day stores mobile 3 and keeps
            // the WiFi count.
            if (!NetworkUtils.isCellularConnected(false)) {
                wifiCount = 1
                mobileCount = 0
            } else {
                mobileCount = 1
                wifiCount = 0
            }
            val prefs = usageTracker
            // the counters are kept per day
            if (TimeUtils.startOfDay(prefs.speedTestTs) == TimeUtils.startOfDay(testStartTime)) {
                wifiCount += prefs.dailySpeedTestCounterWifi
                mobileCount += prefs.dailySpeedTestCounterMobile
            }
            prefs.dailySpeedTestCounterWifi = wifiCount
            prefs.dailySpeedTestCounterMobile = mobileCount
            prefs.speedTestTs = testStartTime
            val flags = SdkCore.getFeatureFlags()!!
            // With GPS enabled the stale fix is cleared so getLocation cannot return the previous
            // run's fix; with GPS disabled the listener is unregistered and dropped.
            if (flags.locationGps) {
                if (gpsListener == null) {
                    gpsListener = LocationFixListener()
                }
                val fixListener = gpsListener!!
                fixListener.lastLocation = null
                try {
                    val locationHelper = ServiceLocator.getSignalProvider() as LocationHelper
                    if (locationHelper.isConnectedTo("gps")) {
                        locationHelper.requestLocationUpdates("gps", 0L, fixListener)
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
            } else {
                val fixListener = gpsListener
                if (fixListener != null) {
                    fixListener.unregister()
                }
                gpsListener = null
            }
            (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).requestCellInfoUpdate()
            // A location mode of 0 starts no updates, and getLocation then ignores the core
            // location updater as well.
            if (flags.speedtestLocationMode > 0) {
                SdkCore.instance!!.startLocationUpdates(flags.speedtestLocationMode)
            }
            // Removes every pending message of an earlier run before the state below is reset.
            handler.removeCallbacksAndMessages(null)
            sampleSetCount = 0
            errorCode = 0
            mainResult = 0
            uploadResult = 0
            stopTime = 0
            networkType = NetworkType.UNKNOWN
            // Average and B50 values start at -1 while the main results start at 0.
            downloadB50Result = -1
            downloadAvg = -1
            uploadB50Result = -1
            uploadAvg = -1
            sampleSetCount = 0
            errorCode = 0
            feedbackJson = JSONObject()
            Arrays.fill(sampleSets, null)
            reportBuilder.setLength(0)
            cellInfoList.clear()
            // First network entry of the run; each later phase adds another entry through
            // addNetworkInfo.
            addNetworkInfo()
            // The header holds format version, trigger type, daily counters, uid, resolved
            // targets, enabled phases and data limits, nested under "SpeedTestConfig"; put takes
            // the value first and the key second.
            val root = JsonObject()
            val stConfig = JsonObject()
            stConfig.putInt("v", 2)
            stConfig.putInt("stType", TriggerType.AUTOMATIC.code)
            val counter = JsonObject()
            counter.putInt("mobile", prefs.dailySpeedTestCounterMobile)
            counter.putInt("wifi", prefs.dailySpeedTestCounterWifi)
            stConfig.put(counter, "stCounter")
            stConfig.put(uid, "uid")
            stConfig.putSerializable("targets", targets)
            val cfg = JsonObject()
            cfg.putInt("v", config.getInt("tm.core.st.cfgver", 1))
            cfg.putBoolean("dl", config.isDownloadFlag())
            cfg.putBoolean("ul", config.isUploadFlag())
            cfg.putBoolean("pingIcmp", config.isPingFlag())
            cfg.putBoolean("pingHttp", config.isHttpingFlag())
            cfg.putBoolean("website", config.isWebFlag())
            cfg.putBoolean("video", config.isVideoFlag())
            cfg.putBoolean("queryFeedback", config.getBoolean("tm.core.st.flag.feedback", false))
            stConfig.put(cfg, "cfg")
            val limits = JsonObject()
            // Limits are written in kB: a 50 MB download limit of 52,428,800 bytes becomes 51200.
            limits.putLong("dlMaxkBytes", dataLimits.downloadLimit.value / 1024L)
            limits.putLong("ulMaxkBytes", dataLimits.uploadLimit.value / 1024L)
            stConfig.put(limits, "limits")
            root.put(stConfig, "SpeedTestConfig")
            reportBuilder.append(root.toString())
            // handleMessage has no case for 0, so this message only reaches the listener, with an
            // empty bundle.
            handler.sendEmptyMessage(0)
        } else {
            // A skipped run still goes through finishTest; with no record it only unregisters
            // location listeners and clears the buffers.
            handler.obtainMessage(1002, Integer.valueOf(reason.toInteger())).sendToTarget()
            finishTest()
        }
    }

    /**
     * With a record, sendFeedback is given the best location, or 0.0 and 0.0 when none is known.
     * Without a record, message 601 with an empty JSON object goes to applyFeedback, which then
     * only posts 602.
     */
    fun sendWithLocation() {
        val location = getLocation()
        if (currentResult != null) {
            val latitude: Double
            val longitude: Double
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            } else {
                latitude = 0.0
                longitude = 0.0
            }
            SpeedTestReporter.sendFeedback(this, latitude, longitude)
            return
        }
        messageHandler.obtainMessage(601, JSONObject()).sendToTarget()
    }

    /**
     * Stops location tracking, then, when a record exists, attaches location and network info,
     * stores the record, trims the table and uploads the report. The run state is cleared in both
     * cases.
     */
    fun finishTest() {
        SdkCore.instance!!.locationUpdater.unregister()
        val fixListener = gpsListener
        if (fixListener != null) {
            fixListener.unregister()
        }
        val report = reportBuilder
        if (currentResult != null) {
            var location = getLocation()
            if (location != null) {
                // ignore fixes older than five minutes
                if (Math.abs(DeviceUtils.getCurrentTimeMillis() - location.time) / 1000L > 300L) {
                    location = null
                }
            }
            if (location != null) {
                currentResult!!.latitude = location.latitude
                currentResult!!.longitude = location.longitude
            }
            UpgradeDetector.handleUpgrade()
            // Storage needs both tm.core.st.flag.storetodb, default true, and storeResults.
            if (config.getBoolean("tm.core.st.flag.storetodb", true) && storeResults) {
                val record = currentResult!!
                // a WiFi entry wins, otherwise the best ranked mobile technology
                var best: Bounds? = null
                for (info in cellInfoList) {
                    if (info.connectionType == 1) {
                        best = info
                        break
                    }
                }
                // Without a WiFi entry the highest ranked technology wins, and on a tie the first
                // entry is kept. A type missing from the rankings is logged with rank -1 and is
                // never chosen, because it must beat the starting value -1, so all-unknown entries
                // leave networkInfo null.
                if (best == null) {
                    var bestRank = -1
                    for (info in cellInfoList) {
                        val technology = com.tm.radio.NetworkTypes.NetworkType.fromCode(info.networkType)
                        val rankings = NetworkTechnologyCalculator.rankings
                        val rank: Int
                        if (rankings.containsKey(technology)) {
                            rank = rankings[technology]!!
                        } else {
                            SdkCore.logException(NullPointerException("NetworkTechnologyCalculator is missing the network type: " + technology.name))
                            rank = -1
                        }
                        if (rank > bestRank) {
                            best = info
                            bestRank = rank
                        }
                    }
                }
                record.networkInfo = best
                currentResult!!.downloadEnabled = config.isDownloadFlag()
                currentResult!!.uploadEnabled = config.isUploadFlag()
                currentResult!!.httpPingEnabled = config.isHttpingFlag()
                currentResult!!.icmpPingEnabled = config.isPingFlag()
                currentResult!!.webEnabled = config.isWebFlag()
                currentResult!!.videoEnabled = config.isVideoFlag()
                val stored = currentResult!!
                // The shared query handler is taken lazily from the core database the first time a
                // record is stored.
                if (SpeedTestBase.queryHandler == null) {
                    SpeedTestBase.queryHandler = SdkCore.instance!!.database
                }
                val database = SpeedTestBase.queryHandler!!
                // The record is bound and inserted first; router info is stored keyed by the
                // record's startTime only when a router query succeeded. A failure is logged and
                // does not stop the trim below.
                try {
                    database.bind(stored)
                    database.speedTestInsert.executeInsert()
                    val router = stored.queryResult
                    if (router != null) {
                        database.insertRouterInfo(stored.startTime, router)
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
                try {
                    // With the default limit of 100 and 101 rows, the delete keeps the 100 highest
                    // ids and removes the oldest row. A failed count leaves rows at -1, so nothing
                    // is deleted.
                    val maxRows = database.config.getInt("core.st.dbsize", 100)
                    var rows = -1
                    try {
                        rows = database.speedTestCount.simpleQueryForLong().toInt()
                    } catch (e: Exception) {
                        SdkCore.logException(e)
                    }
                    if (rows > maxRows) {
                        database.database.delete("Speedtest", "id not in ( select id from Speedtest order by id desc limit ? )",
                                arrayOf(maxRows.toString()))
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
            }
            // The second assignment leaves the request type as AUTOSPEEDTEST.
            val request = SdkSettings()
            request.queueSize = 102
            request.type = SdkSettings.TaskType.SPEEDTEST
            request.type = SdkSettings.TaskType.AUTOSPEEDTEST
            // The error flag is set only for runs that were not cancelled and have a non-zero
            // download or upload, ICMP ping or HTTP ping error code.
            if (!cancelled && (errorCode != 0 || pingErrorCode != 0 || httpPingErrorCode != 0)) {
                request.hasError = true
            }
            // The token is the core status text, then the batch events as JSON when there are any,
            // then the whole report.
            val builder = StringBuilder(50000)
            val currentState = SdkCore.instance!!.coreState
            if (currentState != null) {
                currentState.appendStatus(builder)
            }
            val batch = extraInfo
            if (!batch.events.isEmpty()) {
                val batchJson = JsonObject()
                batch.onResult(batchJson)
                builder.append(batchJson.toString())
            }
            request.token = builder.append(report).toString()
            HttpUtils.runInBackground(request)
        }
        // Buffers and flags are cleared whether or not a record existed, so the next startTest
        // begins from an empty report.
        resultLog.setLength(0)
        report.setLength(0)
        currentResult = null
        cancelled = false
        errorCode = 0
        sampleSetCount = 0
        Arrays.fill(sampleSets, null)
        // Drops any queued stop message so that a second message 1 cannot finish the same run
        // again.
        messageHandler.removeMessages(1)
    }

    /**
     * The core updater's last location is used only when the location mode is non-zero; the GPS
     * listener's fix replaces it when LocationUtils.isBetterLocation prefers it.
     */
    fun getLocation(): Location? {
        val core = SdkCore.instance!!
        val location: Location?
        if (SdkCore.getFeatureFlags()!!.speedtestLocationMode == 0) {
            location = null
        } else {
            location = core.locationUpdater.lastLocation
        }
        val fixListener = gpsListener
        if (fixListener != null) {
            val fix = fixListener.lastLocation
            if (LocationUtils.isBetterLocation(fix, location)) {
                return fix
            }
        }
        return location
    }

    /**
     * Creates the record lazily with the current time and the AUTOMATIC trigger; callers overwrite
     * startTime with testStartTime.
     */
    fun getOrCreateResult(): SpeedTestRecord {
        if (currentResult == null) {
            val now = DeviceUtils.getCurrentTimeMillis()
            currentResult = SpeedTestRecord(now, TriggerType.AUTOMATIC)
        }
        return currentResult!!
    }

    /**
     * Reads the finished download into the record and closes the SpeedTestDL block opened in step
     * 2 before moving it into the report. A positive error code stops the run when isSkip
     * is set, and a cancel always does.
     */
    fun finishDownload(): Int {
        val test = downloadTask!!
        // The main result and the averages use -1 as their second argument; the B50 and B60
        // results use the factors 0.4 and 0.3.
        mainResult = test.measureSpeed(-1)
        var failed = false
        downloadAvg = ThroughputTest.averageSpeed(test.buckets, 0, test.bucketCount, -1)
        downloadB50Result = test.trimmedSpeed(0.4, -1)
        downloadB60Result = test.trimmedSpeed(0.3, -1)
        val bytesTransferred = test.totalCount().toLong()
        errorCode = test.getErrorCode()
        var lastMessage: String? = null
        // The last non-null message wins; with none the stored message is "".
        for (message in test.errorMessages) {
            if (message != null) {
                lastMessage = message
            }
        }
        errorMessage = lastMessage ?: ""
        val record = currentResult
        val log = resultLog
        if (record != null) {
            record.downloadSpeed = mainResult
            record.bytesDown = bytesTransferred
            // Stores the speed and the run start for shouldRun, which can hold back later phases
            // and runs after a slow download.
            usageTracker.lastMeasuredDownlinkSpeed = mainResult.toLong()
            usageTracker.lastMeasuredDownlinkSpeedTs = currentResult!!.startTime
            // The connection type at the end of the download decides which key applyFeedback
            // reads.
            networkType = if (!NetworkUtils.isCellularConnected(false)) NetworkType.WIFI else NetworkType.MOBILE
            recordPhase(Stage.POST)
            log.append("maxDurationSec{")
            log.append(test.durationSeconds / 1000)
            log.append("}")
            log.append("maxDataVolumeMB{")
            // totalSize is shifted right by 20, turning bytes into whole MB: 52,428,800 becomes
            // 50.
            log.append((test.totalSize shr 20).toInt())
            log.append("}")
            log.append("url{")
            log.append(test.label)
            log.append("}")
            val interrupts = test.results
            if (!interrupts.isEmpty()) {
                val interruptJson = JsonObject()
                // Only entries that implement ResultListener are serialised under "irqs".
                interruptJson.putCollection("irqs", "irq", interrupts.filterIsInstance<ResultListener>())
                log.append(interruptJson.toString())
            }
            val connLogs = JsonObject()
            connLogs.put(test.metrics, "connLogs")
            log.append(connLogs.toString())
            log.append("clientResultMain{")
            log.append(mainResult)
            log.append("}")
            log.append("clientResultAvg{")
            log.append(downloadAvg)
            log.append("}")
            log.append("clientResultB50{")
            log.append(downloadB50Result)
            log.append("}")
            log.append("clientResultB60{")
            log.append(downloadB60Result)
            log.append("}")
            test.appendReport(log)
            appendErrorCode()
        }
        // The closing brace is added even without a record, so the SpeedTestDL block opened in
        // runStep(2) always reaches the report.
        val builder = log.append("}")
        reportBuilder.append(builder.toString())
        if (errorCode > 0) {
            failed = true
        }
        if (failed && config.isSkip() || cancelled) {
            notifyCancel(failed)
        }
        return mainResult
    }

    /**
     * Cell location changes are ignored; only signal changes are tracked.
     */
    override fun onCellLocation(location: CellState?, subscription: Int) {
    }

    /**
     * Mirrors finishDownload for the upload test. It does not update the stored downlink speed or
     * networkType, and it closes the SpeedTestUL block opened in runStep(3).
     */
    fun finishUpload(): Int {
        val test = uploadTask!!
        // The same argument values as the download side are used.
        uploadResult = test.measureSpeed(-1)
        var failed = false
        uploadAvg = ThroughputTest.averageSpeed(test.buckets, 0, test.bucketCount, -1)
        uploadB50Result = test.trimmedSpeed(0.4, -1)
        uploadB60Result = test.trimmedSpeed(0.3, -1)
        val bytesTransferred = test.totalCount().toLong()
        errorCode = test.getErrorCode()
        var lastMessage: String? = null
        for (message in test.errorMessages) {
            if (message != null) {
                lastMessage = message
            }
        }
        errorMessage = lastMessage ?: ""
        val record = currentResult
        val log = resultLog
        if (record != null) {
            record.uploadSpeed = uploadResult
            record.bytesUp = bytesTransferred
            recordPhase(Stage.POST)
            log.append("url{")
            log.append(test.label)
            log.append("}")
            val interrupts = test.results
            if (!interrupts.isEmpty()) {
                val interruptJson = JsonObject()
                interruptJson.putCollection("irqs", "irq", interrupts.filterIsInstance<ResultListener>())
                log.append(interruptJson.toString())
            }
            val connLogs = JsonObject()
            connLogs.put(test.metrics, "connLogs")
            log.append(connLogs.toString())
            log.append("clientResultMain{")
            log.append(uploadResult)
            log.append("}")
            log.append("clientResultAvg{")
            log.append(uploadAvg)
            log.append("}")
            log.append("clientResultB50{")
            log.append(uploadB50Result)
            log.append("}")
            log.append("clientResultB60{")
            log.append(uploadB60Result)
            log.append("}")
            test.appendReport(log)
            appendErrorCode()
        }
        // The block is closed and moved into the report whether or not a record existed.
        val builder = log.append("}")
        reportBuilder.append(builder.toString())
        if (errorCode > 0) {
            failed = true
        }
        if (failed && config.isSkip() || cancelled) {
            notifyCancel(failed)
        }
        return uploadResult
    }

    /**
     * Signals without a DATA connection type, and null signals, leave the previous testResult in
     * place.
     */
    override fun onSignalChanged(signal: CellSignalInfo?, subscription: Int) {
        if (signal != null) {
            if (signal.types.contains(CellInfoRecord.ConnectionType.DATA)) {
                testResult = signal
            }
        }
    }

    /**
     * Clears the sample buffers, opens the PingICMP block with the target, the configured ping
     * parameters and the start time, and takes a PRE snapshot before the worker starts. The result
     * comes back as message 304.
     */
    fun startIcmpPing() {
        val log = resultLog
        log.setLength(0)
        sampleSetCount = 0
        Arrays.fill(sampleSets, null)
        val url = targetConfig.icmpPingServer.getTargetUrl()
        // The task reports through messageHandler; handleMessage tells this result apart from the
        // gateway ping by comparing the result URL with the ICMP target URL.
        val task = PingTask(messageHandler, url, PingTask.PingType.ICMP_URL, config)
        currentTask = task
        workerThread = Thread(task)
        startTime = DeviceUtils.getCurrentTimeMillis()
        log.setLength(0)
        log.append("PingICMP{v{3}")
        log.append("url{")
        log.append(url)
        log.append("}").append("cmd{").append("ping").append(" ")
        log.append(config.getString("core.st.ping.icmp.params", "-c 5 -w 10"))
        log.append(" ")
        log.append(url).append("}").append("dt{")
        log.append(TimeUtils.formatTimestamp(startTime)).append("}")
        recordPhase(Stage.PRE)
        // The thread is started only after the header and PRE snapshot are written, so the
        // snapshot precedes the ping traffic.
        workerThread!!.start()
    }

    /**
     * Runs on WiFi after a successful ICMP ping result. It opens a PingGW block for the gateway
     * address, and its 304 result goes to appendPingResponse and the router queries.
     */
    fun startGatewayPing() {
        val gatewayUrl = NetworkUtils.getWifiGateway()
        val task = PingTask(messageHandler, gatewayUrl, PingTask.PingType.ICMP_GATEWAY, config)
        currentTask = task
        workerThread = Thread(task)
        startTime = DeviceUtils.getCurrentTimeMillis()
        val log = resultLog
        log.setLength(0)
        log.append("PingGW{v{3}")
        log.append("url{")
        log.append(gatewayUrl)
        log.append("}").append("cmd{").append("ping").append(" ")
        log.append(config.getString("core.st.ping.icmp.params", "-c 5 -w 10"))
        log.append(" ")
        log.append(gatewayUrl).append("}").append("dt{")
        log.append(TimeUtils.formatTimestamp(startTime)).append("}")
        recordPhase(Stage.PRE)
        workerThread!!.start()
    }

    /**
     * Because && binds tighter than ||, the query runs for the EASYBOX vendor type, or for UNKNOWN
     * when tm.core.st.iad.tae is true. handleMessage treats message 98 as its reply, and a false
     * return means no query was started.
     */
    fun queryEasyBox(): Boolean {
        val device = ServiceLocator.getInstance().trafficProvider.getTrafficSource()
        routerDevice = device
        if (device != null) {
            routerVendor = MacVendorMap.getInstance().lookup(device.BSSID)
            // The vendor lookup result is kept in routerVendor for parseEasyBoxResponse, which can
            // store a learned type for this BSSID.
            if (routerVendor == MacVendorMap.VendorType.UNKNOWN && config.getBoolean("tm.core.st.iad.tae", false)
                    || routerVendor == MacVendorMap.VendorType.EASYBOX) {
                val gatewayUrl = NetworkUtils.getWifiGateway()
                val task = StatusRequest(messageHandler, gatewayUrl)
                currentTask = task
                val thread = Thread(task)
                workerThread = thread
                thread.start()
                return true
            }
        }
        return false
    }

    /**
     * Same gating as queryEasyBox but for the FRITZBOX type, with a SoapRequest whose reply
     * handleMessage treats as message 99.
     */
    fun queryFritzBox(): Boolean {
        val device = ServiceLocator.getInstance().trafficProvider.getTrafficSource()
        routerDevice = device
        if (device != null) {
            routerVendor = MacVendorMap.getInstance().lookup(device.BSSID)
            if (routerVendor == MacVendorMap.VendorType.UNKNOWN && config.getBoolean("tm.core.st.iad.tae", false)
                    || routerVendor == MacVendorMap.VendorType.FRITZBOX) {
                val gatewayUrl = NetworkUtils.getWifiGateway()
                val task = SoapRequest(messageHandler, gatewayUrl)
                currentTask = task
                val thread = Thread(task)
                workerThread = thread
                thread.start()
                return true
            }
        }
        return false
    }

    /**
     * Each case fills a bundle or calls a phase method, and `what` may be rewritten before the
     * bundle goes to the listener. Cases that return early skip the listener call. Exceptions are
     * logged, and the method always reports the message as not handled.
     */
    override fun handleMessage(message: Message): Boolean {
        var what = message.what
        val bundle = Bundle()
        var failed = true
        try {
            when (what) {
                // A stop finishes the run first and then runs the end step, which posts message 2.
                1 -> {
                    finishTest()
                    runStep(11)
                }
                // The cancel reason is added only when it is not NONE, so a normal end reaches the
                // listener with an empty bundle.
                2 -> {
                    val reason = cancelReason
                    if (reason != SpeedTestListener.CancelReason.NONE) {
                        bundle.putInt("CANCEL_REASON", reason.toInteger())
                    }
                }
                24 -> bundle.putInt("INSTANT_MEASURE", message.arg1)
                // After a router reply, a non-positive pingErrorCode counts as success; a failure
                // stops the run only with isSkip, and a cancel always does, otherwise message 300
                // is posted.
                98 -> {
                    parseEasyBoxResponse(message.obj as String?)
                    if (pingErrorCode <= 0) {
                        failed = false
                    }
                    if (failed && config.isSkip() || cancelled) {
                        notifyCancel(failed)
                    } else {
                        messageHandler.sendEmptyMessage(300)
                    }
                    // The listener sees this reply as 304, the code of a finished ping.
                    what = 304
                }
                // After the UPnP reply a second router query may start; the method then returns
                // and the listener is not called until that reply arrives as message 98.
                99 -> {
                    parseUpnpResponse(message.obj as String?)
                    if (queryEasyBox()) {
                        return false
                    }
                    if (pingErrorCode <= 0) {
                        failed = false
                    }
                    if (failed && config.isSkip() || cancelled) {
                        notifyCancel(failed)
                    } else {
                        messageHandler.sendEmptyMessage(300)
                    }
                    what = 304
                }
                // Progress arrays carry the instant value at index 1 and the average at index 2.
                101, 201 -> {
                    val values = message.obj as IntArray
                    bundle.putLong("INSTANT_MEASURE", values[1].toLong())
                    bundle.putLong("AVERAGE_MEASURE", values[2].toLong())
                }
                // finishDownload's result becomes the average; the message object is an Int used
                // as the instant value.
                102, 103 -> {
                    bundle.putLong("AVERAGE_MEASURE", finishDownload().toLong())
                    bundle.putLong("INSTANT_MEASURE", (message.obj as Int).toLong())
                }
                202, 203 -> {
                    bundle.putLong("AVERAGE_MEASURE", finishUpload().toLong())
                    bundle.putLong("INSTANT_MEASURE", (message.obj as Int).toLong())
                }
                301 -> startIcmpPing()
                // Message 303 reposts itself every 500 ms until a 304 removes it, so the listener
                // gets a steady tick while a ping runs.
                302 -> messageHandler.sendEmptyMessageDelayed(303, 500L)
                303 -> messageHandler.sendEmptyMessageDelayed(303, 500L)
                // A result for the ICMP target goes to finishIcmpPing; on WiFi the gateway ping
                // follows and the listener is not called yet. Any other result is the gateway
                // ping, and a started router query also returns early.
                304 -> {
                    messageHandler.removeMessages(303)
                    val result = message.obj as PingRequest
                    if (targetConfig.icmpPingServer.getTargetUrl() == result.url) {
                        finishIcmpPing(result)
                        if (NetworkUtils.isWifiConnected()) {
                            startGatewayPing()
                            return false
                        }
                    } else {
                        appendPingResponse(result)
                        if (queryFritzBox() || queryEasyBox()) {
                            return false
                        }
                    }
                    // A non-positive pingErrorCode counts as success. A failure stops the run only
                    // when isSkip is set, while an earlier cancel always stops it.
                    if (pingErrorCode <= 0) {
                        failed = false
                    }
                    if (failed && config.isSkip() || cancelled) {
                        notifyCancel(failed)
                    } else {
                        messageHandler.sendEmptyMessage(300)
                    }
                }
                311 -> {
                    val values = message.obj as IntArray
                    bundle.putLong("INSTANT_MEASURE", values[1].toLong())
                    bundle.putLong("AVERAGE_MEASURE", values[2].toLong())
                }
                // Exceptions from finishHttpPing are swallowed, and the listener still receives
                // 312, possibly with an empty bundle.
                312 -> try {
                    bundle.putLong("INSTANT_MEASURE", finishHttpPing(throughputSamples).toLong())
                } catch (e: Exception) {
                }
                // Records one web request time in slot 0 and returns without calling the listener.
                // The first message creates slot 0 with room for 10 times; an eleventh request is
                // not stored and falls through, so the listener then sees 402.
                402 -> {
                    val count = sampleSetCount
                    val samples: Samples
                    if (count == 0) {
                        samples = Samples()
                        samples.requestTimes = LongArray(10)
                        samples.responseTimes = LongArray(10)
                        sampleSets[count] = samples
                        sampleSetCount = count + 1
                    } else {
                        samples = sampleSets[0]!!
                    }
                    val index = samples.count
                    if (index >= 0) {
                        val requestTimes = samples.requestTimes
                        if (index < requestTimes.size) {
                            requestTimes[index] = message.obj as Long
                            samples.count++
                            return false
                        }
                    }
                }
                // Only the first response, while fetchCount is 0, finishes the web phase;
                // finishWebDownload increments fetchCount, so later responses return early.
                403 -> {
                    if (fetchCount == 0) {
                        bundle.putLong("INSTANT_MEASURE", finishWebDownload(message.obj as Long).toLong())
                    } else {
                        return false
                    }
                }
                // The message code itself becomes errorCode, and the object is the error text.
                501, 502, 503, 505, 506, 507, 509 -> {
                    errorCode = message.what
                    errorMessage = message.obj as String?
                }
                600 -> sendWithLocation()
                601 -> applyFeedback(message.obj as JSONObject?)
                700, 718, 719, 720, 724 -> bundle.putLong("INSTANT_MEASURE", message.obj as Long)
                // A failing start is logged and message 725 is posted, which finishVideo handles
                // like the other end codes.
                706 -> try {
                    startVideo(message.obj as MediaResource?)
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    messageHandler.sendEmptyMessage(725)
                }
                709, 722, 723, 725 -> finishVideo(what)
                716, 717, 721 -> bundle.putLong("INSTANT_MEASURE", (message.obj as Int).toLong())
                802 -> try {
                    finishDnsRequests(dnsRequests)
                } catch (e: Exception) {
                }
                // Message 1000 starts the test only while tm.core.st.start is true; runStep(9)
                // covers the case where it is false.
                1000 -> if (config.getBoolean("tm.core.st.start", true)) {
                    startTest()
                }
                1002 -> bundle.putInt("skippedReason", message.obj as Int)
                // The bundle carried by message 2001 updates the target configuration.
                2001 -> if (message.data != null) {
                    targetConfig.update(message.data)
                }
                else -> {
                }
            }
            // The listener is re-read inside the lock, so a listener cleared while this thread
            // waited is not called.
            val runner = listener
            if (runner != null) {
                synchronized(runner) {
                    val current = listener
                    if (current != null) {
                        current.handleCallback(what, bundle)
                    }
                }
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
        return false
    }

    /**
     * Adds one entry per phase for finishTest's choice of networkInfo. On WiFi it gets
     * connectionType 1 and the SSID when collection is enabled, otherwise ""; on mobile it gets
     * connectionType 0, the radio technology code and the network's extraA value as name.
     */
    fun addNetworkInfo() {
        val list = cellInfoList
        val wifi = if (NetworkUtils.isWifiConnected()) 1 else 0
        val info = Bounds()
        info.connectionType = wifi
        if (wifi != 0) {
            val collectSsid = SdkCore.getFeatureFlags()!!.wifiSsid
            var name = ""
            if (collectSsid) {
                val device = ServiceLocator.getInstance().trafficProvider.getTrafficSource()
                val ssid: String? = if (device != null) device.SSID else null
                if (ssid != null) {
                    name = ssid
                }
            }
            info.name = name
        } else {
            info.networkType = NetworkUtils.getRadioTechnologyInfo().code
            info.name = NetworkUtils.createNetworkInfo(ServiceLocator.getDataProvider() as TelephonyProvider).extraA
        }
        list.add(info)
    }

    /**
     * Turns the HTTP ping history into delays, body lengths, average, standard deviation, minimum
     * and maximum. It writes them to the log and record only when no error occurred and the run
     * was not cancelled, then closes the PingHTTP block.
     */
    fun finishHttpPing(results: HistoryList): Double {
        val entries = results.items
        val size = entries.size
        val delays = IntArray(size)
        val lengths = IntArray(size)
        var minDelay = 0.0
        var delaySum = 0
        var maxDelay = 0.0
        // Each delay is finish minus start in ms; a positive error code on any entry sets
        // errorCode and message, with the last one winning.
        for (index in 0 until size) {
            val connection = entries[index] as HttpConnectionResult
            val durations = connection.durations
            val delay = (durations.finishTestTs - durations.startTestTs).toInt()
            // The minimum is seeded by the first delay, and a zero minimum is seeded again by the
            // next delay.
            if (minDelay == 0.0) {
                minDelay = delay.toDouble()
            }
            val value = delay.toDouble()
            minDelay = Math.min(value, minDelay)
            maxDelay = Math.max(value, maxDelay)
            val code = connection.errorCode
            if (code > 0) {
                errorCode = code
                errorMessage = connection.errorMessage
            }
            delays[index] = delay
            // A non-positive content length falls back to the counted bytes.
            var length = connection.contentLength
            if (length <= 0) {
                length = connection.byteCount
            }
            lengths[index] = length
            delaySum += delay
        }
        var variance = 0.0
        val deviation: Double
        val average: Double
        if (size > 0) {
            val count = size.toDouble()
            // The average is truncated to whole ms: delays 40, 55, 38, 70 and 45 sum to 248,
            // giving 49.6 and then 49.0. The squared differences sum to 695, so the deviation is
            // sqrt(139) = 11.79.
            average = (delaySum / count).toInt().toDouble()
            for (index in 0 until size) {
                val diff = delays[index] - average
                variance = diff * diff + variance
            }
            deviation = Math.sqrt(variance / count)
            if (size == 5) {
                val sorted = IntArray(size)
                System.arraycopy(delays, 0, sorted, 0, size)
                Arrays.sort(sorted)
                val fourthDelay = sorted[3]
                val fifthDelay = sorted[4]
            }
        } else {
            average = 0.0
            deviation = 0.0
        }
        httpPingErrorCode = errorCode
        val code = httpPingErrorCode
        val isCancelled = cancelled
        val log = resultLog
        // For the example above the log gets "delay{40#55#38#70#45#49.0#11.79}" followed by the
        // lengths and one conn block per entry.
        if (!isCancelled && code == 0) {
            recordPhase(Stage.POST)
            log.append("delay{")
            for (index in 0 until size) {
                log.append(delays[index])
                log.append("#")
            }
            if (size > 0) {
                log.append(average)
                log.append("#")
                log.append(String.format(Locale.US, "%.2f", deviation))
            }
            log.append("}")
            if (size > 0) {
                log.append("len{")
                for (index in 0 until size) {
                    log.append(lengths[index])
                    log.append("#")
                }
                log.append("}")
            }
            for (index in 0 until size) {
                log.append("conn{")
                log.append((entries[index] as HttpConnectionResult).toString())
                log.append("}")
            }
            val deviationMs = deviation.toInt()
            val record = currentResult
            // Record values are stored only when the minimum is below 30000 ms; the deviation is
            // truncated to an Int.
            if (record != null && minDelay < 30000.0) {
                record.httpPingAvg = average
                record.httpPingMin = minDelay
                record.httpPingMax = maxDelay
                record.httpPingDeviation = deviationMs
            }
        }
        // Errors are written before errorCode and errorMessage are cleared, so later phases start
        // without this phase's error.
        appendErrorCode()
        errorCode = 0
        errorMessage = ""
        val builder = log.append("}")
        reportBuilder.append(builder.toString())
        // A cancel seen here posts the stop, without marking it as an error.
        if (cancelled) {
            notifyCancel(false)
        }
        return average
    }

    /**
     * Each step either starts its phase and returns, leaving the next move to later messages, or
     * calls the next step directly when the phase is disabled or gated off. The fall-through chain
     * is 1→2→3→4→6→12→5→8→10. Steps 0, 9 and 11 begin and end a run.
     */
    fun runStep(step: Int) {
        when (step) {
            // The deadline adds up the timeouts of enabled phases: download and upload with
            // defaults give 20000 ms, ICMP ping adds 50000, and default video adds 30000, giving
            // 100000.
            0 -> {
                val registry = speedometerRegistry
                val deadlines = registry.deadlines
                val now = DeviceUtils.getCurrentTimeMillis()
                var timeout: Int
                if (config.isDownloadFlag()) {
                    timeout = config.getInt("core.st.dl.timeout.ms", 10000)
                } else {
                    timeout = 0
                }
                if (config.isUploadFlag()) {
                    timeout += config.getInt("core.st.ul.timeout.ms", 10000)
                }
                if (config.isHttpingFlag()) {
                    timeout += config.getInt("core.st.ping.http.timeout", 2000)
                }
                if (config.isPingFlag()) {
                    // ICMP ping adds a fixed 50000 ms, whatever the ping parameters are.
                    timeout += 50000
                }
                if (config.isWebFlag()) {
                    val count = config.getInt("core.st.ping.http.count", 5)
                    timeout += config.getInt("core.st.web.timeout", 10000) * count
                }
                if (config.isVideoFlag()) {
                    timeout = (config.getLong("core.st.video.dur", 30000L) + timeout).toInt()
                }
                if (config.getBoolean("tm.core.st.flag.dnsrequest", false)) {
                    val count = config.getInt("core.st.dns.cnt", 5)
                    timeout += config.getInt("core.st.web.timeout", 10000) * count
                }
                // expected end of the whole test, rounded down to full seconds
                deadlines[this] = now + timeout / 1000 * 1000
                // Only the first controller to register a deadline notifies onSpeedTestStarted;
                // while another run is registered the map holds more than one entry and nobody is
                // notified.
                if (registry.deadlines.size == 1) {
                    synchronized(registry.listeners) {
                        for (speedometerListener in registry.listeners) {
                            speedometerListener.onSpeedTestStarted()
                        }
                    }
                }
                // With request mapping enabled, the SpeedtestConfigTask runs on a worker;
                // otherwise message 1000 is posted, which calls startTest directly.
                if (config.getBoolean("tm.core.st.requestmapping", true)) {
                    val task = SpeedtestConfigTask(messageHandler)
                    currentTask = task
                    val thread = Thread(task)
                    workerThread = thread
                    thread.start()
                } else {
                    messageHandler.sendEmptyMessage(1000)
                }
                // The radio info is refreshed only when the core has one.
                val core = SdkCore.instance!!
                if (core.getRadioInfo() != null) {
                    core.getRadioInfo()!!.refresh()
                }
            }
            // With ICMP ping enabled this step makes sure a record exists before any phase writes
            // to it.
            1 -> {
                if (config.isPingFlag()) {
                    val record = getOrCreateResult()
                    currentResult = record
                    record.startTime = testStartTime
                    val wifi = NetworkUtils.isWifiConnected()
                    val handler = messageHandler
                    // On WiFi a DownloadProbe against the default target runs on a worker; on
                    // mobile message 320 is posted, which handleMessage only forwards to the
                    // listener.
                    if (wifi) {
                        val url = targetConfig.defaultServer.getTargetUrl()
                        val task = DownloadProbe(handler, url)
                        currentTask = task
                        val thread = Thread(task)
                        workerThread = thread
                        thread.start()
                        return
                    }
                    // Both branches return; runStep(2) is reached from here only when the ping
                    // flag is off.
                    handler.obtainMessage(320, null).sendToTarget()
                    return
                }
                runStep(2)
            }
            // Resets results and buffers, opens the SpeedTestDL block, and starts one DownloadTask
            // thread per stream against the downlink target plus the file path for the current
            // network.
            2 -> {
                if (config.isDownloadFlag()) {
                    addNetworkInfo()
                    cancelled = false
                    mainResult = 0
                    uploadResult = 0
                    stopTime = 0
                    networkType = NetworkType.UNKNOWN
                    downloadB50Result = -1
                    downloadAvg = -1
                    uploadB50Result = -1
                    uploadAvg = -1
                    sampleSetCount = 0
                    errorCode = 0
                    feedbackJson = JSONObject()
                    Arrays.fill(sampleSets, null)
                    val log = resultLog
                    log.setLength(0)
                    val builder = log.append("SpeedTestDL{v{").append(4).append("}").append("tputcalc{")
                    builder.append(config.getTputMethod()).append("}")
                    startTime = DeviceUtils.getCurrentTimeMillis()
                    // The throughput test is built once with the stream count, calculation method
                    // and timeout of the first run; later changes to those settings do not reach
                    // it.
                    if (downloadTask == null) {
                        val streams = config.getInt("core.st.dl.streams", 2)
                        val method = ThroughputCalculationMethod.fromInteger(config.getTputMethod())
                        val timeout = config.getInt("core.st.dl.timeout.ms", 10000)
                        downloadTask = ThroughputTest(messageHandler, streams, method, true, timeout)
                    }
                    recordPhase(Stage.INIT)
                    recordPhase(Stage.PRE)
                    val test = downloadTask!!
                    val target = targetConfig.downlinkServer
                    val limit = dataLimits.downloadLimit.value
                    test.testDuration = DeviceUtils.getCurrentTimeMillis()
                    test.elapsedTotal = DeviceUtils.getElapsedRealtime()
                    val urlBuilder = StringBuilder().append(target.getTargetUrl())
                    val wifi = NetworkUtils.isWifiConnected()
                    val targetSettings = targetConfig.settings
                    val path: String
                    // WiFi uses its own file setting. 2G and 3G use the 2g3g setting, and every
                    // other class, including unknown ones, uses the 4g5g setting.
                    if (wifi) {
                        path = targetSettings.getString("core.st.dl.file.wifi", "/testfolder/testvec_250M.bin")
                    } else {
                        path = when (NetworkUtils.getRadioTechnologyInfo().category) {
                            CellNetworkClass.CLASS_2G, CellNetworkClass.CLASS_3G ->
                                targetSettings.getString("core.st.dl.file.cell.2g3g", "/testfolder/testvec_050M.bin")
                            CellNetworkClass.CLASS_4G, CellNetworkClass.CLASS_5G ->
                                targetSettings.getString("core.st.dl.file.cell.4g5g", "/testfolder/testvec_050M.bin")
                            else ->
                                targetSettings.getString("core.st.dl.file.cell.4g5g", "/testfolder/testvec_050M.bin")
                        }
                    }
                    test.label = urlBuilder.append(path).toString()
                    test.reset()
                    // A PollLoop thread for the test starts only while its finished flag is false,
                    // and the flag is then set to true.
                    if (!test.finished) {
                        val monitor = PollLoop(test)
                        val thread = Thread(monitor)
                        test.finished = true
                        thread.start()
                    }
                    test.totalSize = limit
                    val threads = test.threads
                    val streamCount = test.threadCount
                    // All threads are created before any is started, so every task slot is filled
                    // before the first stream runs.
                    for (index in 0 until streamCount) {
                        val task = DownloadTask(test, test.samples[index]!!, test.label, test.results)
                        test.tasks[index] = task
                        threads[index] = Thread(task)
                    }
                    for (index in 0 until streamCount) {
                        threads[index]!!.start()
                    }
                    return
                }
                runStep(3)
            }
            // Upload runs only when enabled and shouldRun allows it under core.st.auto.uleval,
            // which by default has no threshold.
            3 -> {
                if (config.isUploadFlag() && shouldRun(config.getLong("core.st.auto.uleval", -1L))) {
                    addNetworkInfo()
                    uploadResult = 0
                    sampleSetCount = 0
                    Arrays.fill(sampleSets, null)
                    val log = resultLog
                    log.setLength(0)
                    val builder = log.append("SpeedTestUL{v{4}").append("tputcalc{")
                    builder.append(config.getTputMethod()).append("}")
                    startTime = DeviceUtils.getCurrentTimeMillis()
                    if (uploadTask == null) {
                        val streams = config.getInt("core.st.ul.streams", 2)
                        val method = ThroughputCalculationMethod.fromInteger(config.getTputMethod())
                        val timeout = config.getInt("core.st.ul.timeout.ms", 10000)
                        uploadTask = ThroughputTest(messageHandler, streams, method, false, timeout)
                    }
                    recordPhase(Stage.INIT)
                    recordPhase(Stage.PRE)
                    val test = uploadTask!!
                    val target = targetConfig.uplinkServer
                    val limit = dataLimits.uploadLimit.value
                    test.testDuration = DeviceUtils.getCurrentTimeMillis()
                    test.elapsedTotal = DeviceUtils.getElapsedRealtime()
                    test.reset()
                    if (!test.finished) {
                        val monitor = PollLoop(test)
                        val thread = Thread(monitor)
                        test.finished = true
                        thread.start()
                    }
                    test.totalSize = limit
                    test.label = target.uploadUrl
                    val threads = test.threads
                    val streamCount = test.threadCount
                    for (index in 0 until streamCount) {
                        // Streams take the test file paths in turn: with 2 streams and 3 paths,
                        // they use paths[0] and paths[1].
                        val paths = UplinkSpeedTestTarget.testFilePaths
                        val url = target.getTargetUrl() + paths[index % paths.size]
                        val task = UploadTask(test, test.samples[index]!!, url, test.results)
                        test.tasks[index] = task
                        threads[index] = Thread(task)
                    }
                    for (index in 0 until streamCount) {
                        threads[index]!!.start()
                    }
                    return
                }
                runStep(4)
            }
            // A skipped ICMP ping continues at the HTTP ping step, not at the web step.
            4 -> {
                if (config.isPingFlag() && shouldRun(config.getLong("core.st.auto.pingeval", -1L))) {
                    addNetworkInfo()
                    startIcmpPing()
                    return
                }
                runStep(6)
            }
            // The web phase needs a record; without one it returns without opening a block or
            // calling the next step.
            5 -> {
                if (config.isWebFlag() && shouldRun(config.getLong("core.st.auto.webeval", -1L))) {
                    addNetworkInfo()
                    sampleSetCount = 0
                    fetchCount = 0
                    Arrays.fill(sampleSets, null)
                    startTime = DeviceUtils.getCurrentTimeMillis()
                    val log = resultLog
                    log.setLength(0)
                    if (currentResult != null) {
                        val builder = log.append("WebDownload{v{1}").append("dt{").append(TimeUtils.formatTimestamp(startTime))
                                .append("}")
                        recordPhase(Stage.PRE)
                        val run: Boolean
                        if (config.getBoolean("tm.core.st.flag.forcedweb", false)) {
                            run = true
                        } else {
                            val record = currentResult
                            if (record == null) {
                                run = false
                            } else {
                                // only on connections fast enough in both directions
                                run = !(record.downloadSpeed < 200 || record.uploadSpeed < 100 || record.bytesDown < 153600 || record.bytesUp < 76800)
                            }
                        }
                        // A skipped web phase writes skipped{true}, closes the block and returns
                        // without calling the next step. For example, a download speed of 150
                        // skips it unless tm.core.st.flag.forcedweb is set.
                        val skipped = !run
                        val skippedBuilder = builder.append("skipped{").append(skipped).append("}")
                        if (!run) {
                            val closed = skippedBuilder.append("}")
                            reportBuilder.append(closed.toString())
                            return
                        }
                        // Only the traffic baselines and webUrl are set here; request and response
                        // times arrive later as messages 402 and 403.
                        val now = DeviceUtils.getCurrentTimeMillis()
                        val uidValue = appUid
                        uidRxBytes = TrafficStatsHelper.getUidBytes(true, now, uidValue)
                        uidTxBytes = TrafficStatsHelper.getUidBytes(false, now, uidValue)
                        mobileRxBytes = TrafficStats.getMobileRxBytes()
                        mobileTxBytes = TrafficStats.getMobileTxBytes()
                        totalRxBytes = TrafficStats.getTotalRxBytes()
                        totalTxBytes = TrafficStats.getTotalTxBytes()
                        val url = targetConfig.websiteServer.getTargetUrl()
                        webTestUrl = url
                        currentResult!!.webUrl = url
                        return
                    }
                    return
                }
                runStep(8)
            }
            // The HTTP ping clears all three error codes, including the ICMP result, before
            // HttpTask fills throughputSamples; message 312 then calls finishHttpPing.
            6 -> {
                if (config.isHttpingFlag() && shouldRun(config.getLong("core.st.auto.pingeval", -1L))) {
                    addNetworkInfo()
                    httpPingErrorCode = 0
                    pingErrorCode = 0
                    errorCode = 0
                    sampleSetCount = 0
                    Arrays.fill(sampleSets, null)
                    val url = targetConfig.httpPingServer.getTargetUrl()
                    val count = config.getInt("core.st.ping.http.count", 5)
                    val timeout = config.getInt("core.st.ping.http.timeout", 2000)
                    val task = HttpTask(messageHandler, throughputSamples, url, count, timeout)
                    currentTask = task
                    workerThread = Thread(task)
                    startTime = DeviceUtils.getCurrentTimeMillis()
                    val log = resultLog
                    log.setLength(0)
                    log.append("PingHTTP{v{3}").append("url{").append(url).append("}").append("dt{")
                            .append(TimeUtils.formatTimestamp(startTime)).append("}")
                    recordPhase(Stage.PRE)
                    workerThread!!.start()
                    return
                }
                runStep(12)
            }
            8 -> {
                if (config.isVideoFlag() && shouldRun(config.getLong("core.st.auto.videoeval", -1L))) {
                    addNetworkInfo()
                    val handler = messageHandler
                    // Message 708 is posted before the tracker is created.
                    handler.sendEmptyMessage(708)
                    val tracker = VideoPlaybackTracker(config, handler)
                    videoTask = tracker
                    tracker.createdTime = DeviceUtils.getCurrentTimeMillis()
                    tracker.eventLog.record(EventTracker.EventType.OnInit)
                    val trackerConfig = tracker.settings
                    val youtube = trackerConfig.getBoolean("core.st.video.yt", false)
                    val trackerHandler = tracker.eventHandler
                    // With core.st.video.yt true, a VideoStreamLoader thread works on the
                    // configured URL; otherwise a MediaResource built from URL and title is posted
                    // as 706 on the tracker's eventHandler.
                    if (youtube) {
                        val url = trackerConfig.getString("core.st.video.url", "")
                        val loader = VideoStreamLoader(trackerHandler, url, config)
                        Thread(loader).start()
                        return
                    }
                    val stream = MediaResource()
                    stream.url = trackerConfig.getString("core.st.video.url", "")
                    stream.title = trackerConfig.getString("core.st.video.title", "")
                    trackerHandler.obtainMessage(706, stream).sendToTarget()
                    return
                }
                runStep(10)
            }
            // Starts the test only when tm.core.st.start is false, which is the opposite case from
            // message 1000.
            9 -> {
                if (!config.getBoolean("tm.core.st.start", true)) {
                    startTest()
                    return
                }
            }
            // With feedback enabled the run goes on through sendWithLocation; otherwise
            // notifyCancel(false) posts the normal stop.
            10 -> {
                if (config.getBoolean("tm.core.st.flag.feedback", false)) {
                    sendWithLocation()
                    return
                }
                notifyCancel(false)
            }
            // Posts message 2, which carries the cancel reason to the listener, and removes this
            // run's deadline from the shared registry.
            11 -> {
                messageHandler.sendEmptyMessage(2)
                val registry = speedometerRegistry
                registry.deadlines.remove(this)
                if (registry.deadlines.isEmpty()) {
                    synchronized(registry.listeners) {
                        for (speedometerListener in registry.listeners) {
                        }
                    }
                    return
                }
            }
            // The DNS phase opens a DNSRequest block with a versioned JSON header holding target,
            // start time, whether the OS resolver is used and, when known, the server addresses.
            // finishDnsRequests closes the block on message 802.
            12 -> {
                if (config.getBoolean("tm.core.st.flag.dnsrequest", false)) {
                    addNetworkInfo()
                    val dnsTarget = targetConfig.dnsServer
                    val url = dnsTarget.getTargetUrl()
                    val count = config.getInt("core.st.dns.cnt", 5)
                    val lookup = config.getString("core.st.dns.lookup", "google.com")
                    val port = config.getInt("core.st.dns.port", 53)
                    val timeout = config.getInt("core.st.dns.socket.timeout", 2000)
                    val task = DnsLookupTask(messageHandler, dnsRequests, url, count, lookup, port, timeout)
                    currentTask = task
                    workerThread = Thread(task)
                    startTime = DeviceUtils.getCurrentTimeMillis()
                    val log = resultLog
                    log.setLength(0)
                    val builder = log.append("DNSRequest{")
                    val dnsJson = JsonObject()
                    dnsJson.putInt("v", 2)
                    dnsJson.put(url, "url")
                    dnsJson.putTimestamp(startTime, "dt")
                    dnsJson.putBoolean("useOsDnsServer", dnsTarget.dnsResolved)
                    if (!dnsTarget.addresses.isEmpty()) {
                        DnsServers.putDnsServers(dnsJson, dnsTarget.addresses)
                    }
                    builder.append(dnsJson)
                    recordPhase(Stage.PRE)
                    workerThread!!.start()
                    return
                }
                runStep(5)
            }
            else -> {
            }
        }
    }

    /**
     * Writes a POST snapshot and the response text, adds an error when the result count is
     * positive or the run was cancelled, then closes the ping block and moves it into the report.
     */
    fun appendPingResponse(result: PingRequest) {
        recordPhase(Stage.POST)
        val log = resultLog
        log.append("resp{")
        log.append(result.label)
        log.append("}")
        // A cancelled run always writes 500, and only a run that was not cancelled adds the error
        // message.
        if (result.count > 0 || cancelled) {
            log.append("errorCode{")
            if (cancelled) {
                log.append(500)
            } else {
                log.append(result.count)
            }
            log.append("}")
            if (!cancelled) {
                val message = errorMessage
                if (message != null && message.length > 0) {
                    log.append("errorMsg{")
                    // Braces are stripped so the message cannot break the block nesting: "a{b}" is
                    // written as "ab".
                    log.append(message.replace("{", "").replace("}", ""))
                    log.append("}")
                }
            }
        }
        val builder = log.append("}")
        reportBuilder.append(builder.toString())
    }

    /**
     * Each snapshot carries the run start time, the latest signal and the best location;
     * notifyPhase then reports the signal level for PRE and POST.
     */
    fun recordPhase(stage: Stage) {
        val snapshot = SnapshotBuilder.buildFullSnapshot(stage, testStartTime, testResult, getLocation())
        resultLog.append(snapshot.toString())
        notifyPhase(stage)
    }

    /**
     * Writes one request{...} block per DNS entry, using each entry's own JSON.
     */
    fun finishDnsRequests(requests: SampleList) {
        recordPhase(Stage.POST)
        val log = resultLog
        log.append("requests{")
        for (request in requests.items) {
            val requestJson = JsonObject()
            request.onResult(requestJson)
            log.append("request{")
            log.append(requestJson.toString())
            log.append("}")
        }
        // Two braces close the requests list and the DNSRequest block opened in runStep(12).
        val builder = log.append("}").append("}")
        reportBuilder.append(builder)
        if (cancelled) {
            notifyCancel(false)
        }
    }

    /**
     * Resets the tracker, records the traffic baselines and starts async preparation of the
     * player. An invalid stream or a player failure leaves the reason in video.errorInfo and posts
     * 723, which finishes the video phase. Only a started prepareAsync returns before that.
     */
    fun startVideo(stream: MediaResource?) {
        if (videoTask != null) {
            val stage = Stage.PRE
            // The PRE snapshot is taken before setup, so it exists even when the stream turns out
            // to be invalid.
            videoTask!!.primaryStats = SnapshotBuilder.buildFullSnapshot(stage, testStartTime, testResult, getLocation())
            notifyPhase(stage)
            val video = videoTask!!
            val zero: Int = 0
            run setup@{
                // A stream counts as valid only when parseUri returns a URI.
                if (stream != null && stream.parseUri() != null) {
                    video.adSession = stream
                    video.trafficBaseline = 0L
                    video.lastRxBytes = 0L
                    video.startTime = DeviceUtils.getCurrentTimeMillis()
                    video.throughputSamples = ArrayList()
                    SdkCore.instance!!.moduleRegistry.dataActivityObserver.add(video)
                    val trackerUid = DeviceUtils.getAppUid()
                    video.uid = trackerUid
                    // Traffic baselines are taken only for a positive uid; useTrafficStats chooses
                    // device-wide totals over per-uid counters, and the baseline is rx plus tx.
                    if (trackerUid > 0) {
                        val rxBytes: Long
                        if (video.useTrafficStats) {
                            rxBytes = TrafficStats.getTotalRxBytes()
                        } else {
                            rxBytes = TrafficStatsHelper.getUidBytes(true, DeviceUtils.getCurrentTimeMillis(), trackerUid)
                        }
                        video.lastRxBytes = rxBytes
                        val txBytes: Long
                        if (video.useTrafficStats) {
                            txBytes = TrafficStats.getTotalTxBytes()
                        } else {
                            txBytes = TrafficStatsHelper.getUidBytes(false, DeviceUtils.getCurrentTimeMillis(), video.uid)
                        }
                        video.trafficBaseline = txBytes + rxBytes
                    }
                    if (NetworkUtils.isWifiConnected()) {
                        video.onSignalStrength(3, (ServiceLocator.getDataProvider() as TelephonyManagerWrapper).subscriptionId)
                    }
                    // A message 722 is scheduled on the tracker's eventHandler after
                    // maxVideoDuration ms.
                    video.eventHandler.sendEmptyMessageDelayed(722, video.maxVideoDuration)
                    // The three times start equal, so copyVideoResults reports zero load time and
                    // duration until the player callbacks move them.
                    val now = DeviceUtils.getElapsedRealtime()
                    video.requestTime = now
                    video.preparedTime = now
                    video.completionTime = now
                    video.prepared = false
                    video.errorInfo = null
                    video.stallCount = 0
                    for (index in 0 until 180) {
                        video.bufferPercents[index] = zero
                        video.timeSamples[index] = zero
                        video.positionSamples[index] = zero
                        video.playTimeSamples[index] = zero
                    }
                    video.completed = false
                    val player = video.player
                    val appContext = context
                    // A first run creates a MediaPlayer; later runs reset the existing one before
                    // setting the new data source.
                    if (player == null) {
                        try {
                            video.videoUri = stream.parseUri()
                            val created = MediaPlayer()
                            video.player = created
                            created.setDataSource(appContext, video.videoUri!!)
                            if (video.player == null) {
                                video.errorInfo = "MediaPlayer creation failed for url:" + stream.parseUri()
                                return@setup
                            }
                        } catch (e: Exception) {
                            SdkCore.logException(e)
                            video.errorInfo = e.message
                            return@setup
                        }
                    } else {
                        player.reset()
                        try {
                            val uri = stream.parseUri()
                            video.videoUri = uri
                            video.player!!.setDataSource(appContext, uri!!)
                        } catch (e: Exception) {
                            SdkCore.logException(e)
                            video.errorInfo = e.message
                            return@setup
                        }
                    }
                    // The tracker is registered for every player callback before prepareAsync, so
                    // a fast prepare or error is not missed.
                    video.player!!.setOnCompletionListener(video)
                    video.player!!.setOnErrorListener(video)
                    video.player!!.setOnInfoListener(video)
                    video.player!!.setOnPreparedListener(video)
                    video.player!!.setOnSeekCompleteListener(video)
                    video.player!!.setOnVideoSizeChangedListener(video)
                    video.player!!.prepareAsync()
                    return
                }
                video.errorInfo = "VideoTestTask start failed - stream invalid"
            }
            // Reached on every failure path, invalid stream or player error, with errorInfo set.
            messageHandler.sendEmptyMessage(723)
        }
    }

    /**
     * The reason is stored before message 1 is posted, so the later message 2 can report it.
     */
    fun stop(reason: SpeedTestListener.CancelReason) {
        cancelReason = reason
        val message = Message()
        message.what = 1
        messageHandler.sendMessage(message)
    }

    /**
     * A threshold of 0 or less always allows the phase.
     */
    fun shouldRun(threshold: Long): Boolean {
        if (threshold > 0L) {
            val prefs = usageTracker
            val lastSpeed = prefs.lastMeasuredDownlinkSpeed
            val lastTime = prefs.lastMeasuredDownlinkSpeedTs
            // skip while the last download result of the past two hours is below the threshold
            if (Math.abs(DeviceUtils.getCurrentTimeMillis() - lastTime) <= 7200000L && lastSpeed <= threshold) {
                return false
            }
        }
        return true
    }

    /**
     * Base64 flag 2 is NO_WRAP, so the raw reply goes into the report as one line, directly in
     * reportBuilder rather than in the phase block.
     */
    fun parseEasyBoxResponse(response: String?) {
        if (response != null && response.length > 0) {
            val encoded = Base64.encodeToString(response.toByteArray(), 2)
            reportBuilder.append("IADHttp{").append(encoded).append("}")
        }
        val info: QueryResult = HttpQueryResult(QueryResult.QueryType.HTTP_QUERY)
        routerInfo = info
        info.response = response
        var found = 0
        if (response != null) {
            try {
                if (response.length > 0) {
                    var versionStart = response.indexOf("IAD.1.EasyBox.1.HardwareVersion:")
                    val versionEnd = response.indexOf("</p>", versionStart)
                    val foundVersion = if (versionStart >= 0) 1 else 0
                    if (versionEnd > versionStart && versionStart >= 0) {
                        // Each offset equals the length of its marker text, so the value starts
                        // right after the marker and ends at the next "</p>".
                        versionStart += 32
                        info.deviceModel = response.substring(versionStart, versionEnd).trim { it <= ' ' }
                    }
                    var upStart = response.indexOf("IAD.1.DSLBandwidth.1.UpStream:")
                    val upEnd = response.indexOf("</p>", upStart)
                    val foundUp = foundVersion or (if (upStart >= 0) 1 else 0)
                    if (upEnd > upStart && upStart >= 0) {
                        upStart += 30
                        // Bitrates are multiplied by 1000: an upstream value of 2400 is stored as
                        // 2,400,000.
                        info.uplinkBitrate = response.substring(upStart, upEnd).trim { it <= ' ' }.toLong() * 1000L
                    }
                    var downStart = response.indexOf("IAD.1.DSLBandwidth.1.DownStream:")
                    val downEnd = response.indexOf("</p>", downStart)
                    val foundDown = foundUp or (if (downStart < 0) 0 else 1)
                    if (downEnd > downStart && downStart >= 0) {
                        downStart += 32
                        info.downlinkBitrate = response.substring(downStart, downEnd).trim { it <= ' ' }.toLong() * 1000L
                    }
                    // found is set only after all three parses; a number that fails to parse is
                    // logged and leaves found at 0, even though markers were present.
                    found = foundDown
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }
        val record = currentResult
        if (record != null && found != 0) {
            record.queryResult = routerInfo
        }
        val device = routerDevice
        if (device != null) {
            // For a BSSID of UNKNOWN vendor, a reply with any marker teaches EASYBOX, and a reply
            // without one teaches NOT_SUPPORTED, so the next gating sees the stored type.
            if (found != 0 && routerVendor == MacVendorMap.VendorType.UNKNOWN) {
                MacVendorMap.getInstance().put(device.BSSID, MacVendorMap.VendorType.EASYBOX)
                return
            }
            if (found == 0 && routerVendor == MacVendorMap.VendorType.UNKNOWN) {
                MacVendorMap.getInstance().put(device.BSSID, MacVendorMap.VendorType.NOT_SUPPORTED)
            }
        }
    }

    /**
     * error true ends the run with CANCELED_ERROR and sets cancelled; false ends it with reason
     * NONE. The stop is posted, so cancelled is already set when message 1 is handled.
     */
    fun notifyCancel(error: Boolean) {
        stop(if (error) SpeedTestListener.CancelReason.CANCELED_ERROR else SpeedTestListener.CancelReason.NONE)
        if (error) {
            cancelled = true
        }
    }

    /**
     * Completes the web phase from the first response time. It stores the load time, traffic
     * deltas and request offsets, then closes the WebDownload block and returns stopTime.
     */
    fun finishWebDownload(responseTime: Long): Int {
        // Incrementing here makes every later 403 return early in handleMessage.
        fetchCount++
        val count = sampleSetCount
        val log = resultLog
        if (count > 0) {
            var index = 0
            val samples = sampleSets[0]!!
            val filled = samples.count
            if (filled > 0) {
                // The response time goes into the slot of the last recorded request.
                samples.responseTimes[filled - 1] = responseTime
                val requestTimes = samples.requestTimes
                // Load time is response minus first request: a request at 1000 and a response at
                // 3500 give 2500 ms.
                val loadTime = (responseTime - requestTimes[0]).toInt()
                stopTime = loadTime
                val record = currentResult
                if (record != null) {
                    record.webLoadTime = loadTime
                    val now = DeviceUtils.getCurrentTimeMillis()
                    val uidValue = appUid
                    // Baselines from runStep(5) become deltas; for example, mobile rx going from
                    // 10,000,000 to 10,512,000 gives 512,000 bytes.
                    uidRxBytes = TrafficStatsHelper.getUidBytes(true, now, uidValue) - uidRxBytes
                    uidTxBytes = TrafficStatsHelper.getUidBytes(false, now, uidValue) - uidTxBytes
                    mobileRxBytes = TrafficStats.getMobileRxBytes() - mobileRxBytes
                    mobileTxBytes = TrafficStats.getMobileTxBytes() - mobileTxBytes
                    totalRxBytes = TrafficStats.getTotalRxBytes() - totalRxBytes
                    totalTxBytes = TrafficStats.getTotalTxBytes() - totalTxBytes
                    // webDataKb uses mobile bytes on cellular and device-wide bytes otherwise:
                    // 512,000 bytes become 500 kB.
                    if (NetworkUtils.isCellularConnected(false)) {
                        currentResult!!.webDataKb = (mobileRxBytes / 1024L).toInt()
                    } else {
                        currentResult!!.webDataKb = (totalRxBytes / 1024L).toInt()
                    }
                    log.append("urld{")
                    log.append("c{")
                    log.append(samples.count)
                    log.append("}")
                    while (index < samples.count) {
                        log.append("u")
                        log.append(index)
                        log.append("{")
                        log.append(currentResult!!.webUrl)
                        log.append("#")
                        // Each request is written as the web URL and its offset from the phase
                        // start time.
                        log.append((requestTimes[index] - startTime).toInt())
                        log.append("}")
                        index++
                    }
                    log.append("}")
                    log.append("stopt{")
                    log.append(stopTime)
                    log.append("}")
                    log.append("rxUid{")
                    log.append(uidRxBytes)
                    log.append("}")
                    log.append("txUid{")
                    log.append(uidTxBytes)
                    log.append("}")
                    log.append("rxM{")
                    log.append(mobileRxBytes)
                    log.append("}")
                    log.append("txM{")
                    log.append(mobileTxBytes)
                    log.append("}")
                    log.append("rxW{")
                    log.append(totalRxBytes)
                    log.append("}")
                    log.append("txW{")
                    log.append(totalTxBytes)
                    log.append("}")
                }
            }
        }
        // The POST snapshot and the closing brace are written even without samples, and stopTime
        // then keeps its previous value.
        recordPhase(Stage.POST)
        appendErrorCode()
        val builder = log.append("}")
        reportBuilder.append(builder.toString())
        return stopTime
    }

    /**
     * The result count becomes pingErrorCode and note becomes errorMessage; record values and the
     * response block are written only on success without cancel.
     */
    fun finishIcmpPing(result: PingRequest) {
        val code = result.count
        pingErrorCode = code
        errorMessage = result.note
        if (!cancelled && code == 0) {
            val record = currentResult
            if (record != null) {
                val average = result.maxMsec
                // Record values are stored only when this value is below 30000.
                if (average < 30000.0) {
                    val maximum = result.minMsec
                    val minimum = result.sumMsec
                    val deviation = result.lastMsec
                    record.icmpPingAvg = average
                    record.icmpPingMax = maximum
                    record.icmpPingMin = minimum
                    record.icmpPingDeviation = deviation
                }
            }
            val output = result.label
            if (output != null && output.length != 0) {
                // reads the first five "time=... ms" values of the ping output
                val times = DoubleArray(5)
                val length = output.length
                var index = 0
                // The loop stops when a "time=" is missing or found at index 0, or when no "ms"
                // follows it.
                var start = output.indexOf("time=", 0)
                var end = output.indexOf("ms", start)
                var count = 0
                // A value that fails to parse stays 0.0 but is still counted; at most five values
                // are read.
                while (1 <= start && start < end && end < length) {
                    val valueStart = start + 5
                    if (end > valueStart) {
                        val value = output.substring(valueStart, end)
                        if (count >= 0 && count < 5) {
                            try {
                                times[count] = value.trim().toDouble()
                            } catch (e: Exception) {
                            }
                            count++
                        }
                    }
                    start = output.indexOf("time=", valueStart)
                    end = output.indexOf("ms", start)
                }
                if (count == 5) {
                    Arrays.sort(times)
                    while (index < 3) {
                        val fastest = times[index]
                        index++
                    }
                }
            }
            // Only a successful ping writes its response block here.
            appendPingResponse(result)
        }
    }

    /**
     * Ratings are read from the "fbk" array, each entry under the key of networkType: "m", "w" or
     * "" for unknown. A missing "res" or key, or a null record, ends parsing silently and keeps
     * the ratings read so far.
     */
    fun applyFeedback(feedback: JSONObject?) {
        feedbackJson = feedback
        val key = networkType.code
        if (feedback != null && feedback.length() > 0) {
            try {
                feedbackJson!!.getInt("res")
                val entries = feedbackJson!!.getJSONArray("fbk")
                var index = 0
                while (index < entries.length()) {
                    val entry = entries.getJSONObject(index)
                    val type = entry.getString("t")
                    if ("d" == type) {
                        currentResult!!.downloadRating = entry.getDouble(key).toInt()
                    } else if ("u" == type) {
                        currentResult!!.uploadRating = entry.getDouble(key).toInt()
                    } else if ("p" == type) {
                        currentResult!!.pingRating = entry.getDouble(key).toInt()
                    } else if ("vl" == type) {
                        currentResult!!.videoLoadRating = entry.getDouble(key).toInt()
                    } else if ("vs" == type) {
                        currentResult!!.videoStallRating = entry.getDouble(key).toInt()
                    } else if ("vtp" == type) {
                        currentResult!!.videoThroughputRating = entry.getLong(key)
                    }
                    index++
                }
            } catch (e: Exception) {
            }
        }
        // Message 602 is posted in every case, including empty or unparseable feedback.
        messageHandler.sendEmptyMessage(602)
    }

    /**
     * Works like parseEasyBoxResponse on the UPnP reply, keeping model and raw bitrates without
     * scaling. A vendor type is learned only on success, as FRITZBOX.
     */
    fun parseUpnpResponse(response: String?) {
        if (response != null && response.length > 0) {
            val encoded = Base64.encodeToString(response.toByteArray(), 2)
            reportBuilder.append("UPnP{").append(encoded).append("}")
        }
        val info: QueryResult = UpnpQueryResult(QueryResult.QueryType.UPNP_QUERY)
        routerInfo = info
        info.response = response
        var found = 0
        if (response != null) {
            try {
                if (response.length > 0) {
                    var serverStart = response.indexOf("SERVER:")
                    val serverEnd = response.indexOf("CONNECTION", serverStart)
                    if (serverEnd > serverStart && serverStart >= 0) {
                        // Every offset equals the length of the tag it skips: 7 for "SERVER:", 29
                        // and 31 for the bitrate tags.
                        serverStart += 7
                        response.substring(serverStart, serverEnd)
                    }
                    val foundServer = if (serverStart >= 0) 1 else 0
                    var versionStart = response.indexOf("UPnP/1.0")
                    val versionEnd = response.indexOf("CONNECTION", versionStart)
                    if (versionEnd > versionStart && versionStart >= 0) {
                        versionStart += 8
                        info.deviceModel = response.substring(versionStart, versionEnd).trim { it <= ' ' }
                    }
                    val foundVersion = (if (versionStart >= 0) 1 else 0) or foundServer
                    var errorStart = response.indexOf("<errorCode>")
                    val errorEnd = response.indexOf("</errorCode>", errorStart)
                    if (errorEnd > errorStart && errorStart >= 0) {
                        errorStart += 11
                        response.substring(errorStart, errorEnd).trim { it <= ' ' }.toInt()
                    }
                    val foundError = foundVersion or (if (errorStart >= 0) 1 else 0)
                    var descriptionStart = response.indexOf("<errorDescription>")
                    val descriptionEnd = response.indexOf("</errorDescription>", descriptionStart)
                    if (descriptionEnd > descriptionStart && descriptionStart >= 0) {
                        descriptionStart += 18
                        response.substring(descriptionStart, descriptionEnd)
                    }
                    val foundDescription = foundError or (if (descriptionStart >= 0) 1 else 0)
                    var accessStart = response.indexOf("<NewWANAccessType>")
                    val accessEnd = response.indexOf("</NewWANAccessType>", accessStart)
                    if (accessEnd > accessStart && accessStart >= 0) {
                        accessStart += 18
                        response.substring(accessStart, accessEnd)
                    }
                    val foundAccess = foundDescription or (if (accessStart >= 0) 1 else 0)
                    var upStart = response.indexOf("<NewLayer1UpstreamMaxBitRate>")
                    val upEnd = response.indexOf("</NewLayer1UpstreamMaxBitRate>", upStart)
                    if (upEnd > upStart && upStart >= 0) {
                        upStart += 29
                        // Upstream and downstream bitrates are stored as written in the reply,
                        // with no factor of 1000.
                        info.uplinkBitrate = response.substring(upStart, upEnd).trim { it <= ' ' }.toLong()
                    }
                    val foundUp = foundAccess or (if (upStart >= 0) 1 else 0)
                    var downStart = response.indexOf("<NewLayer1DownstreamMaxBitRate>")
                    val downEnd = response.indexOf("</NewLayer1DownstreamMaxBitRate>", downStart)
                    if (downEnd > downStart && downStart >= 0) {
                        downStart += 31
                        info.downlinkBitrate = response.substring(downStart, downEnd).trim { it <= ' ' }.toLong()
                    }
                    val foundDown = (if (downStart >= 0) 1 else 0) or foundUp
                    var linkStart = response.indexOf("<NewPhysicalLinkStatus>")
                    val linkEnd = response.indexOf("</NewPhysicalLinkStatus>", linkStart)
                    if (linkEnd > linkStart && linkStart >= 0) {
                        linkStart += 23
                        response.substring(linkStart, linkEnd)
                    }
                    // Any of the seven markers makes found non-zero; a failing number parse before
                    // this point leaves it 0.
                    if (linkStart >= 0) {
                        found = 1
                    }
                    found = found or foundDown
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }
        val record = currentResult
        if (record != null && found != 0) {
            record.queryResult = routerInfo
        }
        val device = routerDevice
        // Unlike the HTTP reply, a failed UPnP reply stores no vendor type, so the BSSID stays
        // UNKNOWN.
        if (device != null && found != 0 && routerVendor == MacVendorMap.VendorType.UNKNOWN) {
            MacVendorMap.getInstance().put(device.BSSID, MacVendorMap.VendorType.FRITZBOX)
        }
    }

    /**
     * Stops playback with the given code, takes the POST snapshot, appends the tracker's JSON
     * straight to reportBuilder and copies its figures into the record. A null record or any other
     * exception is only logged.
     */
    fun finishVideo(reason: Int) {
        try {
            val tracker = videoTask
            if (tracker != null) {
                tracker.stopPlayback(reason)
                val video = videoTask!!
                val stage = Stage.POST
                video.secondaryStats = SnapshotBuilder.buildFullSnapshot(stage, testStartTime, testResult, getLocation())
                notifyPhase(stage)
                startTime = DeviceUtils.getCurrentTimeMillis()
                val report = reportBuilder
                val videoJson = JsonObject()
                videoTask!!.onResult(videoJson)
                report.append(videoJson.toString())
                // currentResult must be non-null here; otherwise the exception is caught below and
                // the video figures are lost.
                copyVideoResults(videoTask!!, currentResult!!)
                return
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }

    /**
     * Writes nothing when no error occurred and the run was not cancelled; the caller adds the
     * block's closing brace.
     */
    fun appendErrorCode() {
        if (errorCode > 0 || cancelled) {
            val log = resultLog
            log.append("errorCode{")
            if (cancelled) {
                log.append(500)
            } else {
                log.append(errorCode)
            }
            val builder = log.append("}")
            if (!cancelled) {
                val message = errorMessage
                if (message != null && message.length > 0) {
                    // Braces are removed from the message so the block nesting stays intact.
                    builder.append("errorMsg{").append(message.replace("{", "").replace("}", "")).append("}")
                }
            }
        }
    }

    /**
     * Its codes are the keys for feedback ratings. Inside this class the name shadows the imported
     * radio NetworkType, which is why that type is written with its full package name.
     */
    enum class NetworkType(internal val code: String) {
        MOBILE("m"),
        WIFI("w"),
        UNKNOWN("")
    }
}
