/*
 * Keeps the SDK's settings as untyped values by key in the inherited values map and reads them
 * back through typed getters that take a fallback. DEFAULTS declares which keys exist and the
 * ValueType each one is expected to hold. The permissions, speed-test and latency-scan sections
 * are kept as separate objects. Some getters reshape the raw value: getSpeedTestUrl joins the
 * server array [a, b] into "a,b". getResetPrefs splits each entry into at most three parts, so
 * "k,v,1" gives [k, v, 1], "k,v,1,2" gives [k, v, "1,2"], and "k,v" is dropped.
 */
package com.tm.config

import com.tm.consent.FeatureFlags
import com.tm.latencyscan.LatencyScanConfiguration
import com.tm.speedtest.SpeedTestSettings
import com.tm.util.PropertyBag

/**
 * SDK configuration: typed values by key, filled from the bundled config and from remote updates by
 * RemoteConfigApplier, plus the nested sections it parses on its own.
 */
class Config : PropertyBag() {

    /**
     * The kinds of value a config key can hold, and DEFAULTS pairs every listed key with one of
     * them. The getters match these kinds. A STRING key such as "core.conntest.url" is read as a
     * single String. A STRING_ARRAY key such as "core.st.urls" or "core.localprefs.reset" is read
     * as an array of strings, which the getters above then join or split further.
     */
    enum class ValueType { STRING, BOOLEAN, INT, LONG, DOUBLE, STRING_ARRAY }

    /** "core.permissions" section. */
    val store = FeatureFlags()

    /** "core.st.config" section. */
    val cache = SpeedTestSettings()

    /** "core.latency" section. */
    val latencyScanConfiguration = LatencyScanConfiguration()

    /** The speed-test server entries ("core.st.urls"), comma-separated. */
    fun getSpeedTestUrl(): String =
        getStringArray("core.st.urls", SpeedTestSettings.defaultUrls).joinToString(",")

    /** Where SpeedtestConfigTask loads the speed-test server lists; empty: none is loaded. */
    fun getSpeedtestConfigUrl(): String = getString("core.url.st.cfg", "")

    /**
     * The safe cast converts nothing, so def is returned when the key is absent, when it maps to
     * null, or when it holds any other type. For example, a stored Int 3 or a String "3.5" both
     * give def, while a stored Double 3.5 gives 3.5. A value must therefore already be a Double in
     * the map for this getter to return it rather than the fallback.
     */
    fun getDouble(key: String, def: Double): Double = values[key] as? Double ?: def

    /**
     * Preference entries to overwrite, from "core.localprefs.reset": each entry is
     * "key,value,type code".
     */
    fun getResetPrefs(): List<Array<String>> =
        getStringArray("core.localprefs.reset", emptyArray())
            .map { it.split(",", limit = 3).toTypedArray() }
            .filter { it.size == 3 }

    companion object {
        /** The keys a config may set, with the type of their values. */
        @JvmField
        val DEFAULTS: Map<String, ValueType> = mapOf(
            "core.auto.cfg.task.exeper" to ValueType.LONG,
            "core.auto.cfg.task.id" to ValueType.LONG,
            "core.auto.cfg.task.rnd" to ValueType.INT,
            "core.auto.cfg.task.to" to ValueType.LONG,
            "core.auto.cfg.task.type" to ValueType.INT,
            "core.auto.data.conn.rat.familiy" to ValueType.INT,
            "core.auto.data.conn.rat.subtype" to ValueType.STRING_ARRAY,
            "core.auto.data.conn.trans.delay" to ValueType.LONG,
            "core.auto.data.conn.type" to ValueType.INT,
            "core.auto.data.timeout" to ValueType.INT,
            "core.call.battlimit" to ValueType.INT,
            "core.call.gen" to ValueType.INT,
            "core.call.mo.dur" to ValueType.LONG,
            "core.call.mo.num" to ValueType.STRING,
            "core.call.mt.dur" to ValueType.LONG,
            "core.call.mt.num" to ValueType.STRING_ARRAY,
            "core.call.mute" to ValueType.BOOLEAN,
            "core.config.id" to ValueType.LONG,
            "core.config.isproduction" to ValueType.BOOLEAN,
            "core.config.sdk.compat" to ValueType.STRING,
            "core.conntest.interval.minutes" to ValueType.LONG,
            "core.conntest.url" to ValueType.STRING,
            "core.data.battlimit" to ValueType.INT,
            "core.db.name" to ValueType.STRING,
            "core.flag.key_y1" to ValueType.BOOLEAN,
            "core.flag.optin.auto" to ValueType.BOOLEAN,
            "core.flag.proc" to ValueType.BOOLEAN,
            "core.localprefs.name" to ValueType.STRING,
            "core.localprefs.reset" to ValueType.STRING_ARRAY,
            "core.lz.01" to ValueType.STRING,
            "core.lz.debug" to ValueType.STRING,
            "core.reset.apptraces" to ValueType.BOOLEAN,
            "core.reset.battery" to ValueType.BOOLEAN,
            "core.reset.connectionsetup" to ValueType.BOOLEAN,
            "core.reset.facetime" to ValueType.BOOLEAN,
            "core.reset.qostrace" to ValueType.BOOLEAN,
            "core.reset.rattrace" to ValueType.BOOLEAN,
            "core.reset.scheduledtasks" to ValueType.BOOLEAN,
            "core.reset.servicestatetrace" to ValueType.BOOLEAN,
            "core.reset.signalstrength" to ValueType.BOOLEAN,
            "core.reset.speedtesthistory" to ValueType.BOOLEAN,
            "core.reset.voicedata" to ValueType.BOOLEAN,
            "core.st.auto.battlimit" to ValueType.INT,
            "core.st.auto.display.on" to ValueType.INT,
            "core.st.auto.pingeval" to ValueType.LONG,
            "core.st.auto.uleval" to ValueType.LONG,
            "core.st.auto.videoeval" to ValueType.LONG,
            "core.st.auto.webeval" to ValueType.LONG,
            "core.st.dbsize" to ValueType.INT,
            "core.st.dl.cust.enabled" to ValueType.BOOLEAN,
            "core.st.dl.cust.url" to ValueType.STRING,
            "core.st.dl.file.cell.2g3g" to ValueType.STRING,
            "core.st.dl.file.cell.4g5g" to ValueType.STRING,
            "core.st.dl.file.wifi" to ValueType.STRING,
            "core.st.dl.mb.max.cell.2g3g" to ValueType.INT,
            "core.st.dl.mb.max.cell.4g5g" to ValueType.INT,
            "core.st.dl.mb.max.wifi" to ValueType.INT,
            "core.st.dl.streams" to ValueType.INT,
            "core.st.dl.timeout.ms" to ValueType.INT,
            "core.st.dns.cnt" to ValueType.INT,
            "core.st.dns.cust" to ValueType.STRING,
            "core.st.dns.cust.ea" to ValueType.BOOLEAN,
            "core.st.dns.lookup" to ValueType.STRING,
            "core.st.dns.port" to ValueType.INT,
            "core.st.dns.socket.timeout" to ValueType.INT,
            "core.st.dns.url" to ValueType.STRING,
            "core.st.ping.http.count" to ValueType.INT,
            "core.st.ping.http.cust.enabled" to ValueType.BOOLEAN,
            "core.st.ping.http.timeout" to ValueType.INT,
            "core.st.ping.http.url" to ValueType.STRING,
            "core.st.ping.icmp.cust.enabled" to ValueType.BOOLEAN,
            "core.st.ping.icmp.params" to ValueType.STRING,
            "core.st.ping.icmp.url" to ValueType.STRING,
            "core.st.require.bglocation.perm" to ValueType.BOOLEAN,
            "core.st.run.mobile" to ValueType.BOOLEAN,
            "core.st.run.wifi" to ValueType.BOOLEAN,
            "core.st.ul.cust.enabled" to ValueType.BOOLEAN,
            "core.st.ul.cust.url" to ValueType.STRING,
            "core.st.ul.mb.max.cell.2g3g" to ValueType.INT,
            "core.st.ul.mb.max.cell.4g5g" to ValueType.INT,
            "core.st.ul.mb.max.wifi" to ValueType.INT,
            "core.st.ul.streams" to ValueType.INT,
            "core.st.ul.timeout.ms" to ValueType.INT,
            "core.st.urls" to ValueType.STRING_ARRAY,
            "core.st.video.dur" to ValueType.LONG,
            "core.st.video.res" to ValueType.INT,
            "core.st.video.title" to ValueType.STRING,
            "core.st.video.url" to ValueType.STRING,
            "core.st.video.yt" to ValueType.BOOLEAN,
            "core.st.web.cust" to ValueType.STRING,
            "core.st.web.cust.ea" to ValueType.BOOLEAN,
            "core.st.web.timeout" to ValueType.INT,
            "core.st.webpages" to ValueType.STRING_ARRAY,
            "core.st.webpages.jsenable" to ValueType.BOOLEAN,
            "core.traceroute.icmp.enabled" to ValueType.BOOLEAN,
            "core.traceroute.timeout" to ValueType.INT,
            "core.traceroute.udp.enabled" to ValueType.BOOLEAN,
            "core.url.cfg" to ValueType.STRING,
            "core.url.service.feedback" to ValueType.STRING,
            "core.url.service.store" to ValueType.STRING,
            "core.url.traceroute" to ValueType.STRING,
            "mode.location.req.conntest" to ValueType.INT,
            "mode.location.req.fsloss" to ValueType.INT,
            "mode.location.req.incall" to ValueType.INT,
            "mode.location.req.postcall" to ValueType.INT,
            "mode.location.req.speedtest" to ValueType.INT,
            "tm.core.st.cfgver" to ValueType.INT,
            "tm.core.st.flag.dl" to ValueType.BOOLEAN,
            "tm.core.st.flag.dnsrequest" to ValueType.BOOLEAN,
            "tm.core.st.flag.exitonerror" to ValueType.BOOLEAN,
            "tm.core.st.flag.feedback" to ValueType.BOOLEAN,
            "tm.core.st.flag.forcedweb" to ValueType.BOOLEAN,
            "tm.core.st.flag.guiopt" to ValueType.BOOLEAN,
            "tm.core.st.flag.httping" to ValueType.BOOLEAN,
            "tm.core.st.flag.ping" to ValueType.BOOLEAN,
            "tm.core.st.flag.pinggetway" to ValueType.BOOLEAN,
            "tm.core.st.flag.storetodb" to ValueType.BOOLEAN,
            "tm.core.st.flag.ul" to ValueType.BOOLEAN,
            "tm.core.st.flag.video" to ValueType.BOOLEAN,
            "tm.core.st.flag.web" to ValueType.BOOLEAN,
            "tm.core.st.iad.tae" to ValueType.BOOLEAN,
            "tm.core.st.requestmapping" to ValueType.BOOLEAN,
            "tm.core.st.run.roaming" to ValueType.BOOLEAN,
            "tm.core.st.skip" to ValueType.BOOLEAN,
            "tm.core.st.start" to ValueType.BOOLEAN,
            "tm.core.st.tput.method" to ValueType.INT,
            "tm.core.st.typename" to ValueType.STRING

        )
    }
}
