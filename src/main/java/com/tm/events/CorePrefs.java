/*
 * Typed static getters and setters over the preference file opened by SharedPrefs, each bound to a
 * fixed key with its own default. Some values are transformed on the way through. Limits data and
 * voice limits are stored Base64-encoded (NO_WRAP) and decoded on read. SIM operator info is
 * stored as a JSON object string. initDefaults and applySettings seed the file from the config's
 * reset list of key/value/type triples and write the whole list in one batch.
 */
package com.tm.events;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.tm.cell.DeviceUtils;
import com.tm.config.Config;
import com.tm.log.SdkCore;
import com.tm.power.OsVersion;


public abstract class CorePrefs extends SharedPrefs {

    public static long getLastCallTs(long defVal) {
        return getLong("KEY_LAST_CALL_TS", defVal);
    }

    public static String getLimitsData() {
        String data = getString("KEY_LIMITS_DATA");
        try {
            // getString yields "" for a missing key, and decoding "" gives an empty array, so an
            // unset value reads as "". Malformed Base64 throws IllegalArgumentException, which is
            // logged and also leads to "".
            return new String(Base64.decode(data.getBytes(), Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            SdkCore.logException(e);
        }
        return "";
    }

    public static void setLastServiceState(int state) {
        putInt(state, "KEY_LAST_SERVICE_STATE");
    }

    public static void setOuiEasybox(String oui) {
        putString("KEY_OUI_EASYBOX", oui);
    }

    public static Long getLastRilLogAppend(long defVal) {
        return getLong("PREFKEY_LAST_RIL_LOG_APPEND", defVal);
    }

    public static String getAnonModes() {
        return getString("KEY_ANON_MODES");
    }

    public static void setOptInOut(int value) {
        putInt(value, "KEY_OPT_INOUT");
    }

    public static void setOuiFritzbox(String oui) {
        putString("KEY_OUI_FRITZBOX", oui);
    }

    public static void setSignalLevelSourceRatValidity(String rat, String value) {
        // The key is the fixed prefix plus the caller's rat, for example "LTE" gives
        // "KEY_SIGNAL_LEVEL_SOURCE_RAT_VALIDITY_LTE". getSignalLevelSourceRatValidity builds the
        // same key, so the two must stay in step.
        String key = "KEY_SIGNAL_LEVEL_SOURCE_RAT_VALIDITY_" + rat;
        putString(key, value);
    }

    public static long getNotificationLastTrigger(long defVal) {
        return getLong("notification.lasttrigger", defVal);
    }

    public static void setRebootNumber(int value) {
        putInt(value, "reboot.number");
    }

    public static void setLimitsData(String limitsData) {
        try {
            // NO_WRAP keeps the stored text on one line, matching the flag getLimitsData decodes
            // with. If limitsData is null, the exception is caught and logged and nothing is
            // written.
            String encLimitsData = Base64.encodeToString(limitsData.getBytes(), Base64.NO_WRAP);
            putString("KEY_LIMITS_DATA", encLimitsData);
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    public static boolean isDeviceRooted() {
        SharedPreferences p = getPreferences();
        return p.getBoolean("KEY_DEVICE_ROOT_STATE", false);
    }

    public static long getScreenLastTrigger(long defVal) {
        return getLong("screen.lasttrigger", defVal);
    }

    public static void setScemeId(int kvpValue) {
        putInt(kvpValue, "KEY_SCEME_ID");
    }

    public static void setAnonModes(String anonModes) {
        putString("KEY_ANON_MODES", anonModes);
    }

    public static String getLastCorelibVersion() {
        return getString("KEY_LAST_CORELIB_VERSION");
    }

    public static void setLastVersionCode() {
        // Stores the fixed value 2122, not a caller-supplied code.
        putInt(2122, "KEY_LAST_VERSION_CODE");
    }

    public static void setLastRatSsTs(long l) {
        putLong(l, "KEY_LAST_RAT_SS_TS");
    }

    public static void setNrHash(String hash) {
        putString("PREFKEY_LAST_NR_HASH", hash);
    }

    public static void setBatLastDbStoreTransaction(long timeMillis) {
        putLong(timeMillis, "bat.last_db_store_transaction");
    }

    public static void setUnknownTetheringInterface(String intface) {
        putString("PREFKEY_UNKNOWN_TETHERING_INTERFACE", intface);
    }

    public static void setAppUsageMobileQueryTs(long timestamp) {
        putLong(timestamp, "KEY_APP_USAGE_MOBILE_QUERY_TS");
    }

    public static void setLimitsVoice(String limitsVoice) {
        try {
            // Same encoding as setLimitsData; getLimitsVoice decodes with the matching NO_WRAP
            // flag.
            String encLimitsVoice = Base64.encodeToString(limitsVoice.getBytes(), Base64.NO_WRAP);
            putString("KEY_LIMITS_VOICE", encLimitsVoice);
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    public static void setAppUsageQueryTs(long timestamp) {
        putLong(timestamp, "KEY_APP_USAGE_QUERY_TS");
    }

    /**
     * Returns null when nothing is stored, unlike the getString-based getters, which return "".
     */
    public static String getNrHash() {
        SharedPreferences p = getPreferences();
        return p.getString("PREFKEY_LAST_NR_HASH", null);
    }

    public static void setAppUsageWifiQueryTs(long timestamp) {
        putLong(timestamp, "KEY_APP_USAGE_WIFI_QUERY_TS");
    }

    public static void setAutoTestMsgTrans(long msgTrans) {
        putLong(msgTrans, "KEY_AUTO_TEST_MSG_TRANS");
    }

    public static long getLastRatSsTs() {
        // When no value is stored, the default is the current time, so a caller measuring elapsed
        // time since the last value sees about zero rather than a huge gap.
        return getLong("KEY_LAST_RAT_SS_TS", DeviceUtils.getCurrentTimeMillis());
    }

    public static void setLastCallTs(long timestamp) {
        putLong(timestamp, "KEY_LAST_CALL_TS");
    }

    public static OsVersion getSimOperatorInfo() {
        String data = getString("simOperatorInfo");
        // Starts as UNKNOWN so the caller always gets an object, even when nothing is stored. If
        // the stored text is not valid JSON, the constructor throws before any field is assigned,
        // and the object keeps its initial values.
        OsVersion info = new OsVersion(OsVersion.SimType.UNKNOWN);

        if (data != null && data.length() > 0) {
            try {
                JSONObject json = new JSONObject(data);
                // optInt returns -1 for a missing key, so an absent "type" is passed to fromCode
                // as -1. Missing mcc and mnc also read as -1, and missing strings as "".
                info.owner = OsVersion.SimType.fromCode(json.optInt(JSON_KEY_SIM_TYPE, -1));
                info.major = json.optInt(JSON_KEY_SIM_MCC, -1);
                info.minor = json.optInt(JSON_KEY_SIM_MNC, -1);
                info.version = json.optString(JSON_KEY_SIM_OP, "");
                info.extraA = json.optString(JSON_KEY_SIM_OP_NAME, "");
                info.extraB = json.optString(JSON_KEY_SIM_CC, "");
            } catch (JSONException e) {
                SdkCore.logException(e);
            }
        }
        return info;
    }

    private static final String JSON_KEY_SIM_TYPE = "type";
    private static final String JSON_KEY_SIM_MCC = "mcc";
    private static final String JSON_KEY_SIM_MNC = "mnc";
    private static final String JSON_KEY_SIM_OP = "op";
    private static final String JSON_KEY_SIM_OP_NAME = "opName";
    private static final String JSON_KEY_SIM_CC = "cc";

    public static void saveSimOperatorInfo(OsVersion mcc_mnc) {
        JSONObject json = new JSONObject();
        try {
            // A JSONException logged below can leave the object only partly filled; it is still
            // saved afterwards.
            json.put(JSON_KEY_SIM_TYPE, mcc_mnc.owner.getCode());
            json.put(JSON_KEY_SIM_MCC, mcc_mnc.major);
            json.put(JSON_KEY_SIM_MNC, mcc_mnc.minor);
            // Only when the major part is positive and the minor part non-negative, version is
            // rebuilt by joining the two decimal strings. For example, 262 and 1 give "2621". This
            // also changes the caller's object.
            if ((mcc_mnc.major > 0) && (mcc_mnc.minor >= 0)) {
                mcc_mnc.version = "" + mcc_mnc.major + mcc_mnc.minor;
            }
            json.put(JSON_KEY_SIM_OP, mcc_mnc.version);
            json.put(JSON_KEY_SIM_OP_NAME, mcc_mnc.extraA);
            json.put(JSON_KEY_SIM_CC, mcc_mnc.extraB);
        } catch (JSONException e) {
            SdkCore.logException(e);
        }

        // The JSON string is written even after a logged JSONException, with whatever keys were
        // added before the failure.
        putString("simOperatorInfo", json.toString());
    }

    public static void setOptInTs(long timestamp) {
        putLong(timestamp, "KEY_OPT_IN_TS");
    }

    public static long getOptInTs() {
        // -1 is returned when no opt-in time has been stored.
        return getLong("KEY_OPT_IN_TS", -1);
    }

    public static Long getNrHashTimestamp() {
        return getLong("PREFKEY_LAST_NR_HASH_TIMESTAMP", -1);
    }

    public static long getTimestampTmServiceOff() {
        return getLong("KEY_TIMESTAMP_TM_SERVICE_OFF", -1);
    }

    public static String getOuiEasybox() {
        return getString("KEY_OUI_EASYBOX");
    }

    public static String getLimitsVoice() {
        String data = getString("KEY_LIMITS_VOICE");
        try {
            return new String(Base64.decode(data.getBytes(), Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            SdkCore.logException(e);
        }
        return "";
    }

    public static void setFacetimeLastTrigger(long l) {
        putLong(l, "facetime.lasttrigger");
    }

    public static boolean isHeartBeatState() {
        SharedPreferences p = getPreferences();
        return p.getBoolean("KEY_HEART_BEAT_STATE", false);
    }

    public static String getOuiFritzbox() {
        return getString("KEY_OUI_FRITZBOX");
    }

    /**
     * Get the required usage access permission.
     *
     * @return TRUE or FALSE to indicate the requirement, or null if no value is stored.
     */
    public static Boolean getUsageAccessRequired() {
        // -4711 marks "not stored", so it can be told apart from real values. A stored value
        // greater than 0 reads as TRUE, and 0 or a negative value reads as FALSE. A stored -4711
        // itself would also read as null.
        int required = getIntPref("KEY_USAGE_ACCESS_REQUIRED", -4711);
        if (required == -4711) {
            return null;
        }
        return required > 0;
    }

    public static void setNotificationLastTrigger(long l) {
        putLong(l, "notification.lasttrigger");
    }

    /**
     * General reader for any key, with the caller's default; the fixed-key getters above cover
     * specific entries.
     */
    public static long getLongPref(String key, long defValue) {
        SharedPreferences p = getPreferences();
        return p.getLong(key, defValue);
    }

    public static int getIntPref(String key, int defValue) {
        SharedPreferences p = getPreferences();
        return p.getInt(key, defValue);
    }

    public static void setScreenLastTrigger(long l) {
        putLong(l, "screen.lasttrigger");
    }

    public static long getPrefFileInitTs() {
        SharedPreferences p = getPreferences();
        // getPreferences writes this key on first open when it is absent, so this normally returns
        // the first-open time rather than the default 0.
        return p.getLong("KEY_PREF_FILE_INIT_TS", 0);
    }

    public static long getFacetimeLastTrigger() {
        // Like getLastRatSsTs, an unset value reads as the current time.
        return getLong("facetime.lasttrigger", DeviceUtils.getCurrentTimeMillis());
    }

    public static void setHeartBeatState(boolean state) {
        // Booleans are put on the writer's editor directly. The change takes effect only when
        // applyChanges runs.
        PreferencesWriter writer = new PreferencesWriter();
        SharedPreferences.Editor editor = writer.editor;
        editor.putBoolean("KEY_HEART_BEAT_STATE", state);
        writer.applyChanges();
    }

    public static long getBatLastDbStoreTransaction() {
        return getLong("bat.last_db_store_transaction", DeviceUtils.getCurrentTimeMillis());
    }

    public static long getAppUsageQueryTs(long defVal) {
        return getLong("KEY_APP_USAGE_QUERY_TS", defVal);
    }

    public static void setNrHashTimestamp(Long ts) {
        putLong(ts, "PREFKEY_LAST_NR_HASH_TIMESTAMP");
    }

    public static void setDurationLastCall(int duration) {
        putInt(duration, "PREFKEY_DURATION_LAST_CALL");
    }

    public static String getSignalLevelSourceRatValidity(String rat) {
        String key = "KEY_SIGNAL_LEVEL_SOURCE_RAT_VALIDITY_" + rat;
        SharedPreferences p = getPreferences();
        // Returns null for a missing key, unlike getString-based getters, so callers can tell
        // "never set" from "".
        return p.getString(key, null);
    }

    public static long getAppUsageMobileQueryTs(long defVal) {
        return getLong("KEY_APP_USAGE_MOBILE_QUERY_TS", defVal);
    }

    public static long getAutoTestMsgTrans() {
        return getLong("KEY_AUTO_TEST_MSG_TRANS", 0);
    }

    public static long getAppUsageWifiQueryTs(long defVal) {
        return getLong("KEY_APP_USAGE_WIFI_QUERY_TS", defVal);
    }

    public static void setDisplayState(int state) {
        putInt(state, "PREFKEY_DISPLAY_STATE");
    }

    public static void setLastRilLogAppend(Long value) {
        putLong(value, "PREFKEY_LAST_RIL_LOG_APPEND");
    }

    public static void setTimestampTmServiceOff(long timestamp) {
        putLong(timestamp, "KEY_TIMESTAMP_TM_SERVICE_OFF");
    }

    public static void setLastRat(int value) {
        putInt(value, "KEY_LAST_RAT");
    }

    public static String getUnknownTetheringInterface() {
        SharedPreferences p = getPreferences();
        // null default, as with getNrHash.
        return p.getString("PREFKEY_UNKNOWN_TETHERING_INTERFACE", null);
    }

    /**
     * First run of the library: the preference values the config sets ("core.localprefs.reset")
     * are written as the starting values.
     */
    public static void initDefaults() {
        Config configuration = SdkCore.getConfig();
        // With no config available, the file is left unseeded.
        if (configuration != null) {
            applySettings(configuration);
        }
    }

    public static void applySettings(Config configuration) {
        // Each entry is a triple: [0] key, [1] value as text, [2] one-letter type code.
        List<String[]> prefList = configuration.getResetPrefs();
        //is there a KV-Pair in the configuration file
        if (!prefList.isEmpty()) {
            ValueType valueType = ValueType.UNKNOWN;
            // One writer serves the whole loop, so all valid entries are applied together by the
            // single applyChanges after it.
            PreferencesWriter writer = new PreferencesWriter();
            SharedPreferences.Editor editor = writer.editor;
            for (String[] keyValpair : prefList) {
                String key = keyValpair[0];
                String value = keyValpair[1];
                String typeString = keyValpair[2];

                // Codes "s", "i", "l", "f" and "b" select a type. Any other code gives UNKNOWN,
                // and that entry is skipped by the default branch below.
                switch (typeString) {
                    case "s":
                        valueType = ValueType.STRING;
                        break;
                    case "i":
                        valueType = ValueType.INTEGER;
                        break;
                    case "l":
                        valueType = ValueType.LONG;
                        break;
                    case "f":
                        valueType = ValueType.FLOAT;
                        break;
                    case "b":
                        valueType = ValueType.BOOLEAN;
                        break;
                    default:
                        valueType = ValueType.UNKNOWN;
                        break;
                }
                // A value that does not parse, for example "abc" with type "i", throws
                // NumberFormatException. It is logged for that entry only, and the remaining
                // entries are still written.
                try {
                    switch (valueType) {
                        case STRING:
                            writer.putString(key, value);
                            break;
                        case INTEGER:
                            writer.putInt(key, Integer.parseInt(value));
                            break;
                        case LONG:
                            writer.putLong(key, Long.parseLong(value));
                            break;
                        case FLOAT:
                            float val = Float.parseFloat(value);
                            // Floats and booleans go straight to the editor, so the key check is
                            // done here. A null or empty key is passed to reportInvalidKey instead
                            // of being stored.
                            if (key != null && key.length() > 0) {
                                editor.putFloat(key, val);
                            } else {
                                writer.reportInvalidKey(val, key);
                            }
                            break;
                        case BOOLEAN:
                            // Boolean.parseBoolean never throws: only "true", in any letter case,
                            // gives true, and anything else, such as "yes", gives false.
                            boolean boolValue = Boolean.parseBoolean(value);
                            if (key != null && key.length() > 0) {
                                editor.putBoolean(key, boolValue);
                            } else {
                                writer.reportInvalidKey(boolValue, key);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    SdkCore.logException(e);
                }
            }
            // With an empty list no writer is created and nothing is applied.
            writer.applyChanges();
        }
    }

    /**
     * Type chosen from a reset entry's code; UNKNOWN entries are not written.
     */
    public enum ValueType {
        UNKNOWN,
        STRING,
        INTEGER,
        LONG,
        FLOAT,
        BOOLEAN
    }

    public static Long getLastCallLogAppend() {
        // -1 means no append time has been recorded.
        return getLong("PREFKEY_LAST_CALL_LOG_APPEND", -1L);
    }

    public static void setLastCallLogAppend(Long ts) {
        putLong(ts, "PREFKEY_LAST_CALL_LOG_APPEND");
    }
}
