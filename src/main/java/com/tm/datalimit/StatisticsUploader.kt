/*
 * Recomputes usage for each configured voice limit from the CdrStatistics table and saves the
 * limits as JSON whenever any of them changed. run builds one bucket per day, from the start
 * returned for 40 days ago to the end of today. It reads the call records, rounds type 1,
 * direction 0 values using the first limit's call counter, and adds each record to its day's
 * bucket through CdrUpdater.apply. Each enabled limit then sums the buckets inside its own start
 * and end times, picks the wifi, mobile or combined counter by call direction, and runs
 * LimitManager's reset and threshold checks. Only a reported change leads to a write to CorePrefs.
 */
package com.tm.datalimit

import android.database.Cursor
import com.tm.x.CdrFlags
import com.tm.x.CdrUpdater
import com.tm.cell.DeviceUtils
import com.tm.events.CorePrefs
import com.tm.log.CDRData
import com.tm.log.SdkCore
import com.tm.time.TimeSpan
import com.tm.time.TimeUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import kotlin.math.max

internal class StatisticsUploader(private val ruleManager: LimitManager, cdrUpdater: CdrUpdater) : Runnable {

    override fun run() {
        val daysAgoMillis: Long
        val currentDayMillis: Long
        val currentTimeMillis = DeviceUtils.getCurrentTimeMillis()

        // The calendar is truncated to midnight and then moved to 23:59:59.999, so
        // currentDayMillis is the last millisecond of today and the window takes in all of today's
        // records.
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = currentTimeMillis
            TimeUtils.truncateToDay(this)
            daysAgoMillis = TimeUtils.daysAgoStartMillis(40)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)

            currentDayMillis = timeInMillis
        }
        val timeSpan = TimeSpan(daysAgoMillis, currentDayMillis)

        val text = ArrayList<CdrUpdater.DayStatistics>()
        // Null when the voice-limit list is empty or its first entry is null; then no rounding is
        // applied.
        val callCounter: CdrFlags? = ruleManager.voiceLimits.getOrNull(0)?.callCounter

        // One bucket is made per day from the window start up to today; totalBytes here holds the
        // day's start millis and later serves as the key for matching records to days.
        var dayStart = TimeUtils.startOfDay(daysAgoMillis)
        while (dayStart < timeSpan.end) {
            val statistics = CdrUpdater.DayStatistics()
            statistics.totalBytes = TimeUtils.startOfDay(dayStart)
            text.add(statistics)

            // one day in milliseconds
            dayStart += 86400000L
        }

        var cdrData: Array<CDRData?> = arrayOfNulls(0)
        val core = SdkCore.instance
        val cdrDatabase = core?.connectionCollector?.storage?.database
        if (cdrDatabase != null) {
            var cursor: Cursor? = null

            try {
                // The fields below are read by position, so the code relies on columns 0 to 3
                // being timestamp, type, direction and value.
                cursor = cdrDatabase.db.query("CdrStatistics", null, "iType = 0 or iType = 1 or iType = 2", null, null, null, null, null)
                val count: Int = cursor.count
                if (count > 0) {
                    @Suppress("UselessCallOnNotNull")
                    cdrData = arrayOfNulls<CDRData>(count).apply {
                        cursor.moveToFirst()

                        // Rows fill the array from the last slot backwards, so it ends up in
                        // reverse query order; the loop stops early if the cursor runs out of
                        // rows.
                        for (i in count - 1 downTo 0) {
                            val cdrData = CDRData()
                            cdrData.timestamp = cursor.getLong(0)
                            cdrData.type = cursor.getInt(1)
                            cdrData.direction = cursor.getInt(2)
                            cdrData.value = cursor.getInt(3)

                            this[i] = cdrData
                            if (!cursor.moveToNext()) {
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // If reading fails inside apply, the assignment never happens and cdrData stays
                // the empty array, so no records are counted.
                SdkCore.logException(e)
            } finally {
                cursor?.close()
            }
        }

        @Suppress("UselessCallOnNotNull")
        if (!cdrData.isNullOrEmpty()) {
            for (data in cdrData) {
                if (data!!.timestamp in timeSpan.start..timeSpan.end) {
                    // Every record is rounded with the first voice limit's counter. For example,
                    // with primaryCount 60 and secondaryCount 30, value 20 becomes 60; value 75
                    // gives remainder 15 and becomes 90; value 90 gives remainder 0 and stays 90.
                    // Counts below 1 are raised to 1, so the modulo never divides by zero.
                    if (data.direction == 0 && callCounter != null && data.type == 1) {
                        val value = data.value.toLong()
                        val max = max(callCounter.primaryCount, 1)
                        val max2 = max(
                            callCounter.secondaryCount,
                            1
                        )
                        val result: Long

                        if (value <= 0) {
                            result = 0L;
                        } else if (value <= max) {
                            result = max.toLong();
                        } else {
                            val remainder = (value - max) % max2

                            if (remainder <= 0) {
                                result = value;
                            } else {
                                result = value + (max2 - remainder)
                            }
                        }

                        data.value = result.toInt()
                    }
                    // A record is matched to its bucket by start of day; if its day has no bucket,
                    // a new one is appended, so the list can grow past the prebuilt days.
                    if (text.isNotEmpty()) {
                        val startOfDay = TimeUtils.startOfDay(data.timestamp)
                        val statistics = text.firstOrNull { it.totalBytes == startOfDay }
                        if (statistics != null) {
                            CdrUpdater.apply(data, statistics)
                        } else {
                            val statistics3 = CdrUpdater.DayStatistics()
                            statistics3.totalBytes = TimeUtils.startOfDay(data.timestamp)
                            CdrUpdater.apply(data, statistics3)
                            text.add(statistics3)
                        }
                    } else {
                        val statistics4 = CdrUpdater.DayStatistics()
                        statistics4.totalBytes = TimeUtils.startOfDay(data.timestamp)
                        CdrUpdater.apply(data, statistics4)
                        text.add(statistics4)
                    }
                }
            }
        }

        var hasChanged = false
        for (voiceLimit in ruleManager.voiceLimits) {
            if (voiceLimit == null || voiceLimit.period == Limit.Period2.DISABLED) {
                continue
            }

            // The reset result is folded into hasChanged, so a reset alone is enough to trigger a
            // save.
            val hasPropertyRuleChanged = LimitManager.resetLimit(voiceLimit)
            hasChanged = hasChanged or hasPropertyRuleChanged

            val callDirection = voiceLimit.callDirection
            val from = voiceLimit.startTime
            val to = voiceLimit.endTime

            val statistics5 = CdrUpdater.DayStatistics()
            // This sums every bucket whose start lies in the limit's inclusive range.
            // statistics5.totalBytes keeps the first matching day's start; if no day matches, both
            // counters stay at their initial values.
            for (statistics2 in text) {
                val startOfDay2 = statistics2.totalBytes
                if (startOfDay2 in from..to) {
                    if (statistics5.totalBytes == 0L) {
                        statistics5.totalBytes = startOfDay2
                    }
                    statistics5.wifiCounter.add(statistics2.wifiCounter)
                    statistics5.mobileCounter.add(statistics2.mobileCounter)
                }
            }

            var counter = statistics5.mobileCounter
            val head = statistics5.wifiCounter

            val result2: Long
            // MT reads the wifi counter and MO reads the mobile counter. Any other direction adds
            // the mobile counter into the local sum's wifi counter. Dividing bytes by 60
            // truncates, so 150 becomes 2.
            when (callDirection) {
                VoiceLimit.CallDirection.MT -> {
                    counter = head
                    result2 = counter.bytes / 60
                }
                VoiceLimit.CallDirection.MO -> {
                    result2 = counter.bytes / 60
                }
                else -> {
                    head.add(counter)
                    counter = head
                    result2 = counter.bytes / 60
                }
            }

            // Kotlin's Boolean.or evaluates both checks, so the data check still runs when the
            // percent check has already reported a change. The allowance is limit minus offset,
            // floored at 0; for example, limit 100 and offset 120 give 0.
            val checkUsedPercentLimitChanged =
                LimitManager.checkPercentLimit(voiceLimit, result2, max(voiceLimit.limit - voiceLimit.offset, 0))
                    .or(
                    LimitManager.checkDataLimit(voiceLimit, result2, max(voiceLimit.limit - voiceLimit.offset, 0))
                )
            hasChanged = hasChanged or checkUsedPercentLimitChanged
        }

        // The limits are saved only when a reset or a check reported a change.
        if (hasChanged) {
            val voiceLimits: List<com.tm.datalimit.VoiceLimit?> = ruleManager.voiceLimits

            if (voiceLimits.isNotEmpty()) {
                val jsonArray = JSONArray().apply {
                    for (voiceLimit in voiceLimits) {
                        var jsonObject = JSONObject()
                        // A JSONException is logged and the object is still appended as it stands,
                        // so the array keeps one entry per limit. The keys dir, limit, off, tf and
                        // tn are added on top of DataLimitJson's output.
                        try {
                            jsonObject = DataLimitJson.toJson(voiceLimit!!)
                            val callCounter2 = voiceLimit.callCounter
                            jsonObject.put("dir", voiceLimit.callDirection.ordinal)
                            jsonObject.put("limit", voiceLimit.limit)
                            jsonObject.put("off", voiceLimit.offset)
                            jsonObject.put("tf", callCounter2.primaryCount)
                            jsonObject.put("tn", callCounter2.secondaryCount)
                        } catch (e2: JSONException) {
                            SdkCore.logException(e2)
                        }
                        put(jsonObject)
                    }
                }
                // The whole array is stored as a single string.
                CorePrefs.setLimitsVoice(jsonArray.toString())
            }
        }
    }
}
