/*
 * Loads the stored data and voice limits from preferences and checks usage against them.
 * notifyLimits throttles checks to one every 30 seconds and hands a 40-day window to a
 * UsageSyncTask. The static helpers set or clear the warn and limit flags, posting one pending
 * task per registered session listener when a flag is first raised. resetLimit rolls a limit into
 * its next window once the current one has ended.
 */
package com.tm.datalimit;

import com.tm.cell.DeviceUtils;
import com.tm.events.CorePrefs;
import com.tm.history.DayBoundary;
import com.tm.ims.Schedulers;
import com.tm.log.CastChecker;
import com.tm.log.EventListenerRegistry;
import com.tm.log.PendingTaskOne;
import com.tm.log.PendingTaskTwo;
import com.tm.log.SdkCore;
import com.tm.time.TimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LimitManager {
    public final LimitContext storage;
    public ArrayList<DataLimit> dataLimits = new ArrayList<>();
    public ArrayList<VoiceLimit> voiceLimits = new ArrayList<>();
    /**
     * Set on each throttled check, including when there are no data limits. The absolute
     * difference also lets a clock moved backwards by more than 30 s trigger a check.
     */
    public long lastCheckTime = 0;
    public long lastLoadTime = 0;

    public LimitManager() {
        storage = new LimitContext();
    }

    /**
     * Returns true whenever limitReached changes. It is raised once usage reaches allowed, and
     * cleared again only when 0 < used < allowed with allowed > 0.
     */
    public static boolean checkDataLimit(final Limit limit,
                                         final long currentlyUsed,
                                         final long allowed) {
        // A limit whose own threshold is 0 (isExceeded) never raises the flag here.
        if (!limit.limitReached && !limit.isExceeded() && currentlyUsed >= allowed) {
            final ArrayList listeners = EventListenerRegistry.sessionListeners;
            synchronized (listeners) {
                if (!listeners.isEmpty()) {
                    for (final Object listener : listeners) {
                        // Holding the listener list's monitor during iteration keeps the list from
                        // changing mid-loop for code that locks on the same object. One task is
                        // submitted per listener.
                        CastChecker.checkCast(listener);
                        Schedulers.getEventScheduler().submit(new PendingTaskOne());
                    }
                }
            }
            limit.limitReached = true;
            return true;
        } else if (limit.limitReached && allowed > 0 && (currentlyUsed > 0) && (currentlyUsed < allowed)) {
            // usage data was reset and dropped below allowed limit
            limit.limitReached = false;
            // A used value of 0 does not clear the flag, so a zero reading keeps a reached limit
            // reached.
            return true;
        }
        return false;
    }

    /**
     * The threshold is warnPercent·allowed/100 in long arithmetic. For example, 80% of 1000 gives
     * 800, and 33% of 10 gives 3 after truncation. The same rules as checkDataLimit apply to
     * warnReached.
     */
    public static boolean checkPercentLimit(final Limit limit,
                                            final long currentlyUsed,
                                            final long allowed) {
        if (!limit.warnReached && !limit.isExceeded()
                && limit.warnPercent > 0
                && currentlyUsed >= (((limit.warnPercent) * allowed) / 100)) {
            final ArrayList listeners = EventListenerRegistry.sessionListeners;
            synchronized (listeners) {
                if (!listeners.isEmpty()) {
                    for (final Object listener : listeners) {
                        CastChecker.checkCast(listener);
                        Schedulers.getEventScheduler().submit(new PendingTaskTwo());
                    }
                }
            }
            limit.warnReached = true;
            return true;
        } else if (limit.warnReached
                && limit.warnPercent > 0
                && allowed > 0 && currentlyUsed > 0
                && currentlyUsed < (((limit.warnPercent) * allowed) / 100)) {
            // usage data was reset and dropped below warning threshold
            limit.warnReached = false;
            return true;
        }
        return false;
    }

    /**
     * @return true, if the limit had been reset, otherwise false
     */
    public static boolean resetLimit(final Limit limit) {
        final long currentTime = DeviceUtils.getCurrentTimeMillis();
        // endTime is read once and reused for the new start. An end of 31 Jan 23:59:59.999 plus
        // one day, taken to the start of its day, gives 1 Feb 00:00.
        final long endTime = limit.getEndTime();
        boolean ret;

        // did the end of the limit handling period already expire?
        // Note: the limit window includes the entire periods
        // (start of day 0:00 to the end of day 23:59);
        // the millisecond at 23:59 is part of the limit window.
        if (currentTime >= limit.getEndTime()) {
            // update the limit handling time interval
            limit.startTime = TimeUtils.startOfDay(endTime + 86400000L);
            // reset the limit condition which indicates that the limit has been reached,
            // if "limitReached" was previously set
            limit.limitReached = false;
            // reset the condition that usage has reached the percentage level
            limit.warnReached = false;
            // Both flags are cleared before the subclass reset, which zeroes only the offset. The
            // new window may still lie in the past if more than one period passed, and only one
            // step is taken per call.
            limit.reset();
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    public final void notifyLimits() {
        final long currentTime = DeviceUtils.getCurrentTimeMillis();
        // check the limits at most every 30 seconds
        if (Math.abs(currentTime - lastCheckTime) > 30000L) {
            if (!dataLimits.isEmpty()) {
                final DayBoundary dayPart = DayBoundary.getInstance();
                // The window runs from 39 days before today's midnight, minus 1 ms, to the last
                // millisecond of today, which is 40 calendar days.
                final long adjustedCurrentTimeMidnight = TimeUtils.startOfDay(DeviceUtils.getCurrentTimeMillis());
                // from 39 days before today's midnight up to the end of today
                long startTime = adjustedCurrentTimeMidnight - (86400000L * 39) - 1L;
                long endTime = adjustedCurrentTimeMidnight + (86400000L) - 1L;

                // The sync runs asynchronously on the computation scheduler, so notifyLimits
                // returns before any limit is evaluated.
                final UsageSyncTask dataCheckTask = new UsageSyncTask(this, dayPart, startTime, endTime);
                Schedulers.getComputationScheduler().submit(dataCheckTask);
            }
            lastCheckTime = currentTime;
        }
    }

    /**
     * The stored lists are rebuilt and then replace the current lists as a whole. A caller holding
     * the old list reference keeps seeing the old contents.
     */
    public final void load() {
        ArrayList<DataLimit> loadedDataLimits = new ArrayList<>();
        final String dataJson = CorePrefs.getLimitsData();
        JSONArray dataArray = new JSONArray();
        // An empty stored string skips parsing and leaves an empty array, so no limits are loaded.
        if (dataJson.length() > 0) {
            try {
                dataArray = new JSONArray(dataJson);
            } catch (JSONException e) {
                SdkCore.logException(e);
            }
        }
        try {
            // A non-object element throws, which ends the loop. Limits parsed before it are kept
            // and the rest are dropped.
            for (int i = 0; i < dataArray.length(); i++) {
                final JSONObject jsonObject = dataArray.getJSONObject(i);
                loadedDataLimits.add(DataLimitJson.parseDataLimit(jsonObject));
            }
        } catch (JSONException e) {
            SdkCore.logException(e);
        }
        dataLimits = loadedDataLimits;

        ArrayList<VoiceLimit> loadedVoiceLimits = new ArrayList<>();
        final String voiceJson = CorePrefs.getLimitsVoice();
        JSONArray voiceArray = new JSONArray();
        if (voiceJson.length() > 0) {
            try {
                voiceArray = new JSONArray(voiceJson);
            } catch (JSONException e) {
                SdkCore.logException(e);
            }
        }
        try {
            for (int i = 0; i < voiceArray.length(); i++) {
                final JSONObject jsonObject = voiceArray.getJSONObject(i);
                loadedVoiceLimits.add(DataLimitJson.parseVoiceLimit(jsonObject));
            }
        } catch (JSONException e) {
            SdkCore.logException(e);
        }
        voiceLimits = loadedVoiceLimits;
    }
}
