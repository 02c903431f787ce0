/*
 * Holds one timed, call-related event and serialises it as a JSON array of single-key objects.
 * toString writes the version, the epoch time, the formatted time and the event name in that
 * order. It adds the event value only when that value is non-empty, and ends with the call id,
 * using -1 when no call ticket is attached. Any JSON error is logged and yields an empty string.
 */
package com.tm.autotest;

import com.tm.log.SdkCore;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord {

    public long timestamp = 0;
    public EventType event;
    public String eventValue;
    public CallTicket callInfo;

    /**
     * Set only by the three-argument constructor, and toString formats through it, as it also does
     * with event.
     */
    public SimpleDateFormat dateFormat;

    public EventRecord(EventType event, long timestamp, CallTicket callInfo) {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
        this.timestamp = timestamp;
        this.event = event;
        this.eventValue = null;
        this.callInfo = callInfo;
    }

    public EventRecord() {
    }

    public enum EventType {
        CALL_STATE_CHANGED,
        CALL_RIL_ALERT,
        CALL_RIL_CONNECT,
        APC_INVOKE_CALL_START,
        APC_INVOKE_CALL_END,
        UNDEFINED
    }

    @Override
    public String toString() {
        JSONArray array;
        long timestamp = this.timestamp;
        try {
            array = new JSONArray();
            array.put(new JSONObject().put("v", 1));
            // The epoch time is written as a string, not as a number.
            array.put(new JSONObject().put("t_epoch", String.valueOf(timestamp)));
            array.put(new JSONObject().put("t_human", dateFormat.format(timestamp)));
            array.put(new JSONObject().put("event", event.toString()));
        } catch (JSONException e) {
            SdkCore.logException(e);
            return "";
        }
        if (eventValue != null) {
            try {
                if (eventValue.length() > 0) {
                    array.put(new JSONObject().put("event_val", eventValue));
                }
            } catch (JSONException e) {
                SdkCore.logException(e);
                return "";
            }
        }
        CallTicket info = this.callInfo;
        try {
            if (info != null) {
                array.put(new JSONObject().put("call_id", info.taskInit));
            } else {
                // The fallback id is the string -1; a present ticket supplies its own taskInit
                // value instead.
                array.put(new JSONObject().put("call_id", "-1"));
            }
            return array.toString();
        } catch (JSONException e) {
            SdkCore.logException(e);
            return "";
        }
    }
}
