/*
 * Tracks one MediaPlayer video playback from request to stop and reports its timing, buffering,
 * stall and throughput figures. The constructor stamps requestTime. onPrepared stamps
 * preparedTime, starts playback and schedules timeout message 722. onCompletion and onError stamp
 * completionTime. stopPlayback tears everything down once and stamps endTime. Along the way,
 * callbacks post numbered progress messages to eventHandler and fill four parallel 180-slot sample
 * arrays. Three runnables on mainHandler poll traffic, playback position and stall time. onResult
 * finally serializes the shared state into a "Video" object.
 */
package com.tm.probe

import android.media.MediaPlayer
import android.net.TrafficStats
import android.net.Uri
import android.os.Handler
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.httpmetrics.EventTracker
import com.tm.log.SdkCore
import com.tm.log.TrafficStatsHelper
import com.tm.media.MediaFormat
import com.tm.media.MediaResource
import com.tm.media.MediaStream
import com.tm.speedtest.SpeedTestSettings
import com.tm.telephony.listener.SignalStrengthListener
import com.tm.time.TimeUtils
import com.tm.util.PropertyBag
import java.util.ArrayList
import kotlin.math.abs

/**
 * Video playback tracker used to collect various video playback statistics
 */
@Suppress("DEPRECATION")
class VideoPlaybackTracker(val settings: PropertyBag, val eventHandler: Handler) :
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
    SignalStrengthListener, ResultListener {
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so all three
     * runnables run on that thread and the tracker must be built on a thread with a Looper.
     */
    private val mainHandler = Handler()

    /**
     * Buffer level vector [size=60*3]
     */
    val bufferPercents = arrayOfNulls<Int>(MAX_SAMPLES)

    /**
     * Time stamp vector [size=60*3]
     */
    val timeSamples = arrayOfNulls<Int>(MAX_SAMPLES)
    /**
     * Position vector [size=60*3]
     */
    val positionSamples = arrayOfNulls<Int>(MAX_SAMPLES)
    /**
     * Playtime vector [size=60*3]
     */
    val playTimeSamples = arrayOfNulls<Int>(MAX_SAMPLES)

    /**
     * Overwritten in init by core.st.video.dur when that setting is positive; used as the delay of
     * message 722 in onPrepared.
     */
    var maxVideoDuration = 60000L
    var player: MediaPlayer? = null
    /**
     * While null, throughput samples from onSignalStrength are dropped and averageThroughput
     * returns 0.
     */
    var throughputSamples: ArrayList<Long>? = null
    /**
     * Keeps counting past MAX_SAMPLES, but only indices below it are written.
     */
    private var sampleIndex = 0
    // video playback stats
    var prepared = false
    var completed = false
    /**
     * Makes the teardown in stopPlayback run only once; later calls only change stopReason.
     */
    private var stopped = false
    private var videoDuration = 0
    private var lastPosition = 0
    var videoUri: Uri? = null

    var primaryStats = JsonObject()
    var secondaryStats = JsonObject()

    var adSession: MediaResource? = null

    /**
     * Highest buffer level accepted so far; lower reports are ignored.
     */
    private var bufferPercent = 0
    var buffering = false
        private set
    var stallCount = 0
    var totalStallTime = 0L
        private set
    /**
     * Wall-clock time up to which stall time has already been added to totalStallTime.
     */
    private var lastStallTime = 0L

    val eventLog: EventTracker

    /**
     * Subtracted from the tx+rx counter sum; traffic sampling happens only while uid is above 0.
     */
    var trafficBaseline = 0L
    var uid = -1
    var totalTraffic = 0L        // total bytes transferred since the baseline
        private set
    var lastRxBytes = 0L
    var lastSampleTime = 0L

    /**
     * These three use the elapsed-realtime clock and all start at construction time, so the
     * differences in onResult stay 0 until the callbacks move them.
     */
    var requestTime: Long
    var preparedTime: Long
    var completionTime: Long

    var startTime = 0L

    /** When the video phase began, before its stream was resolved. */
    var createdTime = 0L
    private var endTime = 0L

    /**
     * When true, device-wide traffic totals are read instead of per-uid counts; init sets it from
     * the Wi-Fi state.
     */
    var useTrafficStats = false

    var muted = true
    private var trafficPollScheduled = false
    var errorInfo: String? = null
    var stopReason = 709
    /**
     * Builds the "Video" header. LT is load time, PT is play time and counts only after
     * completion, and ST is elapsed time after prepare minus lastPosition. Example: preparedTime
     * 2000, completionTime 14000 and lastPosition 10000 give PT 12000 and ST 2000.
     */
    override fun onResult(session: JsonObject) {
        val header = JsonObject()
        header.putInt("v", 7)
        header.put(settings.getString("core.st.video.url",""), "burl")
        // Lets the current media resource, if any, add its own fields to the same header.
        adSession?.onResult(header)
        header.putTimestamp(startTime, "dt")
        header.putTimestamp(endTime, "dtE")
        header.putInt("cfgres", settings.getInt("core.st.video.res", SpeedTestSettings.defaultVideoRes))
        // The can flag is true only for stop reasons 722, 723, 725 and 726.
        header.putBoolean("can", stopReason == 722 || stopReason == 723 || stopReason == 725 || stopReason == 726)
        header.putInt("LE", videoDuration)
        header.putLong("LT", if (preparedTime > requestTime) preparedTime - requestTime else 0)
        header.putInt("PT",
            if (completionTime > preparedTime && completed) (completionTime - preparedTime).toInt() else 0)
        header.putInt("POT", lastPosition)
        header.putInt("ST",
            if (completionTime > preparedTime) (completionTime - preparedTime).toInt() - lastPosition else 0)
        header.putLong("STBuff", totalStallTime)
        header.putInt("STCnt", stallCount)
        header.put(errorInfo, "er")
        if (bufferPercents != null && positionSamples != null && playTimeSamples != null && timeSamples != null) {
            // All four vectors are joined with "|" in index order, keeping the samples of one
            // update aligned across them.
            header.putDelimited("BUF_VEC", "|", bufferPercents.asList())
            header.putDelimited("POT_VEC", "|", positionSamples.asList())
            header.putDelimited("PT_VEC", "|", playTimeSamples.asList())
            header.putDelimited("T_VEC", "|", timeSamples.asList())
        }
        header.putAll(primaryStats)
        header.putAll(secondaryStats)
        val eventLog = eventLog ?: null
        if (eventLog != null) {
            // Serializes the event log as v{1}dtS{start}dtE{last}, then one Label{...} block per
            // event type that has timestamps. Example: one event at time t with codes 3 and 5
            // gives Label{x{d{t}v{3|5}}}.
            val logStr = StringBuilder(512)
            logStr.append("v{").append(1) // Log version
            logStr.append("}dtS{").append(TimeUtils.formatTimestamp(eventLog.startTime))
            logStr.append("}dtE{").append(TimeUtils.formatTimestamp(eventLog.lastEventTime)).append("}")
            for (eventType in EventTracker.EventType.values()) {
                // Durations and values are parallel lists per type; the loop runs over values, so
                // timeStamps must hold at least as many entries.
                val timeStamps = eventLog.eventDurations[eventType.value()]
                val values = eventLog.eventsByType[eventType.value()]
                if (timeStamps != null && timeStamps.isNotEmpty()) {
                    logStr.append(EventTracker.EventType.getLabel(eventType)).append("{")
                    val eventData = StringBuilder()
                    if (values != null && values.isNotEmpty()) {
                        val count = values.size
                        for (index in 0 until count) {
                            // Add Time
                            val timeStr = timeStamps[index]
                            val ts = values[index]
                            eventData.append("x{")
                            eventData.append("d{").append(timeStr).append("}")
                            // Add Event
                            if (ts != null && !ts.isEmpty()) {
                                eventData.append("v{")
                                // Join list with |
                                if (ts.isNotEmpty()) {
                                    val tsLength = ts.size
                                    for (tc in 0 until tsLength) {
                                        // append element
                                        eventData.append(ts[tc])
                                        // append delimiter
                                        if (tc < tsLength - 1)
                                            eventData.append("|")
                                    }
                                }
                                eventData.append("}")
                            }
                            eventData.append("}")
                        } // for
                    } // if
                    logStr.append(eventData.toString())
                    logStr.append("}")
                }
            } // for
            header.put(logStr.toString(), "VideoTs")
        }
        session.put(header, "Video")
    }

    /**
     * Cancels pending messages 709 and 704 and sets prepared so a late onPrepared schedules no
     * timeout. completed is set before onCompletion is called, so no delayed 709 is queued.
     * Because onCompletion sets lastPosition to the full duration, the next lines restore the real
     * current position.
     */
    fun stopPlayback(reason: Int) {
        stopReason = reason
        if (!stopped) {
            eventHandler.removeMessages(709)
            eventHandler.removeMessages(704)
            prepared = true
            stopped = true
            // handle stopped but never completed videoplayback
            if (!completed) {
                completionTime = DeviceUtils.getElapsedRealtime()
                completed = true
                player?.run {
                    onCompletion(this)
                    videoDuration = duration
                    lastPosition = currentPosition
                }
            }
            player?.run {
                try {
                    // stop is wrapped on its own so that an IllegalStateException from a player in
                    // the wrong state still lets reset and release run; listeners are cleared
                    // afterwards.
                    try {
                        stop()
                    } catch (e: IllegalStateException) {
                        SdkCore.logException(e)
                    }
                    reset()
                    release()
                    setOnCompletionListener(null)
                    setOnErrorListener(null)
                    setOnInfoListener(null)
                    setOnPreparedListener(null)
                    setOnSeekCompleteListener(null)
                    setOnVideoSizeChangedListener(null)
                    setOnBufferingUpdateListener(null)
                } catch (e: IllegalStateException) {
                    SdkCore.logException(e)
                }

            }
            reportAverageThroughput()
            // removeCallbacksAndMessages(null) also drops anything else still posted on
            // mainHandler.
            mainHandler.run {
                removeCallbacks(positionRunnable)
                removeCallbacks(trafficRunnable)
                removeCallbacks(stallRunnable)
                removeCallbacksAndMessages(null)
            }
            // Wall-clock end used for dtE and as the event log's last event time.
            endTime = DeviceUtils.getCurrentTimeMillis()
            when (stopReason) {
                722 -> {
                    eventLog.record(EventTracker.EventType.OnTimeOut)
                }
                726 -> {
                    eventLog.record(EventTracker.EventType.OnCanceled)
                }
            }
            eventLog.lastEventTime = endTime
        }
    }

    /**
     * Truncated mean of the samples, for example 1000, 2000 and 4000 give 7000/3 = 2333.33,
     * reported as 2333; null or empty gives 0.
     */
    fun averageThroughput()  : Long {
        return throughputSamples?.run {
            if (throughputSamples.isNullOrEmpty() ) {
                0.0
            } else {
                sum() * 1.0 / size
            }.toLong()
        } ?: 0
    }


    /**
     * Can run twice, once when buffering first reaches 100 and again from stopPlayback; each call
     * posts message 724. SdkCore.instance must be set.
     */
    fun reportAverageThroughput() {
        // stop the traffic monitor
        mainHandler.removeCallbacks(trafficRunnable)
        SdkCore.instance!!.moduleRegistry.dataActivityObserver.remove(this)
        eventHandler.obtainMessage(724, averageThroughput()).sendToTarget()
    }

    /**
     * Adds the wall-clock time since lastStallTime and moves lastStallTime forward, so each
     * interval counts once. Example: a stall starts at 10000, the runnable at 11000 adds 1000 and
     * buffering end at 11400 adds 400, for a total of 1400.
     */
    fun updateStallTime() {
        if (buffering) {
            val currentTime = DeviceUtils.getCurrentTimeMillis()
            totalStallTime += abs(currentTime - lastStallTime)
            eventHandler.obtainMessage(720, totalStallTime).sendToTarget()
            lastStallTime = currentTime
        }
    }

    /**
     * Monitor traffic to measure instant throughput
     *
     * @param asu unused
     * @param sim subscriptionId
     */
    override fun onSignalStrength(asu: Int, sim: Int) {
        val bwMetricsLock = useTrafficStats
        val appUid = uid
        // With uid 0 or below nothing is sampled and no polling is scheduled.
        if (appUid>0) {
            val rx: Long
            if (bwMetricsLock) {
                rx = TrafficStats.getTotalRxBytes()
            } else {
                val uidRxStats = TrafficStatsHelper.uidRxStats
                rx = TrafficStatsHelper.getUidBytes(true, DeviceUtils.getCurrentTimeMillis(), appUid)
            }
            val tx: Long
            if (bwMetricsLock) {
                tx = TrafficStats.getTotalTxBytes()
            } else {
                val uid = uid
                val uidRxStats1 = TrafficStatsHelper.uidRxStats
                tx = TrafficStatsHelper.getUidBytes(false, DeviceUtils.getCurrentTimeMillis(), uid)
            }
            totalTraffic = tx + rx - trafficBaseline
            // -> Update traffic volume
            eventHandler.obtainMessage(719, totalTraffic).sendToTarget()
            // inst. throughput = bandwidth
            val sampleTime = DeviceUtils.getCurrentTimeMillis()
            // The Long division truncates to whole seconds before toFloat. For example, 250000
            // received bytes over 2300 ms give timeDiff 2.0 and tp 1000000 bits per second. Under
            // one second, timeDiff is 0 and the float result is infinite or NaN, which toLong
            // turns into Long.MAX_VALUE or 0.
            val timeDiff = (abs(sampleTime - lastSampleTime) / 1000).toFloat()
            val tp = (abs(rx - lastRxBytes) * 8 / timeDiff).toLong()
            // The range check rejects those 0 and Long.MAX_VALUE results. Only accepted samples
            // move lastSampleTime and lastRxBytes, so a rejected interval is folded into the next
            // sample.
            if (tp in 1..(Long.MAX_VALUE - 1)) {
                throughputSamples?.add(tp)
                eventHandler.obtainMessage(718, tp).sendToTarget()
                lastSampleTime = sampleTime
                lastRxBytes = rx
            }
            // Starts a single polling chain: trafficRunnable runs 100 ms later and then calls back
            // here every 500 ms.
            if(!trafficPollScheduled) {
                trafficPollScheduled = true
                mainHandler.postDelayed(trafficRunnable, 100)
            }
        }
    }

    /**
     * Only reports at or above the last level are accepted. The first report of 100 posts message
     * 713 and closes throughput measurement. Example: request at 5000, prepare at 7000 and an
     * update at 9500 store time 4500 and play time 2500.
     */
    override fun onBufferingUpdate(player: MediaPlayer, percent: Int) {
        // only record a buffer level that did not decrease
        if (percent >= bufferPercent) {
            // -> Update video buffering percent
            eventHandler?.run {
                obtainMessage(716, percent).sendToTarget()
                if (percent == 100 && bufferPercent < 100) {
                    sendEmptyMessage(713)
                    reportAverageThroughput()
                }
            }
            bufferPercent = percent
            // After 180 accepted updates the arrays are full; message 716 is still posted for
            // later updates.
            if (sampleIndex < MAX_SAMPLES) {
                bufferPercents[sampleIndex] = bufferPercent
                this.player?.run {
                    positionSamples[sampleIndex] = currentPosition
                } ?: run { positionSamples[sampleIndex] = 0 }
                timeSamples[sampleIndex] = (DeviceUtils.getElapsedRealtime() - requestTime).toInt()
                if (prepared) {
                    playTimeSamples[sampleIndex] = (DeviceUtils.getElapsedRealtime() - preparedTime).toInt()
                } else {
                    playTimeSamples[sampleIndex] = 0
                }
            }
            sampleIndex++
        }// give up after too many samples
    }

    /**
     * Cancels pending messages 704, 722, 723 and 709 and sends 715. The delayed 709 is queued only
     * on the first completion, and lastPosition becomes the full duration.
     */
    override fun onCompletion(player: MediaPlayer) {
        eventLog.record(EventTracker.EventType.OnCompletion)
        eventHandler.removeMessages(704)
        eventHandler.removeMessages(722)
        eventHandler.removeMessages(723)
        eventHandler.removeMessages(709)
        eventHandler.sendEmptyMessage(715)
        if (!completed) {
            // finish the playback after 1 second
            eventHandler.sendEmptyMessageDelayed(
                709, 1000)
        }
        completed = true
        completionTime = DeviceUtils.getElapsedRealtime()
        videoDuration = player.duration
        lastPosition = videoDuration
        player.duration
    }

    @Suppress("DEPRECATION")
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        eventLog.recordWithCodes(EventTracker.EventType.OnError, intArrayOf(what, extra))
        eventHandler.removeMessages(704)
        if (!completed) {
            eventHandler.sendEmptyMessageDelayed(
                723, 1000)
        }
        errorInfo = "$what|$extra"
        completionTime = DeviceUtils.getElapsedRealtime()
        player?.let {
            videoDuration = it.duration
            lastPosition = it.currentPosition
        }
        completed = true
        return true
    }

    @Suppress("DEPRECATION")
    override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        eventLog.recordWithCodes(EventTracker.EventType.OnInfo, intArrayOf(what, extra))

        eventHandler?.run {
            when (what) {
                // -> Buffering started, update stall count
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    buffering = true
                    lastStallTime = DeviceUtils.getCurrentTimeMillis()
                    obtainMessage(721, ++stallCount).sendToTarget()
                    mainHandler.postDelayed(stallRunnable, 100)
                }
                // -> Buffering ended
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    updateStallTime()
                    mainHandler.removeCallbacks(stallRunnable)
                    buffering = false
                }
                // -> Rendering started
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    sendEmptyMessage(714)
                    mainHandler.postDelayed(positionRunnable, 100)
                }
            }
        }
        return false
    }

    /**
     * Posts the prepare time with message 700. The timeout 722 is scheduled only if prepared is
     * still false. It uses the player field rather than mp, so that field must be set. Unless
     * core.st.video.yt is true and adSession is not a MediaStream, adSession and its resource must
     * be non-null to take the video size.
     */
    override fun onPrepared(mp: MediaPlayer) {
        eventLog.record(EventTracker.EventType.OnPrepared)
        preparedTime = DeviceUtils.getElapsedRealtime()
        val prepareTime = preparedTime - requestTime
        eventHandler?.run {
            obtainMessage(700, prepareTime).sendToTarget()
            sendEmptyMessage(712)
            removeMessages(709)
            removeMessages(722)
            // time out after maxVideoDuration milliseconds
            if (!prepared) {
                sendEmptyMessageDelayed(722, maxVideoDuration)
            }
        }
        prepared = true
        if(muted) player!!.setVolume(0.0f,0.0f)
        player!!.duration

        // record the video resolution
        if (!settings.getBoolean("core.st.video.yt", false)) {
            val currentSession = adSession
            if (currentSession !is MediaStream) {
                val mediaEntry: MediaFormat = currentSession!!.resource!!
                mediaEntry.run {
                    width = player!!.videoWidth
                    height = player!!.videoHeight
                }
            }
        }
        // The buffering listener is attached only here, so buffer samples start after prepare.
        player?.setOnBufferingUpdateListener(this)
        eventLog.record(EventTracker.EventType.OnVideoStarted)
        player?.start()
    }

    override fun onSeekComplete(player: MediaPlayer) {}

    /**
     * A size report of 0 by 0 is ignored.
     */
    override fun onVideoSizeChanged(player: MediaPlayer, width: Int, height: Int) {
        if (width == 0 && height == 0) {
            return
        } else {
            eventLog.recordWithCodes(EventTracker.EventType.OnVideoSizeChanged, intArrayOf(width, height))
        }
    }

    /**
     * Kotlin runs initializers in textual order, so the runnables declared below are assigned
     * after this block; they are used only by later callbacks.
     */
    init {
        requestTime = DeviceUtils.getElapsedRealtime()
        preparedTime = requestTime
        completionTime = requestTime
        eventLog = EventTracker(DeviceUtils.getCurrentTimeMillis(), DeviceUtils.getElapsedRealtime())
        // use the configured max video duration if it is positive
        val vd = settings.getLong("core.st.video.dur", 30000L)
        // A zero or negative setting keeps the 60000 default.
        if (vd > 0) {
            maxVideoDuration = settings.getLong("core.st.video.dur", 30000L)
        }
        // Decided once, from the Wi-Fi state at construction time.
        useTrafficStats = NetworkUtils.isWifiConnected()
        muted = true
    }

    /**
     * Casts the data-domain provider to TelephonyManagerWrapper and passes 3 as asu, which
     * onSignalStrength ignores; it reschedules itself every 500 ms until removed.
     */
    private val trafficRunnable = object : Runnable {
        override fun run() {
            // poll the traffic for the current subscription
            val phone = ServiceLocator.getDataDomainProvider() as TelephonyManagerWrapper
            onSignalStrength(3,phone.subscriptionId)
            mainHandler.postDelayed(this,500)
        }
    }

    /**
     * Posts message 717 with the position, then reruns at the next whole second, for example
     * position 2300 gives a 700 ms delay. It stops when playback is not playing.
     */
    private val positionRunnable = object : Runnable {
        override fun run() {
            if(player != null){
                val playerPosition = player!!.currentPosition
                eventHandler.obtainMessage(717, playerPosition).sendToTarget()
                // Re Run video position update at 1 sec counter
                if(player!!.isPlaying) {
                    val nextRun = (1000 - (playerPosition % 1000)).toLong()
                    mainHandler.postDelayed(this, nextRun)
                }
            }
        }
    }
    /**
     * Adds stall time every second for as long as buffering stays true.
     */
    private val stallRunnable = object : Runnable {
        override fun run() {
            updateStallTime()
            if(buffering) {
                mainHandler.postDelayed(this, 1000)
            }
        }
    }


}

/**
 * Capacity of each of the four sample arrays.
 */
private const val MAX_SAMPLES = 180
