/*
 * Holds the SDK feature switches and location request modes, each with a default, and lays a JSON
 * config object over them. applyJson checks each known key in a fixed order. Only when a key is
 * present does it replace the matching field, using the value hasFlag returns for that key or, for
 * the mode.location.req keys, the key's int value. An absent key leaves the field at its default
 * or at the value an earlier call set, so repeated calls add up. Other code reads the public
 * fields directly; isUserStorageEnabled is the only accessor.
 */
package com.tm.consent;

import com.tm.config.ConfigJsonUtils;

import org.json.JSONObject;

public final class FeatureFlags extends ConfigJsonUtils {

    /**
     * Fields with no initializer start false or 0, so logServer, appsCleanup, conntestRoam,
     * messageUploadRoaming, wifiSsid, speedtestAuto and traceroute stay off until a config turns
     * them on.
     */
    public boolean logServer;
    /**
     * Data, app, call, connectivity-test, location and trace switches default to on, so a config
     * only has to list the ones it turns off.
     */
    public boolean totalWifi = true;
    public boolean totalMobile = true;
    public boolean appsWifi = true;
    public boolean appsMobile = true;
    public boolean wifiSsidStore = true;
    public boolean appsCleanup;
    public boolean cellData = true;
    public boolean appsUsage = true;
    public boolean appsBgTput = true;
    public boolean calls = true;
    public boolean conntestWifi = true;
    public boolean conntestMobile = true;
    public boolean conntestRoam;
    public boolean messageUploadRoaming;
    public boolean locationCell = true;
    public boolean locationWifi = true;
    public boolean locationGps = true;
    /**
     * Only the speed test location mode has a non-zero default (3); the other four mode fields
     * start at 0 and take config values without range checks.
     */
    public int speedtestLocationMode = 3;
    public int conntestLocationMode;
    public int postcallLocationMode;
    public int incallLocationMode;
    public int fsLossLocationMode;
    public boolean wifiSsid;
    public boolean wifiBssid = true;
    public boolean journey = true;
    public boolean journeyCellularMobility = true;
    public boolean wifiMobility = true;
    public boolean batteryTrace = true;
    public boolean ratTrace = true;
    public boolean tmsTrace = true;
    public boolean speedtestAuto;
    /**
     * Final and set to true, so applyJson has no key for it and no config can change it.
     */
    public final boolean logRotation = true;
    public boolean traceroute;
    public boolean userStorage = true;
    public boolean userIdEnabled = true;

    static {
        // The Companion instance made here is not stored and does not change any FeatureFlags
        // state.
        new Companion(0);
    }

    public final boolean isUserStorageEnabled() {
        return userStorage;
    }

    /**
     * A null or empty object returns without touching any field.
     */
    public final void applyJson(JSONObject flags) {
        // Every exception is caught without logging, so a bad value ends the pass: keys checked
        // before it stay applied and later keys are ignored. For example, a value under
        // mode.location.req.speedtest that getInt cannot convert makes it throw, so calls and the
        // location flags are updated but conntestLocationMode and every key after it are not.
        try {
            if (null != flags) {
                if (flags.length() > 0) {
                    if (flags.has("flag.log.server")) {
                        logServer = hasFlag("flag.log.server", flags);
                    }

                    if (flags.has("flag.data.total.wifi")) {
                        totalWifi = hasFlag("flag.data.total.wifi", flags);
                    }

                    if (flags.has("flag.data.total.mobile")) {
                        totalMobile = hasFlag("flag.data.total.mobile", flags);
                    }

                    if (flags.has("flag.data.apps.wifi")) {
                        appsWifi = hasFlag("flag.data.apps.wifi", flags);
                    }

                    if (flags.has("flag.data.apps.mobile")) {
                        appsMobile = hasFlag("flag.data.apps.mobile", flags);
                    }

                    if (flags.has("flag.data.apps.cleanup")) {
                        appsCleanup = hasFlag("flag.data.apps.cleanup", flags);
                    }

                    if (flags.has("flag.data.cell")) {
                        cellData = hasFlag("flag.data.cell", flags);
                    }

                    if (flags.has("flag.apps.usage")) {
                        appsUsage = hasFlag("flag.apps.usage", flags);
                    }

                    if (flags.has("flag.apps.installed")) {
                        hasFlag("flag.apps.installed", flags);
                    }

                    if (flags.has("flag.apps.bgtput")) {
                        appsBgTput = hasFlag("flag.apps.bgtput", flags);
                    }

                    if (flags.has("flag.conntest.wifi")) {
                        conntestWifi = hasFlag("flag.conntest.wifi", flags);
                    }

                    if (flags.has("flag.conntest.mobile")) {
                        conntestMobile = hasFlag("flag.conntest.mobile", flags);
                    }

                    if (flags.has("flag.conntest.roam")) {
                        conntestRoam = hasFlag("flag.conntest.roam", flags);
                    }

                    if (flags.has("flag.messageupload.inroaming")) {
                        messageUploadRoaming = hasFlag("flag.messageupload.inroaming", flags);
                    }

                    if (flags.has("flag.calls")) {
                        calls = hasFlag("flag.calls", flags);
                    }

                    if (flags.has("flag.location.cell")) {
                        locationCell = hasFlag("flag.location.cell", flags);
                    }

                    if (flags.has("flag.location.wifi")) {
                        locationWifi = hasFlag("flag.location.wifi", flags);
                    }

                    if (flags.has("flag.location.gps")) {
                        locationGps = hasFlag("flag.location.gps", flags);
                    }

                    // getInt throws JSONException for a value it cannot turn into an int, which
                    // stops the pass as described above.
                    if (flags.has("mode.location.req.speedtest")) {
                        speedtestLocationMode = flags.getInt("mode.location.req.speedtest");
                    }

                    if (flags.has("mode.location.req.conntest")) {
                        conntestLocationMode = flags.getInt("mode.location.req.conntest");
                    }

                    if (flags.has("mode.location.req.postcall")) {
                        postcallLocationMode = flags.getInt("mode.location.req.postcall");
                    }

                    if (flags.has("mode.location.req.incall")) {
                        incallLocationMode = flags.getInt("mode.location.req.incall");
                    }

                    if (flags.has("mode.location.req.fsloss")) {
                        fsLossLocationMode = flags.getInt("mode.location.req.fsloss");
                    }

                    if (flags.has("flag.wifi.bssid")) {
                        wifiBssid = hasFlag("flag.wifi.bssid", flags);
                    }

                    // flag.wifi.ssid and flag.wifi.ssid.store set two separate fields; the first
                    // defaults to off and the second to on.
                    if (flags.has("flag.wifi.ssid")) {
                        wifiSsid = hasFlag("flag.wifi.ssid", flags);
                    }

                    if (flags.has("flag.wifi.ssid.store")) {
                        wifiSsidStore = hasFlag("flag.wifi.ssid.store", flags);
                    }

                    if (flags.has("flag.display.general")) {
                        hasFlag("flag.display.general", flags);
                    }

                    if (flags.has("flag.feedback.app")) {
                        hasFlag("flag.feedback.app", flags);
                    }

                    if (flags.has("flag.journey")) {
                        journey = hasFlag("flag.journey", flags);
                    }

                    if (flags.has("flag.journey.cellular.mobility")) {
                        journeyCellularMobility = hasFlag("flag.journey.cellular.mobility", flags);
                    }

                    if (flags.has("flag.wifi.mobility")) {
                        wifiMobility = hasFlag("flag.wifi.mobility", flags);
                    }

                    if (flags.has("flag.batterytrace")) {
                        batteryTrace = hasFlag("flag.batterytrace", flags);
                    }

                    if (flags.has("flag.rattrace")) {
                        ratTrace = hasFlag("flag.rattrace", flags);
                    }

                    if (flags.has("flag.tmstrace")) {
                        tmsTrace = hasFlag("flag.tmstrace", flags);
                    }

                    if (flags.has("flag.ext.data")) {
                        hasFlag("flag.ext.data", flags);
                    }

                    if (flags.has("flag.speedtest.auto")) {
                        speedtestAuto = hasFlag("flag.speedtest.auto", flags);
                    }

                    if (flags.has("flag.traceroute")) {
                        traceroute = hasFlag("flag.traceroute", flags);
                    }

                    // This key sets the value that isUserStorageEnabled returns.
                    if (flags.has("flag.storage.user")) {
                        userStorage = hasFlag("flag.storage.user", flags);
                    }

                    if (flags.has("flag.user.id")) {
                        userIdEnabled = hasFlag("flag.user.id", flags);
                    }

                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Its int constructor ignores the argument and calls the private no-argument constructor; the
     * class holds no state.
     */
    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }
}
