/*
 * Measures download or upload throughput across several streams. Worker threads append timed
 * chunks to per-stream SampleBuffers, and each sampleTick call merges every stream's chunks into
 * shared time Buckets, snapshots the device TrafficStats counters and posts interval speeds to the
 * handler. updateProgress turns the elapsed span and the counted bytes into a rising percentage on
 * progressQueue and refreshes Limits, which checkLimits maps to a TestResult. reset must run
 * before the methods that read the streams, because it allocates the SampleBuffers they
 * dereference with !!. stop posts the final speed and tears down tasks and threads, and
 * appendReport serializes per-stream totals and a Base64 table of buckets and counter deltas.
 */
package com.tm.probe

import android.net.TrafficStats
import android.os.Handler
import android.util.Base64
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.log.SdkCore
import com.tm.time.TimeUtils
import com.tm.util.BinaryUtils
import com.tm.util.DataTable
import com.ixvoza.netperform.speedtest.ThroughputCalculationMethod
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ArrayBlockingQueue

/**
 * Every per-stream array below is sized from the constructor's threadCount, so the var must never
 * be raised above that value.
 */
class ThroughputTest(
    val handler: Handler,
    var threadCount: Int,
    val method: ThroughputCalculationMethod,
    val download: Boolean,
    @JvmField val durationSeconds: Int
) {
    /**
     * Holds progress against the two stop conditions; within this class only updateProgress writes
     * it, taking bytesLimit from totalSize and durationLimit from durationSeconds.
     */
    class Limits {
        var bytesTransferred: Long = 0
        var bytesLimit: Long = 0
        var durationElapsed: Int = 0
        var durationLimit: Int = 0

        /** The data limit or the duration limit is reached (checkLimits tells which). */
        fun hasReachedEnd(): Boolean = bytesTransferred >= bytesLimit || durationElapsed >= durationLimit
    }

    @JvmField val limits = Limits()

    val metrics = JsonObject()
    val comparator = ResultComparator()
    /**
     * One SampleBuffer per stream, created by reset(); sampleTick reads each buffer from its
     * readIndex onward.
     */
    val samples = arrayOfNulls<SampleBuffer>(threadCount)
    /**
     * Slots are nulled by stop() after cancelling, so a later stop() skips them.
     */
    val tasks = arrayOfNulls<CancellableTask>(threadCount)
    val threads = arrayOfNulls<Thread>(threadCount)
    /**
     * Per-stream error slot where 0 means none; recordError fills every empty slot with the same
     * code.
     */
    val errorCodes = IntArray(threadCount)
    val errorMessages = arrayOfNulls<String>(threadCount)
    var totalSize: Long = 0
    @JvmField var sampleCount: Int = 0
    /**
     * Up to 150 counter snapshots, indexed in step with timestamps and mobileBytes; appendReport
     * takes differences of neighbouring entries.
     */
    @JvmField val totalBytes = LongArray(150)
    @JvmField val mobileBytes = LongArray(150)
    @JvmField val timestamps = LongArray(150)
    /**
     * Buckets in order of creation; entries at bucketCount and beyond stay null, and averageSpeed
     * skips them.
     */
    val buckets = arrayOfNulls<Bucket>(150)
    var bucketCount: Int = 0
    /**
     * Upload only: the bytes counted on the previous tick, written into the next bucket, so upload
     * buckets lag by one tick.
     */
    var prevCount: Int = 0
    var mergeCount: Int = 0
    /**
     * Preallocated scratch buckets that trimmedSpeed overwrites on every call, so their values
     * only hold until the next call.
     */
    val bucketPool = Array(150) { Bucket() }
    /**
     * Carries rising percentages from updateProgress and the -999 sentinel from recordError; offer
     * drops a value when all 100 slots are full, while put blocks.
     */
    @JvmField val progressQueue = ArrayBlockingQueue<Int>(100)

    var label: String? = null
    /**
     * Streams still running: set to threadCount by reset() and decremented by recordError.
     */
    var remaining: Int = 0
    var testDuration: Long = 0
    /**
     * Highest percentage offered so far, so progressQueue only receives increasing values.
     */
    var maxPercent: Int = 0
    @JvmField var finished: Boolean = false

    /** Elapsed-realtime start of the run; PollLoop ends a run that overruns twice its duration. */
    @JvmField var elapsedTotal: Long = 0

    /**
     * Synchronized list, so add calls from several threads can run concurrently.
     */
    @JvmField val results: MutableList<Any?> = Collections.synchronizedList(ArrayList(threadCount))

    /**
     * Returns the earliest positive chunk start across all streams and caches it. While no stream
     * has started it returns 0 without caching, so later calls scan again. For example, firstTimes
     * 0, 1500 and 1200 give 1200.
     */
    fun firstStartTime(): Long {
        if (firstStartTime > 0) {
            return firstStartTime
        }
        var earliest: Long = 0
        var i = 0
        while (i < threadCount) {
            val firstTime = samples[i]!!.firstTime
            if (firstTime > 0 && (earliest == 0L || firstTime < earliest)) {
                earliest = firstTime
            }
            i++
        }
        firstStartTime = earliest
        return earliest
    }

    /**
     * Speed over the latest 15 buckets, set by sampleTick and also posted by stop() as the final
     * value.
     */
    var lastSpeed: Int = 0
    var firstStartTime: Long = 0

    /**
     * The data limit is checked first, so when both limits are hit DATA_LIMIT_REACHED wins. When
     * neither limit is hit, the run counts as an overrun, and the details carry index and twice
     * durationSeconds instead of measured values.
     */
    fun checkLimits(index: Int, bounds: Limits): TestResult {
        if (bounds.bytesTransferred >= bounds.bytesLimit) {
            val result = TestResult(TestResult.ErrorCode.DATA_LIMIT_REACHED)
            result.details = arrayOf(bounds.bytesTransferred, bounds.bytesLimit)
            return result
        } else if (bounds.durationElapsed >= bounds.durationLimit) {
            val result = TestResult(TestResult.ErrorCode.DURATION_LIMIT_REACHED)
            result.details = arrayOf(bounds.durationElapsed, bounds.durationLimit)
            return result
        } else {
            val result = TestResult(TestResult.ErrorCode.DURATION_LIMIT_REACHED)
            result.details = arrayOf(index, durationSeconds * 2)
            return result
        }
    }

    /**
     * Stores one counter snapshot. A non-zero totalBytes entry blocks rewriting that slot, and
     * indices outside 0..149 are ignored. sampleCount grows to cover the highest index written, so
     * gaps below it stay zero.
     */
    fun recordSample(index: Int, timestamp: Long, total: Long, mobile: Long) {
        if (index < 0 || index >= totalBytes.size || totalBytes[index] != 0L) {
            return
        }
        timestamps[index] = timestamp
        totalBytes[index] = total
        mobileBytes[index] = mobile
        if (index + 1 > sampleCount) {
            sampleCount = index + 1
        }
    }

    /**
     * A positive error is copied into every stream slot that still holds 0, so the first error
     * reaches all slots that were clean and later errors reach none.
     */
    fun recordError(error: Int, description: String?) {
        if (error > 0) {
            var i = 0
            while (i < threadCount) {
                if (errorCodes[i] == 0) {
                    errorCodes[i] = error
                    errorMessages[i] = description
                }
                i++
            }
        }
        // Every call counts one stream as done, error or not; when the last one reports, -999 is
        // put on progressQueue, and an exception from put is dropped.
        remaining--
        if (remaining <= 0) {
            try {
                progressQueue.put(-999)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Appends a mul{streams#span#bytes|first#last#chunks#duration#bytes...} block with one group
     * per stream, then a dt{} block with the formatted testDuration, then a serialized DataTable.
     * On an exception the error is logged and the builder keeps whatever was already appended.
     */
    fun appendReport(builder: StringBuilder) {
        val tableName: String
        builder.append("mul{")
        val streams = threadCount
        builder.append(streams)
        builder.append("#")
        builder.append(bytesTransferred())
        builder.append("#")
        builder.append(totalCount())
        var i = 0
        while (i < streams) {
            builder.append("|")
            val sample = samples[i]!!
            builder.append(sample.firstTime)
            builder.append("#")
            builder.append(sample.lastTime)
            builder.append("#")
            builder.append(sample.size)
            builder.append("#")
            builder.append(sample.totalDuration)
            builder.append("#")
            builder.append(sample.totalBytes)
            i++
        }
        builder.append("}")

        // Rows report a requested buffer size of 131072 bytes for download and 1024 for upload;
        // upload also gets two trailing rows.
        val bufSize = if (download) 131072 else 1024
        tableName = if (download) "TableDL" else "TableUL"
        val extraRows = if (download) 0 else 2
        var delayOut: ByteArrayOutputStream? = null
        var bufOut: ByteArrayOutputStream? = null
        var apiOut: ByteArrayOutputStream? = null
        var bufReqOut: ByteArrayOutputStream? = null
        var apiMobileOut: ByteArrayOutputStream? = null
        var delayData: DataOutputStream? = null
        var bufData: DataOutputStream? = null
        var apiData: DataOutputStream? = null
        var apiMobileData: DataOutputStream? = null
        var bufReqData: DataOutputStream? = null
        try {
            // Four leading rows, one row per bucket and upload's 2 trailers; used only to presize
            // the buffers at 2 bytes per ui16 and 4 bytes per i32 value.
            val totalRows = bucketCount + 4 + extraRows
            builder.append("dt{")
            builder.append(TimeUtils.formatTimestampWithOffset(testDuration))
            builder.append("}")

            delayOut = ByteArrayOutputStream(totalRows * 2)
            bufOut = ByteArrayOutputStream(totalRows * 4)
            apiOut = ByteArrayOutputStream(totalRows * 4)
            apiMobileOut = ByteArrayOutputStream(totalRows * 4)
            bufReqOut = ByteArrayOutputStream(totalRows * 4)

            delayData = DataOutputStream(delayOut)
            bufData = DataOutputStream(bufOut)
            apiData = DataOutputStream(apiOut)
            apiMobileData = DataOutputStream(apiMobileOut)
            bufReqData = DataOutputStream(bufReqOut)

            val ts = timestamps
            val tb = totalBytes
            val mb = mobileBytes
            // The 4 leading rows are deltas between snapshots 0 to 4: Delay gets the time step,
            // API the total-counter step, APIMobile the mobile step, and BUF is fixed at 0.
            // writeShort keeps only the low 16 bits of each delay.
            var j = 1
            while (j < 5) {
                delayData.writeShort((ts[j] - ts[j - 1]).toInt())
                val bufVal = (tb[j] - tb[j - 1]).toInt()
                val apiVal = (mb[j] - mb[j - 1]).toInt()
                bufData.writeInt(0)
                apiData.writeInt(bufVal)
                apiMobileData.writeInt(apiVal)
                bufReqData.writeInt(bufSize)
                j++
            }

            // One row per bucket: its duration and bytes, paired with the counter deltas ending at
            // snapshot j + 5, or 0 for both when that snapshot was never taken. For example,
            // bucket 0 uses snapshots 4 and 5.
            j = 0
            while (j < bucketCount) {
                delayData!!.writeShort(buckets[j]!!.duration)
                bufData!!.writeInt(buckets[j]!!.bytes)
                val idx = j + 5
                var bufVal = 0
                var apiVal = 0
                if (idx in 1..<sampleCount) {
                    bufVal = (tb[idx] - tb[idx - 1]).toInt()
                    apiVal = (mb[idx] - mb[idx - 1]).toInt()
                }
                apiData!!.writeInt(bufVal)
                apiMobileData!!.writeInt(apiVal)
                bufReqData!!.writeInt(bufSize)
                j++
            }

            // Upload trailers hold the deltas of the second-to-last and last snapshots, marked by
            // -1 and -2 in the API column. A trailer is written as zeros when its index is not
            // above bucketCount or is 0 or less.
            if (!download) {
                val startIdx = sampleCount - 2
                if (startIdx <= bucketCount || startIdx <= 0) {
                    delayData!!.writeShort(0)
                    bufData!!.writeInt(0)
                    apiData!!.writeInt(-1)
                    apiMobileData!!.writeInt(-1)
                    bufReqData!!.writeInt(bufSize)
                } else {
                    delayData!!.writeShort((ts[startIdx] - ts[startIdx - 1]).toInt())
                    bufData!!.writeInt((tb[startIdx] - tb[startIdx - 1]).toInt())
                    apiData!!.writeInt(-1)
                    apiMobileData!!.writeInt((mb[startIdx] - mb[startIdx - 1]).toInt())
                    bufReqData!!.writeInt(bufSize)
                }

                val endIdx = sampleCount - 1
                if (endIdx <= bucketCount || endIdx <= 0) {
                    delayData!!.writeShort(0)
                    bufData!!.writeInt(0)
                    apiData!!.writeInt(-2)
                    apiMobileData!!.writeInt(-2)
                    bufReqData!!.writeInt(bufSize)
                } else {
                    delayData!!.writeShort((ts[endIdx] - ts[endIdx - 1]).toInt())
                    bufData!!.writeInt((tb[endIdx] - tb[endIdx - 1]).toInt())
                    apiData!!.writeInt(-2)
                    apiMobileData!!.writeInt((mb[endIdx] - mb[endIdx - 1]).toInt())
                    bufReqData!!.writeInt(bufSize)
                }
            }

            // Flushed before toByteArray, so every written value reaches the byte arrays.
            delayData!!.flush()
            bufData!!.flush()
            apiData!!.flush()
            apiMobileData!!.flush()
            bufReqData!!.flush()

            // Rows are declared as 4 leading, bucketCount body and extraRows trailing, matching
            // the order written above; each column is Base64 encoded without line wraps.
            val table = DataTable(tableName, bucketCount, 4, extraRows)
            table.addColumn("Delay", "ms", "ui16", Base64.encodeToString(delayOut.toByteArray(), Base64.NO_WRAP))
            table.addColumn("BUF", "bytes", "i32", Base64.encodeToString(bufOut.toByteArray(), Base64.NO_WRAP))
            table.addColumn("API", "bytes", "i32", Base64.encodeToString(apiOut.toByteArray(), Base64.NO_WRAP))
            table.addColumn("BUF requested", "bytes", "i32", Base64.encodeToString(bufReqOut.toByteArray(), Base64.NO_WRAP))
            table.addColumn("APIMobile", "bytes", "i32", Base64.encodeToString(apiMobileOut.toByteArray(), Base64.NO_WRAP))
            table.serialize(builder)
        } catch (e: Exception) {
            SdkCore.logException(e)
        } finally {
            BinaryUtils.closeQuietly(apiOut)
            BinaryUtils.closeQuietly(bufOut)
            BinaryUtils.closeQuietly(bufReqOut)
            BinaryUtils.closeQuietly(delayOut)
            BinaryUtils.closeQuietly(apiData)
            BinaryUtils.closeQuietly(apiMobileData)
            BinaryUtils.closeQuietly(bufData)
            BinaryUtils.closeQuietly(bufReqData)
            BinaryUtils.closeQuietly(delayData)
        }
    }

    /**
     * Any method other than the two trimmed ones averages every bucket with minDuration -1, which
     * never raises the duration; minDuration reaches only the trimmed path's fallback.
     */
    fun measureSpeed(minDuration: Int): Int {
        return when (method) {
            ThroughputCalculationMethod.SKIP_BEST10_WORST40 -> trimmedSpeed(0.4, minDuration)
            ThroughputCalculationMethod.SKIP_BEST10_WORST30 -> trimmedSpeed(0.3, minDuration)
            else -> averageSpeed(buckets, 0, bucketCount, -1)
        }
    }

    /**
     * End time of the last completed bucket; 0 until sampleTick seeds it from firstStartTime().
     */
    var prevTime: Long = 0

    /**
     * Each stream offers one candidate boundary: its first unread chunk that ends at least 100
     * after prevTime. The latest candidate wins, every chunk ending at or before it is consumed
     * and summed, a TrafficStats snapshot is taken and the bucket is stored. The call then posts
     * the tick, the last-15-bucket speed and the overall speed. If no stream has a candidate,
     * nothing is stored or posted.
     */
    fun sampleTick(tick: Int) {
        if (prevTime == 0L) {
            prevTime = firstStartTime()
        }

        val prev = prevTime
        var latestTime: Long = 0
        var interval: Long
        var i = 0
        while (i < threadCount) {
            val sample = samples[i]!!
            val size = sample.size
            var j = sample.readIndex
            // First end time at least 100 ms after the previous tick, 0 if none
            interval = 0
            while (j < size) {
                if ((sample.endTimes[j] - prev).toInt() >= 100) {
                    interval = sample.endTimes[j]
                    break
                }
                j++
            }
            // Keeps the largest non-zero candidate, and a stream without one (0) never lowers it;
            // for example, candidates 0, 1250 and 1180 give 1250.
            if (latestTime == 0L) {
                latestTime = interval
            }
            if (interval > latestTime) {
                latestTime = interval
            }
            i++
        }

        val bucket: Bucket?
        if (latestTime > 0) {
            var totalDelta = 0
            var i = 0
            while (i < threadCount) {
                val sample = samples[i]!!
                val size = sample.size
                // readIndex moves past each consumed chunk, so no chunk is counted in two buckets.
                while (sample.readIndex < size && sample.endTimes[sample.readIndex] <= latestTime) {
                    val idx = sample.readIndex
                    totalDelta += sample.byteCounts[idx]
                    sample.readIndex = idx + 1
                }
                i++
            }

            val duration = (latestTime - prevTime).toInt()
            bucket = Bucket()
            // An upload bucket gets the previous tick's bytes, and this tick's total waits in
            // prevCount, so the first upload bucket carries 0 bytes.
            if (download) {
                bucket.set(duration, totalDelta)
            } else {
                bucket.set(duration, prevCount)
                prevCount = totalDelta
            }
            // With zero duration prevTime stays put, so the next bucket starts from the same
            // point.
            if (duration > 0) {
                prevTime = latestTime
            }
        } else {
            bucket = null
        }

        if (bucket != null) {
            // Snapshots and buckets stop being stored after 150 of each, but the interval message
            // is still posted.
            val idx = sampleCount
            if (idx >= 0 && idx < timestamps.size) {
                timestamps[idx] = DeviceUtils.getElapsedRealtime()
                if (download) {
                    totalBytes[idx] = TrafficStats.getTotalRxBytes()
                    mobileBytes[idx] = TrafficStats.getMobileRxBytes()
                } else {
                    totalBytes[idx] = TrafficStats.getTotalTxBytes()
                    mobileBytes[idx] = TrafficStats.getMobileTxBytes()
                }
                sampleCount++
            }

            val bktIdx = bucketCount
            if (bktIdx >= 0 && bktIdx < buckets.size) {
                buckets[bktIdx] = bucket
                bucketCount++
            }

            // Upload speeds divide by at least 750. averageSpeed includes its end index, so
            // starting at bucketCount - 15 covers the latest 15 buckets plus the null slot at
            // bucketCount; with 20 buckets that is buckets 5 to 19.
            val minDur = if (download) 0 else 750
            val totalBuckets = bucketCount
            lastSpeed = averageSpeed(buckets, totalBuckets - 15, totalBuckets, minDur)

            val msg = tick
            val avg = measureSpeed(minDur)
            val last = lastSpeed
            // The message object is [tick, lastSpeed, overall speed], sent with the interval code
            // for the direction.
            val values = intArrayOf(msg, last, avg)
            val code = if (download) DL_INTERVAL else UL_INTERVAL
            handler.obtainMessage(code, values).sendToTarget()
        }
    }

    /**
     * Returns a time span: the latest lastTime across streams minus firstStartTime(). For example,
     * 9800 - 1200 = 8600.
     */
    fun bytesTransferred(): Int {
        var earliest: Long = 0
        var i = 0
        while (i < threadCount) {
            val lastTime = samples[i]!!.lastTime
            if (lastTime > 0 && (earliest == 0L || lastTime > earliest)) {
                earliest = lastTime
            }
            i++
        }
        return (earliest - firstStartTime()).toInt()
    }

    /**
     * Reports are collected before tasks are cancelled, because cancelling nulls the slots. Each
     * report is tagged with its stream index and added under log; a slot that is neither
     * DownloadTask nor UploadTask gives an empty object. The halt code is sent when getErrorCode()
     * is positive, otherwise the complete code, and both carry lastSpeed.
     */
    fun stop() {
        var j = 0
        if (tasks.isNotEmpty()) {
            for (idx in tasks.indices) {
                val task = tasks[idx]
                val report = when (task) {
                    is DownloadTask -> {
                        task.collector.buildReport()
                    }

                    is UploadTask -> {
                        task.collector.buildReport()
                    }

                    else -> {
                        JsonObject()
                    }
                }
                report.putInt("stream", idx)
                metrics.put(report, "log")
            }
        }

        val error = getErrorCode()
        val completeMsg: Int
        if (error > 0) {
            completeMsg = if (download) DL_HALT else UL_HALT
        } else {
            completeMsg = if (download) DL_COMPLETE else UL_COMPLETE
        }

        val totalBytes = lastSpeed
        handler.obtainMessage(completeMsg, totalBytes).sendToTarget()

        // A thread slot stays set if interrupt throws.
        while (j < threadCount) {
            val task = tasks[j]
            if (task != null) {
                task.cancel()
                tasks[j] = null
            }

            val thread = threads[j]
            if (thread != null) {
                try {
                    thread.interrupt()
                    threads[j] = null
                } catch (ignored: Exception) {
                }
            }
            j++
        }
    }

    /**
     * For example, codes [5, 0] give 0 and codes [0, 5] give 5.
     */
    fun getErrorCode(): Int {
        var result = 0

        // The last slot decides; non-positive codes count as no error
        var i = 0
        val size = errorCodes.size
        while (i < size) {
            result = errorCodes[i]
            if (result <= 0) {
                result = 0
            }
            i++
        }

        return result
    }

    /**
     * Prepares a new run: one SampleBuffer per stream with room for 2048 chunks, cleared snapshot,
     * bucket and error tables, and remaining set to threadCount. lastSpeed, limits, elapsedTotal,
     * testDuration and metrics keep their values.
     */
    fun reset() {
        var i = 0
        while (i < threadCount) {
            val sample = SampleBuffer()
            sample.capacity = 2048
            sample.startTimes = LongArray(2048)
            sample.endTimes = LongArray(2048)
            sample.byteCounts = IntArray(2048)
            samples[i] = sample
            i++
        }
        timestamps.fill(0)
        totalBytes.fill(0)
        mobileBytes.fill(0)
        buckets.fill(null)
        sampleCount = 0
        errorCodes.fill(0)
        errorMessages.fill(null)
        bucketCount = 0
        prevCount = 0
        remaining = threadCount
        maxPercent = 0
        prevTime = 0
        firstStartTime = 0
        progressQueue.clear()
    }

    /**
     * Sum of the bytes counted by all streams, kept in an Int.
     */
    fun totalCount(): Int {
        var result = 0
        var i = 0
        while (i < threadCount) {
            result = result + samples[i]!!.totalBytes
            i++
        }
        return result
    }

    /**
     * Progress is the larger of time progress and byte progress, capped at 100, and it is queued
     * only when it exceeds maxPercent. For example, a span of 5 against durationSeconds 10 gives
     * 50, and 3000000 bytes of totalSize 10000000 gives 30, so 50 is offered. With totalSize 0,
     * byte progress is 100 once any byte is counted and 0 before.
     */
    fun updateProgress() {
        limits.bytesLimit = totalSize
        limits.durationLimit = durationSeconds

        val elapsedTime = bytesTransferred()
        val bytesProgress = totalCount()
        val timeProgress = Math.min(100, (elapsedTime * 100.0 / durationSeconds).toInt())
        val sizeProgress = Math.min(100, (bytesProgress * 100.0 / totalSize).toInt())
        val currentProgress = Math.max(timeProgress, sizeProgress)

        if (currentProgress > maxPercent) {
            maxPercent = currentProgress
            try {
                // Offer non-blocking
                progressQueue.offer(currentProgress)
            } catch (ignored: Exception) {
            }
        }

        // Limits are updated after the percentage, from the same two readings.
        limits.bytesTransferred = bytesProgress.toLong()
        limits.durationElapsed = elapsedTime
    }

    /**
     * Growable arrays of chunks for one stream, each chunk a byte count with its start and end
     * time.
     */
    class SampleBuffer {
        lateinit var startTimes: LongArray
        lateinit var endTimes: LongArray
        lateinit var byteCounts: IntArray
        var totalBytes: Int = 0
        var totalDuration: Int = 0
        var firstTime: Long = 0
        var lastTime: Long = 0
        var size: Int = 0
        var capacity: Int = 0
        var readIndex: Int = 0

        /**
         * Doubles all three arrays when full, for example from 2048 to 4096, so capacity must be
         * above 0 as reset() sets it. firstTime comes from the first non-zero start and lastTime
         * from the most recent end added. totalDuration sums chunk lengths, so overlapping chunks
         * each count.
         */
        fun add(bytes: Int, start: Long, end: Long) {
            if (size >= capacity) {
                val newCapacity = capacity * 2
                startTimes = startTimes.copyOf(newCapacity)
                endTimes = endTimes.copyOf(newCapacity)
                byteCounts = byteCounts.copyOf(newCapacity)
                capacity = newCapacity
            }

            startTimes[size] = start
            endTimes[size] = end
            byteCounts[size] = bytes
            totalBytes += bytes
            totalDuration += (end - start).toInt()

            if (firstTime == 0L) {
                firstTime = start
            }
            lastTime = end
            size++
        }
    }

    class Bucket {
        var duration: Int = 0
        var bytes: Int = 0
        var speed: Int = 0

        /**
         * For example, 25000 bytes over 200 give 25000 * 8 / 200 = 1000; a non-positive duration
         * gives speed 0.
         */
        fun set(dur: Int, byte: Int) {
            duration = dur
            bytes = byte
            speed = if (dur > 0) {
                (byte * 8.0 / dur).toInt()
            } else {
                0
            }
        }
    }

    companion object {
        /**
         * Handler message codes: interval, complete and halt, as 101 to 103 for download and 201
         * to 203 for upload.
         */
        private const val DL_INTERVAL = 101
        private const val DL_COMPLETE = 102
        private const val DL_HALT = 103
        private const val UL_INTERVAL = 201
        private const val UL_COMPLETE = 202
        private const val UL_HALT = 203

        /**
         * Sums the non-null buckets from start to end inclusive, after clamping to 0 and the last
         * array index, then raises the duration to minDuration. For example, 9000 bytes over 600
         * with minDuration 750 give 9000 * 8 / 750 = 96 instead of 120.
         */
        fun averageSpeed(buckets: Array<Bucket?>, start: Int, end: Int, minDuration: Int): Int {
            var totalDuration = 0
            var totalBytes = 0

            val startIdx = Math.max(0, start)
            val endIdx = Math.min(buckets.size - 1, end)

            var i = startIdx
            while (i <= endIdx) {
                if (buckets[i] != null) {
                    totalDuration += buckets[i]!!.duration
                    totalBytes += buckets[i]!!.bytes
                }
                i++
            }

            totalDuration = Math.max(totalDuration, minDuration)

            return if (totalDuration > 0) {
                (totalBytes * 8.0 / totalDuration).toInt()
            } else {
                0
            }
        }
    }

    /**
     * Merges consecutive buckets into pool entries that last at least 200 and hold some bytes.
     * Fewer than 10 merged entries fall back to a plain average with the floor; otherwise the
     * entries are walked in comparator order.
     */
    fun trimmedSpeed(trimFraction: Double, minDuration: Int): Int {
        var i: Int

        // Pool buckets to minimum threshold
        mergeCount = 0
        var accumDuration: Int
        var accumBytes: Int
        val totalBuckets = bucketCount
        i = 0

        accumBytes = 0
        var totalDuration = 0
        accumDuration = 0
        while (i < totalBuckets) {
            val dur = buckets[i]!!.duration
            totalDuration += dur
            accumDuration += dur
            accumBytes += buckets[i]!!.bytes

            // The final bucket always closes a pool entry, even one that is short or empty.
            if ((accumDuration >= 200 && accumBytes > 0) || i == totalBuckets - 1) {
                bucketPool[mergeCount].set(accumDuration, accumBytes)
                mergeCount++
                accumDuration = 0
                accumBytes = 0
            }

            i++
        }

        if (mergeCount < 10) {
            return averageSpeed(buckets, 0, totalBuckets, minDuration)
        }

        val sorted = bucketPool.copyOf(mergeCount)
        Arrays.sort(sorted, comparator)

        // Skip the first 10 % of the sorted duration, then average up to (90 % - trimFraction) of it
        val total = totalDuration.toFloat().toDouble()
        val trimLow = (0.1 * total).toInt()
        val trimHigh = ((0.9 - trimFraction) * total).toInt()
        // With a total below 10, trimLow is 0 and nothing is skipped.
        var inLower = trimLow > 0
        var skippedDuration = 0
        accumDuration = 0
        accumBytes = 0

        i = 0
        val count = mergeCount
        while (i < count) {
            val bucket = sorted[i]
            if (inLower) {
                skippedDuration += bucket!!.duration
                if (skippedDuration >= trimLow) {
                    inLower = false
                }
            } else {
                accumDuration += bucket!!.duration
                accumBytes += bucket.bytes
                if (accumDuration >= trimHigh) {
                    break
                }
            }
            i++
        }

        return if (accumDuration > 0) {
            (accumBytes * 8.0 / accumDuration).toInt()
        } else {
            0
        }
    }
}
