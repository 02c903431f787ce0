/*
 * Converts limits to and from JSON. parseLimit builds a DataLimit or VoiceLimit from the numeric
 * "type" key and fills the shared fields, and parseDataLimit and parseVoiceLimit then add their
 * subtype keys on top. toJson writes only the shared fields and a derived "numday", not the
 * subtype keys. Every enum is stored as its ordinal and read back by indexing values(), so the
 * order of the enum constants is part of the stored format.
 */
package com.tm.datalimit;

import android.telephony.SubscriptionManager;

import com.tm.time.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DataLimitJson {

    public DataLimitJson() {
    }

    public static DataLimit parseDataLimit(final JSONObject jsonObject) {
        // The cast only succeeds when "type" holds the DATA ordinal (0, which is also the default
        // when the key is missing).
        final DataLimit limit = (DataLimit) parseLimit(jsonObject);

        // An ordinal outside the enum range throws ArrayIndexOutOfBoundsException here, and
        // JSONException is not caught at this point.
        limit.direction = DataLimit.Direction.values()[jsonObject.optInt("dir", 0)];
        limit.connection = DataLimit.Connection.values()[jsonObject.optInt("con", 0)];
        limit.limit = jsonObject.optLong("lim", -1);
        limit.offset = jsonObject.optLong("off", 0);

        return limit;
    }

    public static JSONObject toJson(final Limit limit) throws JSONException {
        final JSONObject ret = new JSONObject();

        ret.put("type", limit.owner.ordinal());
        ret.put("loc", limit.roaming.ordinal());
        ret.put("bs", limit.period.ordinal());
        ret.put("startts", limit.startTime);

        int numDays;
        // A MONTH limit starting 1 Jan 00:00 ends 31 Jan 23:59:59.999, so the span is just under
        // 31 days and rounds to 31. A WEEK limit rounds to 7.
        if (limit.period == Limit.Period2.NUMBER_OF_DAYS) {
            // configure number of days (custom time frame)
            numDays = limit.days;
        } else {
            // configure the number of days derived from the selected time period
            numDays = Math.round((limit.getEndTime() - limit.startTime) / (86400000f));
        }
        ret.put("numday", numDays);

        ret.put("id", limit.id);
        ret.put("warnperc", limit.warnPercent);
        ret.put("warnreached", limit.warnReached ? 1 : 0);
        ret.put("limitreached", limit.limitReached ? 1 : 0);
        ret.put("subId", limit.subId);

        return ret;
    }

    /**
     * Generates an instance of a subtype of Limit.
     * It can be either DataLimit or VoiceLimit with its fields already configured
     * (all the common fields) based on its owner parameter (jsonObject["type"]).
     */
    public static Limit parseLimit(final JSONObject jsonObject) {
        final Limit.Type type = Limit.Type.values()[jsonObject.optInt("type", 0)];
        Limit limit = null;

        switch (type) {
            case DATA:
                limit = new DataLimit();
                break;
            case VOICE:
                limit = new VoiceLimit();
                break;
            default:
                break;
        }

        limit.roaming = Limit.Roaming.values()[jsonObject.optInt("loc", 0)];
        limit.period = Limit.Period2.values()[jsonObject.optInt("bs", 0)];
        // The start is moved to the start of its day, so the window begins at 00:00 whatever time
        // was stored.
        limit.startTime = TimeUtils.startOfDay(jsonObject.optLong("startts", 0));
        // optInt without a fallback gives 0 when "numday" is missing.
        limit.days = jsonObject.optInt("numday");
        limit.id = jsonObject.optLong("id", 0);
        limit.warnPercent = jsonObject.optInt("warnperc");
        limit.warnReached = jsonObject.optInt("warnreached", 0) == 1;
        limit.limitReached = jsonObject.optInt("limitreached", 0) == 1;
        // A missing "subId" falls back to the platform's invalid-subscription constant rather than
        // 0.
        limit.subId = jsonObject.optInt("subId", SubscriptionManager.INVALID_SUBSCRIPTION_ID);

        return limit;
    }

    public static VoiceLimit parseVoiceLimit(final JSONObject jsonObject) {
        // As in parseDataLimit, the cast depends on "type" holding the VOICE ordinal.
        final VoiceLimit limit = (VoiceLimit) parseLimit(jsonObject);

        limit.callDirection = VoiceLimit.CallDirection.values()[jsonObject.optInt("dir", 0)];
        // A missing "limit" key yields 0, which VoiceLimit.isExceeded reports as exceeded. A
        // DataLimit parses to -1 in the same case.
        limit.limit = jsonObject.optLong("limit", 0);
        limit.offset = jsonObject.optLong("off", 0);

        final int t_full = jsonObject.optInt("tf", 0);
        final int t_pulses = jsonObject.optInt("tn", 0);

        limit.callCounter.primaryFlag = t_full;
        limit.callCounter.secondaryFlag = t_pulses;

        return limit;
    }
}
