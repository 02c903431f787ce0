/*
 * Stores the data-transmission settings for automatic tasks in a property bag, under their JSON
 * key names. loadFromJson copies only the keys present in the input and logs bad values instead of
 * throwing. toJson writes every key back, using -1 for missing numbers and ALL for a missing
 * connection type. The exclusion list arrives as a pipe-separated string and is stored as a string
 * array under its own key.
 */
package com.tm.autotest;

import com.tm.log.SdkCore;
import com.tm.util.PropertyBag;

import org.json.JSONObject;

public class SpeedTestConfig extends PropertyBag {
    /**
     * Value 2. The load and save code use connection values as indexes into values(), which works
     * because each value equals its ordinal.
     */
    public final static int defaultConnType = ConnectionType.ALL.getValue();
    public final static String[] EMPTY = new String[0];

    public enum ConnectionType {
        MOBILE(0),
        WIFI(1),
        ALL(2);

        ConnectionType(int value) {
            this.value = value;
        }

        private final int value;

        public int getValue() {
            return value;
        }
    }
    
    /**
     * Splits on a literal pipe, so "3|7" parses to 3 and 7. Integer.valueOf throws
     * NumberFormatException on any non-numeric piece, which loadFromJson catches and logs. An
     * empty string stores nothing.
     */
    public void setRatExclusions(String string) {
        if (string.length() > 0) {
            final String[] rexexcl = string.split("\\|");
            if (rexexcl.length > 0) {
                final int[] result = new int[rexexcl.length];
                for (int i = 0; i < rexexcl.length; i++) {
                    result[i] = Integer.valueOf(rexexcl[i]);
                }
                put(new String[]{String.valueOf(result[0])},"core.auto.data.rat.excl");
            }
        }
    }

    public void loadFromJson(JSONObject json) {
        try {
            // A null or empty object leaves the bag unchanged.
            if (json != null && json.length() > 0) {
                if (json.has("core.auto.data.conn.type")) {
                    // An out-of-range code throws ArrayIndexOutOfBoundsException. The catch below
                    // logs it, and every key after this one is skipped.
                    put(
                            ConnectionType
                                    .values()[json.optInt("core.auto.data.conn.type", defaultConnType)].ordinal(),
                            "core.auto.data.conn.type");
                }
                if (json.has("core.auto.data.timeout")) {
                    put(json.optInt("core.auto.data.timeout", -1), "core.auto.data.timeout");
                }
                if (json.has("core.auto.data.conn.rat.subtype")) {
                    put(json.optInt("core.auto.data.conn.rat.subtype", -1), "core.auto.data.conn.rat.subtype");
                }
                if (json.has("core.auto.data.conn.rat.familiy")) {
                    put(json.optInt("core.auto.data.conn.rat.familiy", -1), "core.auto.data.conn.rat.familiy");
                }
                if (json.has("core.auto.data.conn.trans.delay")) {
                    put(json.optLong("core.auto.data.conn.trans.delay", -1L), "core.auto.data.conn.trans.delay");
                }
                if (json.has("core.data.battlimit")) {
                    put(json.optInt("core.data.battlimit", -1), "core.data.battlimit");
                }

                if (json.has("core.auto.data.rat.excl")) {
                    setRatExclusions(json.optString("core.auto.data.rat.excl"));
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    public int[] getRatSubtypes() {
        String[] stringArray = getStringArray("core.auto.data.rat.excl", EMPTY);
        int[] result = new int[1];
        result[0] = stringArray.length;
        if (stringArray.length > 0) {
            for (int i = 0; i < stringArray.length; i++) {
                result[i] = Integer.valueOf(stringArray[i]);
            }
        }
        return result;
    }

    /**
     * Unset keys are written with their fallbacks rather than omitted. If an exception occurs,
     * writing stops, it is logged, and the partial object is returned.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("core.auto.data.conn.type", ConnectionType
                    .values()[getInt("core.auto.data.conn.type", defaultConnType)].getValue());
            jSONObject.put("core.auto.data.timeout", getInt("core.auto.data.timeout", -1));
            jSONObject.put("core.auto.data.conn.rat.subtype", getInt("core.auto.data.conn.rat.subtype", -1));
            jSONObject.put("core.auto.data.conn.rat.familiy", getInt("core.auto.data.conn.rat.familiy", -1));
            jSONObject.put("core.auto.data.conn.trans.delay", getLong("core.auto.data.conn.trans.delay", -1L));
            jSONObject.put("core.data.battlimit", getInt("core.data.battlimit", -1));
            jSONObject.put("core.auto.data.rat.excl", "" + getRatSubtypes()[0]);

        } catch (Exception e) {
            SdkCore.logException(e);
        }
        return jSONObject;
    }
}
