/*
 * Holds the speed-test configuration as keyed entries in a PropertyBag and converts it to and from
 * a JSONObject that uses the same key strings as storage. loadFromJson copies only the keys
 * present in the incoming object and turns the integer 1 into true and any other integer into
 * false, so absent keys keep whatever was stored before. toJson reads every setting back through
 * the typed getters, substituting a fixed default for each unset key and writing booleans as 1 or
 * 0, so its output carries its whole key list unless an exception stops it part way. The excluded
 * network class and subtype lists move between integer codes and enum values through the static
 * parse helpers and the two list setters.
 */
package com.tm.speedtest;

import com.tm.log.SdkCore;
import com.tm.radio.NetworkTypes.CellNetworkClass;
import com.tm.radio.NetworkTypes.NetworkType;
import com.tm.resolution.VideoResolution;
import com.tm.speedtest2.TriggerType;
import com.tm.util.BinaryUtils;
import com.tm.util.PropertyBag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each key must be spelled the same way in its getter or setter, in toJson and in loadFromJson.
 * Some keys carry a tm. prefix and others do not, and a mismatch makes the reading side see an
 * unset key and use its default.
 */
public class SpeedTestSettings extends PropertyBag {

    /**
     * Used when core.st.webpages is unset, or on load when the value cannot be read as a string array.
     */
    public static final String[] defaultPages = { "testpage_km", "testpage", "testpage_k" };
    /**
     * Integer code of the HD resolution, used for core.st.video.res by toJson when nothing is
     * stored and by loadFromJson when the incoming value is not an integer.
     */
    public static final int defaultVideoRes = VideoResolution.HD.getValue();
    /**
     * Single-entry default for core.st.urls, written by toJson when nothing is stored and stored
     * by loadFromJson when the incoming value cannot be read as a string array.
     */
    public static final String[] defaultUrls = { "0;;;" };

    /**
     * Empty lists that serve as the defaults for the two excluded-network keys, both when parsing
     * JSON and when toJson finds nothing stored; being static, they are shared by every instance.
     */
    public static final ArrayList<Integer> excludedClassIds = new ArrayList<>();
    public static final ArrayList<Integer> excludedSubtypeIds = new ArrayList<>();

    /**
     * Reads core.st.run.excl.nw.classes as a list of integers, passing excludedClassIds as the
     * default, and maps each integer through CellNetworkClass.fromCode in order, so [0, 2] yields
     * the classes for codes 0 and 2. The loop runs over a new ArrayList copy, not the list
     * BinaryUtils returned.
     */
    public static ArrayList<CellNetworkClass> parseExcludedClasses(JSONObject json) {
        ArrayList<CellNetworkClass> result = new ArrayList<>();
        ArrayList<Integer> raw = new ArrayList<Integer>(BinaryUtils.getIntList(json, "core.st.run.excl.nw.classes", excludedClassIds));
        for (int val : raw) {
            result.add(CellNetworkClass.fromCode(val));
        }
        return result;
    }

    /**
     * Same as parseExcludedClasses but for core.st.run.excl.nw.subtypes, mapping each integer
     * through NetworkType.fromCode with excludedSubtypeIds as the default.
     */
    public static ArrayList<NetworkType> parseExcludedSubtypes(JSONObject json) {
        ArrayList<NetworkType> result = new ArrayList<>();
        ArrayList<Integer> raw = new ArrayList<Integer>(BinaryUtils.getIntList(json, "core.st.run.excl.nw.subtypes", excludedSubtypeIds));
        for (int val : raw) {
            result.add(NetworkType.fromCode(val));
        }
        return result;
    }

    /** Converts a string array to a JSON array; null yields an empty array. */
    private static JSONArray dataToArray(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            // Any exception while building the array is logged and the empty array created above
            // is returned, so callers always get a JSONArray, never null.
            try {
                List<String> list = Arrays.asList(values);
                array = new JSONArray(list);
            } catch (Exception e) {
                SdkCore.logException(e);
            }
        }
        return array;
    }

    /**
     * Narrows the PropertyBag copy to this class; if super.copy() returned another PropertyBag
     * type, the cast would throw ClassCastException.
     */
    @Override
    public final PropertyBag copy() {
        return (SpeedTestSettings) super.copy();
    }

    /**
     * Returns the same kind of copy as copy() instead of using Object.clone, so there is no
     * CloneNotSupportedException path.
     */
    @Override
    public final Object clone() {
        return (SpeedTestSettings) super.copy();
    }

    /**
     * An unset typename reads as manual, and whatever string is stored goes through
     * TriggerType.fromConfigValue. toJson writes that type's config value back rather than the raw
     * stored string.
     */
    public TriggerType getTestType() {
        String tmp = getString("tm.core.st.typename", "manual");
        return TriggerType.fromConfigValue(tmp);
    }

    /**
     * The default 1 is shared with toJson and with the fallback loadFromJson uses when
     * tm.core.st.tput.method is not an integer.
     */
    public final int getTputMethod() {
        return getInt("tm.core.st.tput.method", 1);
    }

    /**
     * Unlike the other flags, skip reads as true when unset. A fresh instance reports skipping
     * until false is stored, for example by loadFromJson receiving tm.core.st.skip as 0.
     */
    public final boolean isSkip() {
        return getBoolean("tm.core.st.skip", true);
    }

    public final void setSkip(boolean val) {
        put(val, "tm.core.st.skip");
    }

    /**
     * The six test flags read as false when unset; loadFromJson sets each one to true only for the
     * integer 1.
     */
    public final boolean isDownloadFlag() {
        return getBoolean("tm.core.st.flag.dl", false);
    }

    public final boolean isHttpingFlag() {
        return getBoolean("tm.core.st.flag.httping", false);
    }

    public final boolean isPingFlag() {
        return getBoolean("tm.core.st.flag.ping", false);
    }

    public final boolean isUploadFlag() {
        return getBoolean("tm.core.st.flag.ul", false);
    }

    public final boolean isVideoFlag() {
        return getBoolean("tm.core.st.flag.video", false);
    }

    public final boolean isWebFlag() {
        return getBoolean("tm.core.st.flag.web", false);
    }

    /**
     * Roaming uses the tm.-prefixed key while mobile and wifi do not. toJson reads all three with
     * a default of true.
     */
    public final void setRunRoaming(boolean val) {
        put(val, "tm.core.st.run.roaming");
    }

    public final void setRunMobile(boolean val) {
        put(val, "core.st.run.mobile");
    }

    public final void setRunWifi(boolean val) {
        put(val, "core.st.run.wifi");
    }

    /**
     * Stores each class's ordinal as an Integer list under the key parseExcludedClasses reads,
     * replacing any earlier list; toJson emits this stored list unchanged. A null argument throws
     * NullPointerException at val.size().
     */
    public final void setExcludedClasses(ArrayList<CellNetworkClass> val) {
        ArrayList<Integer> ids = new ArrayList<>(val.size());
        for (CellNetworkClass clazz : val) {
            ids.add(clazz.ordinal());
        }
        put(ids, "core.st.run.excl.nw.classes");
    }

    /**
     * Stores each subtype's getCode() value, the same integer form that parseExcludedSubtypes
     * passes to NetworkType.fromCode.
     */
    public final void setExcludedSubtypes(ArrayList<NetworkType> val) {
        ArrayList<Integer> ids = new ArrayList<>(val.size());
        for (NetworkType type : val) {
            ids.add(type.getCode());
        }
        put(ids, "core.st.run.excl.nw.subtypes");
    }

    public final void setRequireBgLocation(boolean val) {
        put(val, "core.st.require.bglocation.perm");
    }

    public final void setTaeEnabled(boolean val) {
        put(val, "tm.core.st.iad.tae");
    }

    public final void setVideoUrl(String val) {
        put(val, "core.st.video.url");
    }

    public final void setYoutubeEnabled(boolean val) {
        put(val, "core.st.video.yt");
    }

    /**
     * Stored as a long; toJson reads it back with getLong and a default of 30000, and loadFromJson
     * supplies it through optLong.
     */
    public final void setVideoDur(long val) {
        put(val, "core.st.video.dur");
    }

    public final void setVideoTitle(String val) {
        put(val, "core.st.video.title");
    }

    public final void setWebCustEa(boolean val) {
        put(val, "core.st.web.cust.ea");
    }

    public final void setWebCust(String val) {
        put(val, "core.st.web.cust");
    }

    /**
     * Stored as an int; toJson reads it back with a default of 10 * 1000 = 10000.
     */
    public final void setWebTimeout(int val) {
        put(val, "core.st.web.timeout");
    }

    public final void setPingIcmpCustEnabled(boolean val) {
        put(val, "core.st.ping.icmp.cust.enabled");
    }

    public final void setPingHttpCustEnabled(boolean val) {
        put(val, "core.st.ping.http.cust.enabled");
    }

    public final void setDlCustEnabled(boolean val) {
        put(val, "core.st.dl.cust.enabled");
    }

    public final void setUlCustEnabled(boolean val) {
        put(val, "core.st.ul.cust.enabled");
    }

    public final void setDlCustUrl(String val) {
        put(val, "core.st.dl.cust.url");
    }

    public final void setUlCustUrl(String val) {
        put(val, "core.st.ul.cust.url");
    }

    public final void setDnsUrl(String url) {
        put(url, "core.st.dns.url");
    }

    public final void setDnsRequestFlag(boolean val) {
        put(val, "tm.core.st.flag.dnsrequest");
    }

    public final void setDnsCnt(int val) {
        put(val, "core.st.dns.cnt");
    }

    public final void setDnsLookup(String val) {
        put(val, "core.st.dns.lookup");
    }

    public final void setDnsSocketTimeout(int val) {
        put(val, "core.st.dns.socket.timeout");
    }

    public final void setDnsPort(int val) {
        put(val, "core.st.dns.port");
    }

    public final void setDnsCustEa(boolean val) {
        put(val, "core.st.dns.cust.ea");
    }

    public final void setDnsCust(String val) {
        put(val, "core.st.dns.cust");
    }

    /**
     * Builds a fresh JSONObject on each call without changing stored state. Each boolean becomes 1
     * or 0, so a stored true for tm.core.st.flag.dl writes 1 and an unset one writes 0, while
     * numbers and strings are written with the defaults shown.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // storetodb defaults to true, so an instance with nothing stored writes 1 here.
            json.put("tm.core.st.flag.storetodb", getBoolean("tm.core.st.flag.storetodb", true) ? 1 : 0);
            json.put("tm.core.st.flag.forcedweb", getBoolean("tm.core.st.flag.forcedweb", false) ? 1 : 0);
            json.put("tm.core.st.flag.dl", isDownloadFlag() ? 1 : 0);
            json.put("tm.core.st.flag.ul", isUploadFlag() ? 1 : 0);
            json.put("tm.core.st.flag.httping", isHttpingFlag() ? 1 : 0);
            json.put("tm.core.st.flag.ping", isPingFlag() ? 1 : 0);
            json.put("tm.core.st.flag.web", isWebFlag() ? 1 : 0);
            json.put("tm.core.st.flag.video", isVideoFlag() ? 1 : 0);
            json.put("tm.core.st.flag.pinggetway", getBoolean("tm.core.st.flag.pinggetway", false) ? 1 : 0);
            json.put("tm.core.st.flag.exitonerror", getBoolean("tm.core.st.flag.exitonerror", false) ? 1 : 0);
            json.put("tm.core.st.flag.feedback", getBoolean("tm.core.st.flag.feedback", false) ? 1 : 0);
            json.put("tm.core.st.flag.guiopt", getBoolean("tm.core.st.flag.guiopt", false) ? 1 : 0);

            // Normalized through TriggerType, so an unset typename writes the config value of the
            // type that fromConfigValue gives for manual.
            json.put("tm.core.st.typename", getTestType().getConfigValue());
            json.put("tm.core.st.cfgver", getInt("tm.core.st.cfgver", 1));
            json.put("tm.core.st.start", getBoolean("tm.core.st.start", true) ? 1 : 0);

            // String arrays go through dataToArray, so an unset key writes defaultPages and a null
            // array writes an empty JSON array.
            String[] tmp = getStringArray("core.st.webpages", defaultPages);
            json.put("core.st.webpages", dataToArray(tmp));
            // The default is 10 * 1000 = 10000, the same value loadFromJson falls back to.
            json.put("core.st.web.timeout", getInt("core.st.web.timeout", 10 * 1000));
            json.put("core.st.webpages.jsenable", getBoolean("core.st.webpages.jsenable", false) ? 1 : 0);

            json.put("core.st.dbsize", getInt("core.st.dbsize", 100));

            tmp = getStringArray("core.st.urls", defaultUrls);
            json.put("core.st.urls", dataToArray(tmp));

            json.put("core.st.ping.http.timeout", getInt("core.st.ping.http.timeout", 2000));
            json.put("core.st.ping.http.count", getInt("core.st.ping.http.count", 5));
            // The ping defaults apply only when the key is unset; loadFromJson uses the same
            // literals for values it cannot read.
            json.put("core.st.ping.http.url", getString("core.st.ping.http.url", "https://www.google.com/favicon.ico"));
            json.put("core.st.ping.icmp.url", getString("core.st.ping.icmp.url", "www.google.com"));
            json.put("core.st.ping.icmp.params", getString("core.st.ping.icmp.params", "-c 5 -w 10"));

            json.put("core.st.video.res", getInt("core.st.video.res", defaultVideoRes));
            json.put("tm.core.st.tput.method", getTputMethod());

            json.put("core.st.dl.streams", getInt("core.st.dl.streams", 2));
            json.put("core.st.ul.streams", getInt("core.st.ul.streams", 2));

            // The wifi file default differs from the two cellular defaults, which share one path.
            json.put("core.st.dl.file.wifi", getString("core.st.dl.file.wifi", "/testfolder/testvec_250M.bin"));
            json.put("core.st.dl.file.cell.4g5g", getString("core.st.dl.file.cell.4g5g", "/testfolder/testvec_050M.bin"));
            json.put("core.st.dl.file.cell.2g3g", getString("core.st.dl.file.cell.2g3g", "/testfolder/testvec_050M.bin"));

            // Six int settings split by direction (dl, ul) and network kind (wifi, 2g3g, 4g5g),
            // each with the same default loadFromJson falls back to.
            json.put("core.st.dl.mb.max.wifi", getInt("core.st.dl.mb.max.wifi", 1200));
            json.put("core.st.dl.mb.max.cell.2g3g", getInt("core.st.dl.mb.max.cell.2g3g", 120));
            json.put("core.st.dl.mb.max.cell.4g5g", getInt("core.st.dl.mb.max.cell.4g5g", 120));
            json.put("core.st.ul.mb.max.wifi", getInt("core.st.ul.mb.max.wifi", 200));
            json.put("core.st.ul.mb.max.cell.2g3g", getInt("core.st.ul.mb.max.cell.2g3g", 30));
            json.put("core.st.ul.mb.max.cell.4g5g", getInt("core.st.ul.mb.max.cell.4g5g", 30));

            json.put("core.st.dl.timeout.ms", getInt("core.st.dl.timeout.ms", 10000));
            json.put("core.st.ul.timeout.ms", getInt("core.st.ul.timeout.ms", 10000));

            // The four auto evaluation settings are longs that read as -1 when unset, matching the
            // optLong fallback in loadFromJson.
            json.put("core.st.auto.uleval", getLong("core.st.auto.uleval", -1));
            json.put("core.st.auto.pingeval", getLong("core.st.auto.pingeval", -1));
            json.put("core.st.auto.webeval", getLong("core.st.auto.webeval", -1));
            json.put("core.st.auto.videoeval", getLong("core.st.auto.videoeval", -1));

            json.put("tm.core.st.run.roaming", getBoolean("tm.core.st.run.roaming", true) ? 1 : 0);
            json.put("core.st.run.mobile", getBoolean("core.st.run.mobile", true) ? 1 : 0);
            json.put("core.st.run.wifi", getBoolean("core.st.run.wifi", true) ? 1 : 0);

            json.put("core.st.require.bglocation.perm", getBoolean("core.st.require.bglocation.perm", false) ? 1 : 0);

            json.put("core.st.video.url", getString("core.st.video.url", ""));
            json.put("core.st.video.title", getString("core.st.video.title", ""));
            json.put("core.st.video.yt", getBoolean("core.st.video.yt", false) ? 1 : 0);
            json.put("core.st.video.dur", getLong("core.st.video.dur", 30000));

            json.put("tm.core.st.iad.tae", getBoolean("tm.core.st.iad.tae", false) ? 1 : 0);

            json.put("core.st.web.cust.ea", getBoolean("core.st.web.cust.ea", false) ? 1 : 0);
            json.put("core.st.web.cust", getString("core.st.web.cust", ""));

            // Written from isSkip, so an unset skip writes 1.
            json.put("tm.core.st.skip", isSkip() ? 1 : 0);

            // Reads the raw backing map instead of a typed getter, so the Integer list stored by
            // setExcludedClasses is written as it is; a missing entry keeps the empty static
            // default and writes [].
            List<?> cells = excludedClassIds;
            Object storedClasses = values.get("core.st.run.excl.nw.classes");
            if (storedClasses != null) {
                try {
                    cells = (List<?>) storedClasses;
                } catch (Exception e) {
                    // keep the defaults when the stored value is not a list
                }
            }
            // A list [1, 3] stored by setExcludedClasses is written here as the JSON array [1,3].
            json.put("core.st.run.excl.nw.classes", new JSONArray(cells));

            // Same handling as the class list above, under the subtypes key and with
            // excludedSubtypeIds as the fallback.
            List<?> subtypes = excludedSubtypeIds;
            Object storedSubtypes = values.get("core.st.run.excl.nw.subtypes");
            if (storedSubtypes != null) {
                try {
                    subtypes = (List<?>) storedSubtypes;
                } catch (Exception e) {
                    // keep the defaults when the stored value is not a list
                }
            }
            json.put("core.st.run.excl.nw.subtypes", new JSONArray(subtypes));

            json.put("core.st.ping.icmp.cust.enabled", getBoolean("core.st.ping.icmp.cust.enabled", false) ? 1 : 0);
            json.put("core.st.ping.http.cust.enabled", getBoolean("core.st.ping.http.cust.enabled", false) ? 1 : 0);

            json.put("core.st.dl.cust.enabled", getBoolean("core.st.dl.cust.enabled", false) ? 1 : 0);
            json.put("core.st.ul.cust.enabled", getBoolean("core.st.ul.cust.enabled", false) ? 1 : 0);

            json.put("core.st.dl.cust.url", getString("core.st.dl.cust.url", ""));
            json.put("core.st.ul.cust.url", getString("core.st.ul.cust.url", ""));

            // These DNS defaults mirror the fallbacks in loadFromJson, so a round trip of an unset
            // instance writes the same values again.
            json.put("core.st.dns.url", getString("core.st.dns.url", "8.8.8.8"));
            json.put("core.st.dns.cnt", getInt("core.st.dns.cnt", 5));
            json.put("core.st.dns.lookup", getString("core.st.dns.lookup", "google.com"));
            json.put("core.st.dns.socket.timeout", getInt("core.st.dns.socket.timeout", 2000));
            json.put("core.st.dns.port", getInt("core.st.dns.port", 53));
            json.put("core.st.dns.cust.ea", getBoolean("core.st.dns.cust.ea", false) ? 1 : 0);
            json.put("core.st.dns.cust", getString("core.st.dns.cust", "8.8.8.8"));
            json.put("tm.core.st.flag.dnsrequest", getBoolean("tm.core.st.flag.dnsrequest", false) ? 1 : 0);
        } catch (Exception e) {
            // All puts share one try block, so an exception is logged and the object comes back
            // filled only up to the failing key.
            SdkCore.logException(e);
        }

        return json;
    }

    /**
     * Merges the given object into this instance. Each known key is copied only when present and
     * nothing is cleared, so loading {"tm.core.st.flag.dl": 1} changes only that flag. Null or
     * empty input leaves every stored value as it was.
     */
    public void loadFromJson(JSONObject json) {
        try {
            if (json != null && json.length() > 0) {
                if (json.has("tm.core.st.flag.storetodb")) {
                    // optInt with default 0 means a non-numeric value stores false, and any
                    // integer other than 1, such as 2, also stores false.
                    int tmp = json.optInt("tm.core.st.flag.storetodb", 0);
                    put(tmp == 1, "tm.core.st.flag.storetodb");
                }

                if (json.has("tm.core.st.flag.forcedweb")) {
                    int tmp = json.optInt("tm.core.st.flag.forcedweb", 0);
                    put(tmp == 1, "tm.core.st.flag.forcedweb");
                }

                if (json.has("tm.core.st.flag.dl")) {
                    int tmp = json.optInt("tm.core.st.flag.dl", 0);
                    put(tmp == 1, "tm.core.st.flag.dl");
                }

                if (json.has("tm.core.st.flag.ul")) {
                    int tmp = json.optInt("tm.core.st.flag.ul", 0);
                    put(tmp == 1, "tm.core.st.flag.ul");
                }

                if (json.has("tm.core.st.flag.httping")) {
                    int tmp = json.optInt("tm.core.st.flag.httping", 0);
                    put(tmp == 1, "tm.core.st.flag.httping");
                }

                if (json.has("tm.core.st.flag.ping")) {
                    int tmp = json.optInt("tm.core.st.flag.ping", 0);
                    put(tmp == 1, "tm.core.st.flag.ping");
                }

                if (json.has("tm.core.st.flag.web")) {
                    int tmp = json.optInt("tm.core.st.flag.web", 0);
                    put(tmp == 1, "tm.core.st.flag.web");
                }

                if (json.has("tm.core.st.flag.video")) {
                    int tmp = json.optInt("tm.core.st.flag.video", 0);
                    put(tmp == 1, "tm.core.st.flag.video");
                }

                if (json.has("tm.core.st.flag.pinggetway")) {
                    int tmp = json.optInt("tm.core.st.flag.pinggetway", 0);
                    put(tmp == 1, "tm.core.st.flag.pinggetway");
                }

                if (json.has("tm.core.st.flag.exitonerror")) {
                    int tmp = json.optInt("tm.core.st.flag.exitonerror", 0);
                    put(tmp == 1, "tm.core.st.flag.exitonerror");
                }

                if (json.has("tm.core.st.flag.feedback")) {
                    int tmp = json.optInt("tm.core.st.flag.feedback", 0);
                    put(tmp == 1, "tm.core.st.flag.feedback");
                }

                if (json.has("tm.core.st.flag.guiopt")) {
                    int tmp = json.optInt("tm.core.st.flag.guiopt", 0);
                    put(tmp == 1, "tm.core.st.flag.guiopt");
                }

                // Stored as the raw string; getTestType converts it later through TriggerType.
                if (json.has("tm.core.st.typename")) {
                    put(json.optString("tm.core.st.typename", "manual"), "tm.core.st.typename");
                }
                if (json.has("tm.core.st.cfgver")) {
                    put(json.optInt("tm.core.st.cfgver", 1), "tm.core.st.cfgver");
                }

                // Unlike the other flags, a non-integer value falls back to 1 and so stores true.
                // toJson does not emit this key.
                if (json.has("tm.core.st.requestmapping")) {
                    int tmp = json.optInt("tm.core.st.requestmapping", 1);
                    put(tmp == 1, "tm.core.st.requestmapping");
                }

                if (json.has("tm.core.st.start")) {
                    int tmp = json.optInt("tm.core.st.start", 0);
                    put(tmp == 1, "tm.core.st.start");
                }

                if (json.has("core.st.webpages")) {
                    try {
                        // falls back to the default pages when the value cannot be read as a string array
                        String[] tmp = BinaryUtils.getStringArray("core.st.webpages", json);
                        put(tmp, "core.st.webpages");
                    } catch (Exception e) {
                        put(defaultPages, "core.st.webpages");
                    }
                }

                if (json.has("core.st.webpages.jsenable")) {
                    try {
                        int tmp = json.optInt("core.st.webpages.jsenable", 0);
                        put(tmp == 1, "core.st.webpages.jsenable");
                    } catch (Exception e) {
                        put(Boolean.FALSE, "core.st.webpages.jsenable");
                    }
                }

                if (json.has("core.st.dbsize")) {
                    put(json.optInt("core.st.dbsize", 100), "core.st.dbsize");
                }

                if (json.has("core.st.urls")) {
                    // A value BinaryUtils cannot read as a string array falls back to defaultUrls,
                    // as the webpages handling above does.
                    try {
                        String[] urls = BinaryUtils.getStringArray("core.st.urls", json);
                        put(urls, "core.st.urls");
                    } catch (Exception e1) {
                        put(defaultUrls, "core.st.urls");
                    }
                }

                if (json.has("tm.core.st.tput.method")) {
                    int tmp = json.optInt("tm.core.st.tput.method", 1);
                    put(tmp, "tm.core.st.tput.method");
                }

                if (json.has("core.st.dl.streams")) {
                    put(json.optInt("core.st.dl.streams", 2), "core.st.dl.streams");
                }

                if (json.has("core.st.ul.streams")) {
                    put(json.optInt("core.st.ul.streams", 2), "core.st.ul.streams");
                }

                if (json.has("core.st.dl.file.wifi")) {
                    put(json.optString("core.st.dl.file.wifi", "/testfolder/testvec_250M.bin"), "core.st.dl.file.wifi");
                }

                if (json.has("core.st.dl.file.cell.4g5g")) {
                    put(json.optString("core.st.dl.file.cell.4g5g", "/testfolder/testvec_050M.bin"), "core.st.dl.file.cell.4g5g");
                }

                if (json.has("core.st.dl.file.cell.2g3g")) {
                    put(json.optString("core.st.dl.file.cell.2g3g", "/testfolder/testvec_050M.bin"), "core.st.dl.file.cell.2g3g");
                }

                if (json.has("core.st.dl.mb.max.wifi")) {
                    put(json.optInt("core.st.dl.mb.max.wifi", 1200), "core.st.dl.mb.max.wifi");
                }

                if (json.has("core.st.dl.mb.max.cell.2g3g")) {
                    put(json.optInt("core.st.dl.mb.max.cell.2g3g", 120), "core.st.dl.mb.max.cell.2g3g");
                }

                if (json.has("core.st.dl.mb.max.cell.4g5g")) {
                    put(json.optInt("core.st.dl.mb.max.cell.4g5g", 120), "core.st.dl.mb.max.cell.4g5g");
                }

                if (json.has("core.st.ul.mb.max.wifi")) {
                    put(json.optInt("core.st.ul.mb.max.wifi", 200), "core.st.ul.mb.max.wifi");
                }

                if (json.has("core.st.ul.mb.max.cell.2g3g")) {
                    put(json.optInt("core.st.ul.mb.max.cell.2g3g", 30), "core.st.ul.mb.max.cell.2g3g");
                }

                if (json.has("core.st.ul.mb.max.cell.4g5g")) {
                    put(json.optInt("core.st.ul.mb.max.cell.4g5g", 30), "core.st.ul.mb.max.cell.4g5g");
                }

                if (json.has("core.st.dl.timeout.ms")) {
                    put(json.optInt("core.st.dl.timeout.ms", 10 * 1000), "core.st.dl.timeout.ms");
                }

                if (json.has("core.st.ul.timeout.ms")) {
                    put(json.optInt("core.st.ul.timeout.ms", 10 * 1000), "core.st.ul.timeout.ms");
                }

                if (json.has("core.st.ping.http.url")) {
                    put(json.optString("core.st.ping.http.url", "https://www.google.com/favicon.ico"), "core.st.ping.http.url");
                }

                if (json.has("core.st.ping.http.timeout")) {
                    put(json.optInt("core.st.ping.http.timeout", 2000), "core.st.ping.http.timeout");
                }

                if (json.has("core.st.ping.http.count")) {
                    put(json.optInt("core.st.ping.http.count", 5), "core.st.ping.http.count");
                }

                if (json.has("core.st.ping.icmp.url")) {
                    put(json.optString("core.st.ping.icmp.url", "www.google.com"), "core.st.ping.icmp.url");
                }

                if (json.has("core.st.ping.icmp.params")) {
                    put(json.optString("core.st.ping.icmp.params", "-c 5 -w 10"), "core.st.ping.icmp.params");
                }

                if (json.has("core.st.video.res")) {
                    put(json.optInt("core.st.video.res", defaultVideoRes), "core.st.video.res");
                }

                if (json.has("core.st.auto.uleval")) {
                    // Read as longs with -1 as the fallback, the same default toJson writes for an
                    // unset key.
                    long tmp = json.optLong("core.st.auto.uleval", -1);
                    put(tmp, "core.st.auto.uleval");
                }

                if (json.has("core.st.auto.pingeval")) {
                    long tmp = json.optLong("core.st.auto.pingeval", -1);
                    put(tmp, "core.st.auto.pingeval");
                }

                if (json.has("core.st.auto.webeval")) {
                    long tmp = json.optLong("core.st.auto.webeval", -1);
                    put(tmp, "core.st.auto.webeval");
                }

                if (json.has("core.st.auto.videoeval")) {
                    long tmp = json.optLong("core.st.auto.videoeval", -1);
                    put(tmp, "core.st.auto.videoeval");
                }

                if (json.has("tm.core.st.run.roaming")) {
                    // optInt without a default yields 0 for a non-numeric value, so anything but
                    // the integer 1 stores false. From here on the typed setters are used instead
                    // of put, with the same keys.
                    setRunRoaming(json.optInt("tm.core.st.run.roaming") == 1);
                }

                if (json.has("core.st.run.wifi")) {
                    setRunWifi(json.optInt("core.st.run.wifi") == 1);
                }

                if (json.has("core.st.run.mobile")) {
                    setRunMobile(json.optInt("core.st.run.mobile") == 1);
                }

                if (json.has("core.st.require.bglocation.perm")) {
                    setRequireBgLocation(json.optInt("core.st.require.bglocation.perm") == 1);
                }

                if (json.has("core.st.run.excl.nw.classes")) {
                    // The list is parsed into enum values and then stored again by the setter as
                    // ordinals. If BinaryUtils falls back to excludedClassIds, an empty list is
                    // stored, replacing any earlier exclusions.
                    setExcludedClasses(parseExcludedClasses(json));
                }

                if (json.has("core.st.run.excl.nw.subtypes")) {
                    // Subtypes go through NetworkType.fromCode and back through getCode before
                    // being stored.
                    setExcludedSubtypes(parseExcludedSubtypes(json));
                }

                if (json.has("tm.core.st.iad.tae")) {
                    setTaeEnabled(json.optInt("tm.core.st.iad.tae") == 1);
                }

                if (json.has("core.st.video.url")) {
                    setVideoUrl(json.optString("core.st.video.url", ""));
                }

                if (json.has("core.st.video.title")) {
                    setVideoTitle(json.optString("core.st.video.title", ""));
                }

                if (json.has("core.st.video.yt")) {
                    setYoutubeEnabled(json.optInt("core.st.video.yt") == 1);
                }

                if (json.has("core.st.video.dur")) {
                    // optLong falls back to 30000 for a non-numeric duration, the same default
                    // toJson uses.
                    setVideoDur(json.optLong("core.st.video.dur", 30000));
                }

                if (json.has("core.st.web.cust.ea")) {
                    setWebCustEa(json.optInt("core.st.web.cust.ea") == 1);
                }

                if (json.has("core.st.web.cust")) {
                    setWebCust(json.optString("core.st.web.cust", ""));
                }

                if (json.has("core.st.web.timeout")) {
                    // A non-numeric timeout falls back to 10 * 1000 = 10000.
                    setWebTimeout(json.optInt("core.st.web.timeout", 10 * 1000));
                }

                if (json.has("tm.core.st.skip")) {
                    // A present skip value other than 1 stores false, overriding the true that
                    // isSkip reports when unset.
                    setSkip(json.optInt("tm.core.st.skip") == 1);
                }

                if (json.has("core.st.ping.icmp.cust.enabled")) {
                    setPingIcmpCustEnabled(json.optInt("core.st.ping.icmp.cust.enabled") == 1);
                }

                if (json.has("core.st.ping.http.cust.enabled")) {
                    setPingHttpCustEnabled(json.optInt("core.st.ping.http.cust.enabled") == 1);
                }

                if (json.has("core.st.dl.cust.enabled")) {
                    setDlCustEnabled(json.optInt("core.st.dl.cust.enabled") == 1);
                }

                if (json.has("core.st.ul.cust.enabled")) {
                    setUlCustEnabled(json.optInt("core.st.ul.cust.enabled") == 1);
                }

                if (json.has("core.st.dl.cust.url")) {
                    setDlCustUrl(json.optString("core.st.dl.cust.url", ""));
                }

                if (json.has("core.st.ul.cust.url")) {
                    setUlCustUrl(json.optString("core.st.ul.cust.url", ""));
                }

                if (json.has("core.st.dns.url")) {
                    // The DNS fallbacks for unreadable values match the defaults toJson writes.
                    setDnsUrl(json.optString("core.st.dns.url", "8.8.8.8"));
                }

                if (json.has("core.st.dns.cnt")) {
                    setDnsCnt(json.optInt("core.st.dns.cnt", 5));
                }

                if (json.has("core.st.dns.lookup")) {
                    setDnsLookup(json.optString("core.st.dns.lookup", "google.com"));
                }

                if (json.has("core.st.dns.socket.timeout")) {
                    setDnsSocketTimeout(json.optInt("core.st.dns.socket.timeout", 2000));
                }

                if (json.has("core.st.dns.port")) {
                    setDnsPort(json.optInt("core.st.dns.port", 53));
                }

                if (json.has("core.st.dns.cust.ea")) {
                    setDnsCustEa(json.optInt("core.st.dns.cust.ea") == 1);
                }

                if (json.has("core.st.dns.cust")) {
                    setDnsCust(json.optString("core.st.dns.cust", "8.8.8.8"));
                }

                if (json.has("tm.core.st.flag.dnsrequest")) {
                    setDnsRequestFlag(json.optInt("tm.core.st.flag.dnsrequest") == 1);
                }
            }

        } catch (Exception e) {
            // The exception is only logged, and keys handled before the failure stay stored, so a
            // load can be partly applied.
            SdkCore.logException(e);
        }
    }

}
