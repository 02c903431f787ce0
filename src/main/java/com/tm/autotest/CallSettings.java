/*
 * Copies call-test settings between a JSON object and this property bag, using the same key names
 * on both sides. fromJson stores only the keys the JSON contains, each converted to the bag's
 * type. toJson always writes all seven keys and fills absent ones with defaults. Mute travels as 1
 * or 0 in JSON and as a boolean in the bag.
 */
package com.tm.autotest;

import com.tm.log.SdkCore;
import com.tm.util.PropertyBag;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallSettings extends PropertyBag {

    /**
     * Ordinal of MO_CALL, so 0; this is the call generator used when none is stored.
     */
    public static final int defaultGen = CallType.MO_CALL.ordinal();
    /**
     * One empty number, used when the MT number list is missing or unreadable.
     */
    public static final String[] defaultNumbers = new String[]{""};

    public enum CallType {
        MO_CALL(),
        MT_CALL();
    }

    /**
     * Reads the call settings from the given JSON.
     *
     * @param json - JSON with the call settings, may be null
     */
    public final void fromJson(JSONObject json) {

        try {
            // A null or empty object returns early and keeps all values already stored.
            if (json == null || json.length() <= 0) {
                return;
            }
            if (json.has("core.call.gen")) {
                // The JSON integer indexes CallType.values(), so 1 stores MT_CALL's ordinal; an
                // out-of-range value throws, and the outer catch logs it and ends reading of the
                // remaining keys.
                put(CallType.values()[json.optInt("core.call.gen",defaultGen)].ordinal(), "core.call.gen");
            }
            if (json.has("core.call.mo.dur")) {
                put(json.optLong("core.call.mo.dur", 0), "core.call.mo.dur");
            }
            if (json.has("core.call.mo.num")) {
                put(json.optString("core.call.mo.num", ""), "core.call.mo.num");
            }
            if (json.has("core.call.mt.dur")) {
                put(json.optLong("core.call.mt.dur", 0), "core.call.mt.dur");
            }
            if (json.has("core.call.mt.num")) {
                // A JSON array is read as a list of numbers. If the value is neither a JSON array
                // nor a String[], defaultNumbers (one empty number) is stored instead.
                try {
                    Object mtNum = json.opt("core.call.mt.num");
                    if (mtNum instanceof JSONArray) {
                        JSONArray arr = (JSONArray) mtNum;
                        String[] nums = new String[arr.length()];
                        for (int i = 0; i < arr.length(); i++) {
                            nums[i] = arr.optString(i, "");
                        }
                        put(nums, "core.call.mt.num");
                    } else {
                        put((String[]) mtNum, "core.call.mt.num");
                    }
                }
                catch (Exception e) {
                    put(defaultNumbers, "core.call.mt.num");
                }
            }
            if (json.has("core.call.mute")) {
                // Only 1 means muted; 0, 2 or a non-numeric value store false.
                put(json.optInt("core.call.mute") == 1, "core.call.mute");
            }
            if (json.has("core.call.battlimit")) {
                put(json.optInt("core.call.battlimit", -1), "core.call.battlimit");
            }
        }
        catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    public final CallType getCallGen() {
        // Maps the stored ordinal back to a CallType, falling back to MO_CALL when none is stored.
        return CallType.values()[getInt("core.call.gen",defaultGen)];
    }

    public final JSONObject toJson() {
        JSONObject jso = new JSONObject();
        try {
            jso.put("core.call.gen", getCallGen().ordinal());
            jso.put("core.call.mo.dur", getLong("core.call.mo.dur", 0L));
            jso.put("core.call.mo.num", getString("core.call.mo.num", ""));
            jso.put("core.call.mt.dur", getLong("core.call.mt.dur", 0L));
            jso.put("core.call.mt.num", getStringArray("core.call.mt.num", defaultNumbers));
            jso.put("core.call.mute", getBoolean("core.call.mute", false) ? 1 : 0);
            jso.put("core.call.battlimit", getInt("core.call.battlimit", -1));
        }
        catch (Exception e) {
            SdkCore.logException(e);
        }
        return jso;
    }

}
