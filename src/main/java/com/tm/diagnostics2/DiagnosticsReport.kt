/*
 * Builds a brace-delimited diagnostics text about the app, device, network, location, storage and
 * limits, where each value is written as key{value} and sections nest inside each other.
 * buildReport opens the outer h{ block and lets appendFullReport write most of the fields. It then
 * adds activity manager, build and locale sections and closes the outer block. The smaller helpers
 * either append straight to the shared StringBuilder or return a JsonObject that the caller
 * appends. Most steps sit in their own try block that logs through SdkCore.logException, so one
 * failing source usually leaves a field or section empty; some failures in appendFullReport
 * instead return early, and the remaining sections are then not written.
 */
package com.tm.diagnostics2

import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.util.Base64
import android.view.WindowManager
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.cell.LocationUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CdmaCellState
import com.tm.cell2.CellState
import com.tm.cell2.MobileCellState
import com.tm.cellinfo.PackageDetails
import com.tm.config.Config
import com.tm.consent.AnonymisationConsent
import com.tm.core2.ActivityProcessProvider
import com.tm.core2.ConnectivityProvider
import com.tm.core2.PackageLookup
import com.tm.core2.PowerStandbyChecker
import com.tm.core2.PowerStateProvider
import com.tm.core2.ServiceLocator
import com.tm.core2.ServiceLocator.Accessors
import com.tm.core2.TelephonyManagerWrapper
import com.tm.core2.WifiProvider
import com.tm.datalimit.DataLimit
import com.tm.datalimit.VoiceLimit
import com.tm.events.AutoTestPrefs
import com.tm.events.CorePrefs
import com.tm.events.DeviceIdentity
import com.tm.events.PushIdentityPrefs
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import com.tm.netapi.TelephonyProvider
import com.tm.power.NetworkStatusTracker
import com.tm.power.SmartWatchPatterns
import com.tm.device.DeviceInfo
import com.tm.device.SystemProps
import com.tm.time.TimeUtils
import com.tm.trace.MemoryTrace
import com.tm.traffic2.SsidFilter
import com.tm.util.BinaryUtils
import com.tm.util.DnsServers
import com.ixvoza.netperform.data.NetPerformComponent
import com.ixvoza.netperform.runtime.NetPerformService
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Diagnostic/log package builder.
 */
abstract class DiagnosticsReport {

    companion object {

        /**
         * Shared formatter that renders a Date as fourteen digits, year through seconds, with no
         * separators; appendFullReport uses it for the t1s field.
         */
        @JvmField
        val timestampFormat = SimpleDateFormat("yyyyMMddHHmmss")

        /**
         * Collects Wi-Fi state from the usage provider into a JsonObject and returns it wrapped
         * under the key "Wifi".
         */
        @JvmStatic
        fun getWifiInfo(): JsonObject {
            val usageProvider = ServiceLocator.getUsageProvider()
            // The feature flags are read before the try, so a missing flag set throws out of this
            // method instead of being logged.
            val featureFlags = SdkCore.getFeatureFlags()!!
            val wifi = JsonObject()
            // Any exception from the cast or from a provider call is caught below, so the returned
            // object holds whatever fields were written before the failure.
            try {
                (usageProvider as WifiProvider).let { prov ->
                    wifi.putBoolean("Enabled", prov.isWifiEnabled)
                    wifi.putInt("State", prov.sampleCount)
                    wifi.putBoolean("Tethering", prov.isHotspotEnabled())
                    wifi.putBoolean("5GHzSupport", prov.isTdlsSupported())
                    wifi.putBoolean("6GHzSupport", prov.isWpa3Supported())
                    wifi.putBoolean("24GhzSupport", prov.isScanAvailable())
                    wifi.putBoolean("60GhzSupport", prov.isApMacRandomizationSupported())
                    wifi.putBoolean("wpa3SaeSupport", prov.isDualBandSupported())
                    wifi.putBoolean("wpa3SaePubKeySupport", prov.isPasspointEnabled())
                    wifi.putBoolean("wpa3SaeH2eSupport", prov.isSteeringSupported())
                    wifi.putBoolean("dualBandSimultSupport", prov.isRoamingSupported())
                    wifi.putBoolean("tdlsSupport", prov.isP2pSupported())
                    wifi.putBoolean("tlsV13Support", prov.isWpa3SaeSupported())
                    wifi.putBoolean("tlsMinVerSupport", prov.isWifi7Supported())
                    wifi.putBoolean("tidToLinkMappingNegoSupport", prov.isDeviceToDeviceSupported())

                    // Without a current connection source the lambda stops here, leaving only the
                    // capability flags set.
                    val source = prov.trafficSource ?: return@let

                    // The BSSID is reported only when the wifiBssid flag is set. JsonObject.put
                    // here takes the value first and the key second.
                    if (featureFlags.wifiBssid) {
                        wifi.put(source.BSSID, "BSSID")
                    }
                    // With the wifiSsid flag the raw SSID is stored; otherwise
                    // SsidFilter.filterSsid transforms it first, so the key "SSID" is present in
                    // both cases.
                    if (featureFlags.wifiSsid) {
                        wifi.put(source.SSID, "SSID")
                    } else {
                        wifi.put(SsidFilter.filterSsid(source.SSID), "SSID")
                    }
                    wifi.putInt("LinkSpeed", source.linkSpeed)
                    wifi.putInt("NetworkID", source.networkId)
                    wifi.putInt("RSSI", source.rssi)

                    // Wifi 7 Multi-Link Operation (API 33+)
                    if (Accessors.isApiLevelAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                        source.affiliatedMloLinks.let { links ->
                            if (links.isNotEmpty()) {
                                wifi.putCollection("affiliatedMloLinks", "link", links)
                            }
                        }
                    }
                    // Associated links need API 34 and, like the affiliated ones above, are
                    // skipped when the list is empty.
                    if (Accessors.isApiLevelAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
                        source.associatedMloLinks.let { links ->
                            if (links.isNotEmpty()) {
                                wifi.putCollection("associatedMloLinks", "link", links)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }

            // The container is built even when the try failed, so callers always get an object
            // with a "Wifi" child.
            val container = JsonObject()
            container.put(wifi, "Wifi")
            return container
        }

        /**
         * Encodes a NetworkInfo into short keys: v is the layout version, t the type optionally
         * joined with the subtype, st and dst the state names, and strw and dstrw their ordinals.
         * A null info yields an empty object.
         */
        @JvmStatic
        fun describeNetwork(info: NetworkInfo?): JsonObject {
            val nd = JsonObject()
            if (info != null) {
                try {
                    nd.putInt("v", 1)
                    // Network type
                    val typeStr = JsonObject.DelimitedJoiner()
                    typeStr.add(info.type.toLong())
                    // A subtype of zero is left out. For example, type 0 with subtype 13 puts both
                    // numbers into the joiner, while type 1 with subtype 0 puts only the 1.
                    if (info.subtype != 0) {
                        typeStr.add(info.subtype.toLong())
                    }
                    nd.put(typeStr, "t")

                    // Connection state and detailed connection state
                    val currentState = info.state
                    val detailedState = info.detailedState
                    // CONNECTED is shortened to "C" while every other state keeps its enum name;
                    // the ordinals are always written alongside, so the raw value stays available
                    // in both cases.
                    val st = if (currentState == NetworkInfo.State.CONNECTED) "C" else currentState.name
                    val dst = if (detailedState == NetworkInfo.DetailedState.CONNECTED) "C" else detailedState.name
                    val strw = currentState.ordinal
                    val dstrw = detailedState.ordinal
                    nd.put(st, "st")
                    nd.putInt("strw", strw)
                    nd.put(dst, "dst")
                    nd.putInt("dstrw", dstrw)
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
            }
            return nd
        }

        /**
         * Joins the identifying numbers of a cell under a tag that names its kind. A
         * MobileCellState gives area code and cell id under "CellGsm", and a CdmaCellState gives
         * system, network and base station ids under "CellCdma". Any other value, null included,
         * gives an empty list under "Cell".
         */
        @JvmStatic
        fun describeCell(cell: CellState?): JsonObject {
            val cu = JsonObject()
            val data = ArrayList<Any?>()
            var tag = "Cell"
            if (cell is MobileCellState) {
                data.add(cell.areaCode.toLong())
                data.add(cell.cellId.toLong())
                tag = "CellGsm"
            } else if (cell is CdmaCellState) {
                data.add(cell.systemId.toLong())
                data.add(cell.networkId.toLong())
                data.add(cell.baseStationId.toLong())
                val latitude = cell.latitude
                val longitude = cell.longitude
                // Coordinates are added unless both equal Integer.MAX_VALUE. If only one is set,
                // both are written, longitude first; for example, longitude 1000 with latitude
                // Integer.MAX_VALUE still emits both numbers.
                if (longitude != Integer.MAX_VALUE || latitude != Integer.MAX_VALUE) {
                    data.add(longitude.toLong())
                    data.add(latitude.toLong())
                }
                tag = "CellCdma"
            }
            // filterNotNull turns the list into non-null values for putJoined; every element added
            // above is a Long, so nothing is dropped.
            cu.putJoined(tag, data.filterNotNull())
            return cu
        }

        /**
         * Copies into "srvcN" the value of each service entry whose key is the carrier-service
         * binding permission. Other entries are ignored, and a failure while iterating is logged
         * and returns what was gathered so far.
         */
        @JvmStatic
        fun describeCarrierServices(aDetails: PackageDetails): JsonObject {
            val carrierServices = JsonObject()
            try {
                for (entry in aDetails.serviceInfos) {
                    val permission = entry.key
                    if ("android.permission.BIND_CARRIER_SERVICES" == permission) {
                        carrierServices.put(entry.value, "srvcN")
                    }
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            return carrierServices
        }

        /**
         * Gathers three configured server addresses: the "core.lz.01" and "core.lz.debug" config
         * strings, each falling back to the supplied default when absent, and the speed-test URL
         * from Config.getSpeedTestUrl.
         */
        @JvmStatic
        fun buildLzUrls(config: Config): JsonObject {
            val lzURLs = JsonObject()
            val default = config.getString("core.lz.01", "")
            lzURLs.put(default, "lzDefault")
            val debug = config.getString("core.lz.debug", "")
            lzURLs.put(debug, "lzDebug")
            val stSrv = config.getSpeedTestUrl()
            lzURLs.put(stSrv, "stServerConfig")
            return lzURLs
        }

        /**
         * Returns the subscriber id with its last six characters removed, and ids of six
         * characters or fewer come back unchanged. For example, a 15-character id yields its first
         * 9 characters, while a 6-character id is returned whole.
         */
        @JvmStatic
        fun trimLastSixChars(provider: TelephonyProvider): String {
            val deviceId = provider.getSubscriberId()
            if (deviceId.length > 6) {
                return deviceId.substring(0, deviceId.length - 6)
            }
            return deviceId
        }

        /**
         * Replaces each { and } with marker strings so free text can sit inside a key{value} field
         * without closing it early; null and empty input are returned as given.
         */
        @JvmStatic
        fun escapeBraces(s: String?): String? {
            if (s == null || s.isEmpty()) {
                return s
            }
            return s.replace("{", "#\$b1\$#").replace("}", "#\$b2\$#")
        }

        /**
         * Builds the complete report: the h{ block filled by appendFullReport, an optional
         * profileAcc accounting section, then the activityMgr, android.os, android.os.build and
         * locale sections.
         */
        @JvmStatic
        fun buildReport(date: Date?, isExtended: Boolean): String {
            val text = StringBuilder()
            text.append("h{")
            appendFullReport(text, isExtended, date)

            // The profileAcc section is written only when a session store exists. Its closing
            // brace is appended after the try, so the section stays balanced even if the body
            // throws.
            if (SdkCore.instance!!.sessionStore != null) {
                text.append("profileAcc{")
                try {
                    // A null date throws here and is logged, so the section then contains nothing
                    // from the session store and no caut value.
                    val ts = date!!.time
                    val time = DeviceUtils.getElapsedRealtime()
                    SdkCore.instance!!.sessionStore?.appendAndReset(text, ts, time)
                    // caut records SdkCore's uptime in seconds, placed after the session data.
                    val uptime = SdkCore.getUptimeSeconds()
                    text.append("caut{")
                    text.append(uptime)
                    text.append("}")
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
                text.append("}")
            }

            // Collect Activity-Manager - Information
            text.append("activityMgr{")
            try {
                // The activity provider is cast to ActivityProcessProvider. A null activityManager
                // reports isLowRamDevice as "0" instead of failing, and booleans in this section
                // are written as "1" or "0".
                val activityManager = (ServiceLocator.getActivityProvider() as ActivityProcessProvider).activityManager
                val isLowRam = if (activityManager?.isLowRamDevice == true) "1" else "0"
                text.append("isLowRamDevice{").append(isLowRam).append("}")
                // isRunningInTestHarness and isUserAMonkey are static ActivityManager calls, so
                // they are still written when the activity manager is null.
                val isRunningInTestHarness = if (ActivityManager.isRunningInTestHarness()) "1" else "0"
                text.append("isRunningInTestHarness{").append(isRunningInTestHarness).append("}")
                val isUserAMonkey = if (ActivityManager.isUserAMonkey()) "1" else "0"
                text.append("isUserAMonkey{").append(isUserAMonkey).append("}")
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            text.append("}")

            // Collect device build information
            text.append("android.os{")
            try {
                text.append("brand{").append(Build.BRAND).append("}")
                text.append("manufacturer{").append(Build.MANUFACTURER).append("}")
                text.append("model{").append(Build.MODEL).append("}")
                text.append("product{").append(Build.PRODUCT).append("}")
                text.append("board{").append(Build.BOARD).append("}")
                text.append("bootloader{").append(Build.BOOTLOADER).append("}")
                text.append("cpu_abi{").append(Build.CPU_ABI).append("}")
                text.append("cpu_abi2{").append(Build.CPU_ABI2).append("}")
                text.append("device{").append(Build.DEVICE).append("}")
                // SoC manufacturer and model are read only on API 31 (S) and above.
                if (Accessors.isApiLevelAtLeast(Build.VERSION_CODES.S)) {
                    text.append("socManufacturer{").append(Build.SOC_MANUFACTURER).append("}")
                    text.append("socModel{").append(Build.SOC_MODEL).append("}")
                }
                text.append("display{")
                // This inner try keeps a display failure from skipping the hardware, host, id and
                // radio fields that follow; the display block is still closed after it.
                try {
                    text.append("type{").append(Build.DISPLAY).append("}")
                    text.append("dimensions{")
                    // The window manager comes from the object held by the network provider's
                    // lazyHolder. A missing window manager or default display leaves dimensions
                    // empty; otherwise the value is width#height, for example "1080#2400".
                    val windowManager = Accessors.getInstance().networkProvider.lazyHolder.value.getSystemService(WindowManager::class.java)
                    var dimensions = ""
                    if (windowManager != null) {
                        val defaultDisplay = windowManager.defaultDisplay
                        dimensions = if (defaultDisplay == null) {
                            ""
                        } else {
                            "${defaultDisplay.width}" + "#" + "${defaultDisplay.height}"
                        }
                    }
                    text.append(dimensions)
                    text.append("}")
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
                text.append("}")
                text.append("hardware{").append(Build.HARDWARE).append("}")
                text.append("host{").append(Build.HOST).append("}")
                text.append("id{").append(Build.ID).append("}")
                text.append("radio{").append(Build.getRadioVersion()).append("}")
                // These four properties are written only when appendSystemProperty finds a
                // non-empty value, so any or all of them may be absent.
                appendSystemProperty("ro.csc.country_code", text)
                appendSystemProperty("ro.csc.countryiso_code", text)
                appendSystemProperty("ro.csc.sales_code", text)
                appendSystemProperty("ro.csc.omcnw_code", text)
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            text.append("}")

            // Collect android build raw information
            text.append("android.os.build{")
            try {
                text.append("codename{").append(Build.VERSION.CODENAME).append("}")
                text.append("sdk_int{").append(Build.VERSION.SDK_INT).append("}")
                text.append("incremental{").append(Build.VERSION.INCREMENTAL).append("}")
                text.append("release{").append(Build.VERSION.RELEASE).append("}")
                // root is the text form of the boolean from CorePrefs.isDeviceRooted().
                text.append("root{").append(CorePrefs.isDeviceRooted()).append("}")
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            text.append("}")

            // Collect information about the current locale
            text.append("locale{")
            try {
                // The locale is read from the app context's configuration. Both the raw codes and
                // the display names are recorded, and the display names are rendered in the
                // device's default display language.
                val currentLocale = SdkCore.instance!!.context.getResources().getConfiguration().locale
                text.append("current{").append(currentLocale.toString()).append("}")
                text.append("country{").append(currentLocale.country).append("}")
                text.append("lang{").append(currentLocale.language).append("}")
                text.append("countryDisp{").append(currentLocale.displayCountry).append("}")
                text.append("langDisp{").append(currentLocale.displayLanguage).append("}")
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            // Two braces are needed here: one closes the locale section and the other the h{ block
            // opened at the start.
            return text.append("}").append("}").toString()
        }

        /**
         * Writes pwrSaveMode as the location power-save mode, or -1 when no PowerManager is
         * available. On API 34 and above it also writes whether the app is exempt from low power
         * standby and whether it is allowed in it. Both default to false when the power manager is
         * missing.
         */
        @JvmStatic
        fun appendPowerSaveState(`object`: JsonObject) {
            val phoneProvider = ServiceLocator.getPhoneProvider()
            val pwm = (phoneProvider as PowerStateProvider).getPowerManager()
            val locationPowerSaveMode = pwm?.locationPowerSaveMode ?: -1

            `object`.putInt("pwrSaveMode", locationPowerSaveMode)

            // The outer check uses Accessors.getSdkVersion while the inner ones read
            // Build.VERSION.SDK_INT, so both must report 34 or more for real values to be read.
            if (Accessors.getSdkVersion() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val stateProvider = phoneProvider as PowerStateProvider
                val sdkInt = Build.VERSION.SDK_INT
                var result = false
                if (sdkInt >= 34) {
                    val manager = stateProvider.getPowerManager()
                    if (manager != null) {
                        result = manager.isExemptFromLowPowerStandby
                    }
                }
                `object`.putBoolean("exemptFrLowPwrStandby", result)

                var isAllowedInLowPowerStandby = false
                if (sdkInt >= 34) {
                    val manager = stateProvider.getPowerManager()
                    if (manager != null) {
                        isAllowedInLowPowerStandby = PowerStandbyChecker.isLowPowerStandbyAllowed(manager)
                    }
                }
                `object`.putBoolean("allowedInLowPwrStandby", isAllowedInLowPowerStandby)
            }
        }

        /**
         * Appends key{value} for a system property only when DeviceInfo.IS_SAMSUNG is true and the
         * property has a non-empty value; otherwise nothing is written.
         */
        @JvmStatic
        fun appendSystemProperty(key: String, text: StringBuilder) {
            var value: String? = null
            if (DeviceInfo.IS_SAMSUNG) {
                value = SystemProps.get(key)
            }
            if (value != null && value.isNotEmpty()) {
                text.append(key).append("{").append(value).append("}")
            }
        }

        /**
         * Runs "dumpsys usagestats" and copies the daily sections from minTime's day up to, but
         * not including, today into an AppUse{v{1}m{...}} block with braces escaped. The copy is
         * capped near 20000 characters, and nothing is written if no lines were kept.
         */
        @JvmStatic
        fun appendAppUsage(text: StringBuilder, minTime: Long) {
            val appUseTxt = StringBuilder()
            var reader: BufferedReader? = null
            try {
                // dates are compared as yyyyMMdd integers
                val today = GregorianCalendar()
                // For example, the 5th of March of year Y becomes Y*10000 + 305; the +1 is needed
                // because Calendar months start at zero.
                val todayDate = 10000 * today[Calendar.YEAR] + 100 * (today[Calendar.MONTH] + 1) + today[Calendar.DATE]

                // This fixed floor is used when minTime is not positive; a positive minTime
                // replaces it with the value for that day.
                var entryMinDate = 20110800
                if (minTime > 0) {
                    val cal = GregorianCalendar()
                    cal.time = Date(minTime)
                    entryMinDate = 10000 * cal[Calendar.YEAR] + 100 * (cal[Calendar.MONTH] + 1) + cal[Calendar.DATE]
                }
                // If the earliest wanted day is today or later, there is no finished day to
                // report, so the command is never run.
                if (entryMinDate >= todayDate) return

                val p = Runtime.getRuntime().exec(arrayOf("dumpsys", "usagestats"))
                reader = BufferedReader(InputStreamReader(p.inputStream))

                var append = false
                var line = reader.readLine()
                while (line != null) {
                    if (line.startsWith("Date")) {
                        // A header line has its first five characters dropped and the rest parsed
                        // as the day number. A header that does not parse throws, which ends the
                        // loop and is logged, but the lines already gathered are still written.
                        val entryDate = line.substring(5).trim().toInt()
                        // Each Date header switches copying on or off for the lines under it. Only
                        // days in the range from entryMinDate up to but excluding todayDate are
                        // kept, and the header itself is kept for those days.
                        append = entryDate >= entryMinDate && entryDate < todayDate
                        if (append) appUseTxt.append(line).append("\n")
                    } else {
                        // The 20000 limit is checked before each append, so the text can exceed it
                        // by one line. Lines indented by three spaces are dropped unless they
                        // contain "com.tm.", while all other lines of a kept day are copied.
                        if (append && appUseTxt.length < 20000) {
                            if (!line.startsWith("   ") || line.contains("com.tm.")) {
                                appUseTxt.append(line).append("\n")
                            }
                        }
                    }
                    line = reader.readLine()
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            } finally {
                // The reader is closed in finally whether the loop ends normally or by an
                // exception.
                BinaryUtils.closeQuietly(reader)
            }

            if (appUseTxt.isNotEmpty()) {
                text.append("AppUse{v{1}m{")
                text.append(escapeBraces(appUseTxt.toString()))
                text.append("}}")
            }
        }

        /**
         * Appends package identity fields: pckN, vnc as versionName#versionCode, then mSDK, tSDK
         * and cSDK when set, uid, uidN, shUID, and carrier services on API 23+. A failure stops at
         * that point and is logged, leaving the fields already written in place.
         */
        @JvmStatic
        fun appendPackageInfo(plBuilder: StringBuilder, aDetails: PackageDetails) {
            try {
                plBuilder.append("pckN{")
                    .append(aDetails.packageName)
                    .append("}")

                plBuilder.append("vnc{")
                    .append(aDetails.versionName)
                    .append("#")
                    .append(aDetails.versionCode)
                    .append("}")

                // The package entry is looked up with GET_META_DATA to read its uid and SDK
                // levels.
                val res = (ServiceLocator.getTelephonyServices() as PackageLookup).getCellEntry(
                    PackageManager.GET_META_DATA,
                    aDetails.packageName
                )

                val appUid = res.uid
                val minSdkVersion = res.minSdkVersion
                // minSdkVersion must be positive to be written, while the target and compile
                // versions only need to be non-zero.
                if (minSdkVersion > 0) {
                    plBuilder.append("mSDK{")
                        .append(minSdkVersion)
                        .append("}")
                }
                val targetSdkVersion = res.targetSdkVersion
                if (targetSdkVersion != 0) {
                    plBuilder.append("tSDK{")
                        .append(targetSdkVersion)
                        .append("}")
                }
                val compileSdkVersion = res.compileSdkVersion
                if (compileSdkVersion != 0) {
                    plBuilder.append("cSDK{")
                        .append(compileSdkVersion)
                        .append("}")
                }
                plBuilder.append("uid{")
                    .append(appUid)
                    .append("}")
                val cellName: String = (ServiceLocator.getTelephonyServices() as PackageLookup).getCellName(appUid)
                // uidN is written only when the name looked up for the uid differs from the
                // package name, and it is escaped because it is free text.
                if (cellName != aDetails.packageName) {
                    plBuilder.append("uidN{")
                        .append(escapeBraces(cellName))
                        .append("}")
                }
                plBuilder.append("shUID{")
                    .append(escapeBraces(aDetails.sharedUserId))
                    .append("}")

                if (Accessors.getSdkVersion() >= Build.VERSION_CODES.M) {
                    // The carrier-services JsonObject is appended through its string form and is
                    // only built from API 23 (M).
                    plBuilder.append(describeCarrierServices(aDetails))
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }

        /**
         * Writes the main body of the report: app and library versions, package info, component
         * versions, autotest state, timestamps and connection state. When sendFullInfo is set it
         * adds consent- and config-gated device identifiers plus telephony and network settings.
         * It then always tries location, location settings, Wi-Fi, sys, profile, cell, limits,
         * tasks and the runtime snapshot. It returns immediately when no config is loaded.
         */
        @JvmStatic
        fun appendFullReport(text: StringBuilder, sendFullInfo: Boolean, currentDate: Date?) {
            // Without a config nothing is appended here, so h{ then holds only what buildReport
            // adds itself.
            val config = SdkCore.getConfig() ?: return

            // Collect basic application resp. package information
            text.append("na{").append(SdkCore.instance?.appInfo?.appLabel ?: "").append("}")
            text.append("np{").append(SdkCore.getPackageVersion()).append("}")
            text.append("cfgt{").append(if (config.getBoolean("core.config.isproduction", false)) 1 else 0).append("}")
            var schemeId = SdkCore.getLastVersionCode()
            // version codes outside 0..4096 are replaced by 4096 before the base offset is added
            if (schemeId < 0 || schemeId > 4096) {
                schemeId = 4096
            }
            // With the offset, a code of 120 gives 14716024 and an out-of-range code such as -3 or
            // 5000 gives 14720000. The value is saved through CorePrefs.setScemeId before being
            // reported as aid.
            schemeId += 14715904

            CorePrefs.setScemeId(schemeId)
            text.append("aid{").append(schemeId).append("}")
            text.append("v{").append("11.0.0").append("}")
            text.append("vc{").append(SdkCore.getLastVersionCode()).append("}")
            text.append("vn{").append("CoreLib").append("}")
            text.append("mfv{").append(SdkCore.instance?.appInfo?.versionName ?: "").append("}")
            text.append("mfvc{").append(SdkCore.instance?.appInfo?.versionCode ?: 0).append("}")
            text.append("libv{").append("11.0.0").append("}")
            text.append("libvc{").append(2122).append("}")
            text.append("libid{").append("11.0.0-20241122-140538_3bbaa3").append("}")

            try {
                // The package entry is looked up by the value of getPackageVersion. If that value
                // is null, the !! throws before pi{ is opened, so the whole pi section is skipped
                // and the error is logged.
                val detPkg = (ServiceLocator.getTelephonyServices() as PackageLookup).findCellByKey(SdkCore.getPackageVersion()!!)
                text.append("pi{")
                appendPackageInfo(text, detPkg)
                text.append("}")
            } catch (e: Exception) {
                SdkCore.logException(e)
            }

            if (NetPerformComponent.EMPTY_STRING.isNotEmpty() || NetPerformComponent.INVALID_INT != -1) {
                try {
                    val categoryData = JsonObject()
                    val networkperformData = JsonObject()
                    networkperformData.put(NetPerformComponent.EMPTY_STRING, "vn")
                    networkperformData.putInt("vc", NetPerformComponent.INVALID_INT)
                    categoryData.put(networkperformData, "npcomp")
                    text.append(categoryData)
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
            }

            // add autotest indicator
            appendAutoTest(text)

            // t1 uses TimeUtils' offset format and t1s the 14-digit timestampFormat. t1tz and t1dl
            // report the default time zone id and whether daylight time applies at
            // DeviceUtils.getCurrentDate.
            text.append("t1{").append(if (currentDate == null) "null" else TimeUtils.formatTimestampWithOffset(currentDate.time)).append("}")
            // currentDate may be null here. Like "t1", "t1s" then holds the text "null".
            text.append("t1s{").append(if (currentDate == null) "null" else timestampFormat.format(currentDate)).append("}")
            text.append("t1tz{").append(GregorianCalendar().timeZone.id).append("}")
            val value = if (GregorianCalendar().timeZone.inDaylightTime(DeviceUtils.getCurrentDate())) "1" else "0"
            text.append("t1dl{").append(value).append("}")

            try {
                // The connection state appends its own fields first. If it is null, the throw also
                // skips SimCSBound, because both share this try.
                SdkCore.getConnectionState()!!.appendTo(text)

                val categoryData = JsonObject()
                val simServicesBound = if (NetPerformService.isCarrierServiceBound) 1 else 0
                categoryData.putInt("SimCSBound", simServicesBound)
                // The binding timestamps are only written when the carrier service is bound.
                if (simServicesBound != 0) {
                    categoryData.putTimestamp(NetPerformService.bindingInitTs, "bindInitTs")
                    categoryData.putTimestamp(NetPerformService.bindingFinishedTs, "bindFinishedTs")
                }
                text.append(categoryData)
            } catch (e: Exception) {
                SdkCore.logException(e)
            }

            // Everything in this branch depends on sendFullInfo, which buildReport passes as
            // isExtended.
            if (sendFullInfo) {
                var telephonyProvider: TelephonyProvider? = null
                var imeiOrMeid: String? = null

                try {
                    telephonyProvider = ServiceLocator.getCellProvider()
                    // The USER_ONLY consent entry decides which identifiers may be sent: hasY1,
                    // hasY2 and hasY3 each unlock one field. A null entry unlocks none, though y1
                    // and kdev can still be enabled by the core.flag.key_y1 config.
                    val anonymisationConsent = SdkCore.instance!!.userRules
                        ?.findByCategory(AnonymisationConsent.ConsentCategory.USER_ONLY)

                    // Retrieve TAC (type allocation code)
                    val tac = (telephonyProvider as TelephonyManagerWrapper).getTypeAllocationCode(0)
                    // An empty type allocation code is not written.
                    if (tac.length > 0) {
                        text.append("tac{").append(tac).append("}")
                    }

                    // Subscriber-derived ids need device-id access. Without it, y2range, y1 and y2
                    // are all skipped and imeiOrMeid stays null, which later lets y4 report the
                    // serial number.
                    if (SdkCore.getConnectionState()!!.hasDeviceIdAccess()) {
                        val radioInfo = SdkCore.instance!!.getRadioInfo()
                        if (radioInfo != null && radioInfo.dualSimEnabled) {
                            // On dual-SIM devices the truncated subscriber id is reported
                            // separately for the voice and data providers; otherwise a single
                            // y2range value comes from the main cell provider.
                            text.append("y2rangeVoiceSim{").append(trimLastSixChars(ServiceLocator.getVoiceDomainProvider())).append("}")
                            text.append("y2rangeDataSim{").append(trimLastSixChars(ServiceLocator.getDataDomainProvider())).append("}")
                        } else {
                            text.append("y2range{").append(trimLastSixChars(telephonyProvider)).append("}")
                        }
                        // imeiOrMeid is kept even when "y1" is not emitted, because the "y4" serial
                        // fallback below depends on it.
                        imeiOrMeid = telephonyProvider.getImeiOrMeid()
                        // y1 is sent when consent grants hasY1 or when the core.flag.key_y1 config
                        // forces it.
                        if ((anonymisationConsent != null && anonymisationConsent.hasY1) || config.getBoolean("core.flag.key_y1", false)) {
                            text.append("y1{").append(imeiOrMeid).append("}")
                        }
                        // y2 carries the full subscriber id rather than the truncated y2range and
                        // needs hasY2; with dual SIM it is again split into voice and data values.
                        if (anonymisationConsent != null && anonymisationConsent.hasY2) {
                            if (radioInfo != null && radioInfo.dualSimEnabled) {
                                text.append("y2VoiceSim{").append((ServiceLocator.getVoiceDomainProvider() as TelephonyManagerWrapper).getSubscriberId()).append("}")
                                text.append("y2DataSim{").append((ServiceLocator.getDataDomainProvider() as TelephonyManagerWrapper).getSubscriberId()).append("}")
                            } else {
                                text.append("y2{").append(telephonyProvider.getSubscriberId()).append("}")
                            }
                        }
                    }
                    // y3 is the consent's extra text, trimmed of leading and trailing characters
                    // up to space and Base64-encoded without line breaks; blank text is skipped.
                    if (anonymisationConsent != null && anonymisationConsent.hasY3) {
                        val extra = anonymisationConsent.extra
                        if (extra != null) {
                            // check for an empty string
                            if (extra.trim { it <= ' ' }.isNotEmpty()) {
                                text.append("y3{").append(Base64.encodeToString(extra.trim { it <= ' ' }.toByteArray(), Base64.NO_WRAP)).append("}")
                            }
                        }
                    }
                    // The push identifiers are added last in this block, so a failure earlier in
                    // the block skips them.
                    appendUaIdentifiers(text)
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }

                try {
                    // kdev follows the same key_y1 config flag that can force y1.
                    if (config.getBoolean("core.flag.key_y1", false)) {
                        val keyId = CryptoUtils.getKeyId()
                        if (keyId != null) {
                            text.append("kdev{").append(keyId).append("}")
                        }
                    }
                    // a fixed id is reported while user ids are disabled
                    val randomId1 = if (SdkCore.getFeatureFlags()!!.userIdEnabled) {
                        DeviceIdentity.getOrCreateRandomId("KEY_RANDOM_ID_1")
                    } else {
                        "0000000000000001"
                    }
                    if (randomId1 != null) {
                        text.append("krnd{").append(randomId1).append("}")
                    }
                    // kprefixrnd1 comes straight from DeviceIdentity.randomId, without the
                    // userIdEnabled check used for krnd and kprefixrnd2.
                    val prefixId1 = DeviceIdentity.randomId
                    if (prefixId1 != null) {
                        text.append("kprefixrnd1{").append(prefixId1).append("}")
                    }
                    val prefixId2 = if (SdkCore.getFeatureFlags()!!.userIdEnabled) {
                        DeviceIdentity.getOrCreateRandomId("KEY_RANDOM_ID_3")
                    } else {
                        "0000000000000001"
                    }
                    if (prefixId2 != null) {
                        text.append("kprefixrnd2{").append(prefixId2).append("}")
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }

                try {
                    // The serial number is reported only when imeiOrMeid is missing or no longer
                    // than five characters.
                    if (imeiOrMeid == null || imeiOrMeid.length <= 5) {
                        // The serial is read from the ro.serialno property and written only when
                        // non-empty.
                        val serial = SystemProps.get("ro.serialno")
                        if (serial != null && serial.isNotEmpty()) {
                            text.append("y4{").append(serial).append("}")
                        }
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }

                try {
                    val usageProvider = ServiceLocator.getUsageProvider() as WifiProvider
                    val trafficSource = usageProvider.trafficSource
                    // A missing traffic source or MAC address yields an empty string, and y5 is
                    // then left out.
                    val macAddress = trafficSource?.macAddress ?: ""
                    if (macAddress.isNotEmpty()) {
                        // add the MAC address if available
                        text.append("y5{").append(macAddress).append("}")
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }

                try {
                    // If this throws, the method returns, so none of the later network, location,
                    // Wi-Fi, sys or profile sections are written.
                    text.append("lzUrls{").append(buildLzUrls(config)).append("}")
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    return
                }

                try {
                    // sv is written only with device-id access. A missing TelephonyManager leaves
                    // softwareVersion null, which StringBuilder appends as the text "null".
                    if (SdkCore.getConnectionState()!!.hasDeviceIdAccess()) {
                        text.append("sv{")
                        val telephonyServices = telephonyProvider as TelephonyManagerWrapper
                        var softwareVersion: String? = ""
                        if (SdkCore.getConnectionState()!!.hasDeviceIdAccess() || SdkCore.getConnectionState()!!.hasPhoneStatePermission()) {
                            val telephonyManager = telephonyServices.telephonyManager
                            softwareVersion = if (telephonyManager != null) {
                                telephonyManager.getDeviceSoftwareVersion()
                            } else {
                                null
                            }
                        }
                        text.append(softwareVersion).append("}")
                    }

                    text.append("PhoneType{")
                    // PhoneType defaults to 0 when no TelephonyManager is available.
                    var phoneType = 0
                    val tm = (telephonyProvider as TelephonyManagerWrapper).telephonyManager
                    if (tm != null) {
                        phoneType = tm.phoneType
                    }
                    text.append(phoneType).append("}")

                    // Premium capability data is added only on API 34+ and only with phone-state
                    // permission.
                    if (Accessors.isApiLevelAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) && SdkCore.getConnectionState()!!.hasPhoneStatePermission()) {
                        appendPremiumCapability(text)
                    }

                    // The raw global setting is written as is; a missing setting appears as the
                    // text "null".
                    val prefNetwork = Settings.Global.getString(
                        SdkCore.instance!!.context.getContentResolver(),
                        "preferred_network_mode"
                    )
                    text.append("NwSetting{").append(prefNetwork).append("}")

                    // rE is written only for a definite enabled or disabled roaming state; any
                    // other state leaves it out.
                    val roaming = NetworkUtils.getDataRoamingState()
                    if (roaming === NetworkUtils.RoamingState.ENABLED) {
                        text.append("rE{1}")
                    } else if (roaming === NetworkUtils.RoamingState.DISABLED) {
                        text.append("rE{0}")
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }

                // Opening and closing NwInfo sit in separate try blocks, so the brace pair stays
                // matched even when the body below throws.
                try {
                    text.append("NwInfo{")
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    return
                }

                try {
                    val connectivityProvider = ServiceLocator.getConnectivityProvider() as ConnectivityProvider
                    // Type, Subtype and Connected are written only when the provider has a
                    // NetworkInfo, while the DNS addresses below are appended either way.
                    val networkInfo = connectivityProvider.getNetworkInfo()

                    if (networkInfo != null) {
                        text.append("Type{").append(networkInfo.type).append("}")
                        text.append("Subtype{").append(networkInfo.subtype).append("}")
                        text.append("Connected{").append(networkInfo.isConnected).append("}")
                    }
                    DnsServers.appendDnsIps(text)

                    // DataSaverMode and IsMetered need API 24 (N) and a current screen state.
                    // IsMetered is "1" when NetworkStatusTracker.isDataSaverEnabled reports true.
                    if (Accessors.getSdkVersion() >= Build.VERSION_CODES.N) {
                        val screenState = SdkCore.instance!!.coreState?.screenState
                        if (screenState != null) {
                            text.append("DataSaverMode{").append(screenState.status.value).append("}")
                            val dataSaverEnabled = if (NetworkStatusTracker.isDataSaverEnabled()) "1" else "0"
                            text.append("IsMetered{").append(dataSaverEnabled).append("}")
                        }
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }

                try {
                    text.append("}")
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    return
                }
            }

            try {
                text.append("Location{")
            } catch (e: Exception) {
                SdkCore.logException(e)
                return
            }
            try {
                // provide the best last known location info
                val loc = LocationUtils.getBestLastKnownLocation()
                if (loc != null) {
                    text.append("lat{").append(loc.latitude).append("}")
                    text.append("lng{").append(loc.longitude).append("}")
                    text.append("alt{").append(loc.altitude).append("}")
                    text.append("date{").append(loc.time).append("}")
                    text.append("provider{").append(loc.provider).append("}")
                    text.append("acc{").append(loc.accuracy).append("}")
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            try {
                text.append("}")
                text.append("locationSettings{")
            } catch (e: Exception) {
                SdkCore.logException(e)
                return
            }
            try {
                // Provide the status of location info providers (i.e. satellite, wifi, ...)
                val locationHelper = ServiceLocator.getInstance().simProvider
                val cd = JsonObject()
                for (name in locationHelper.getScanResults()) {
                    val provider = JsonObject()
                    provider.put(name, "provider")
                    provider.putBoolean("enabled", locationHelper.isConnectedTo(name))
                    cd.put(provider, "e")
                }
                // The power-save fields are added to the same object on API 28 and above.
                if (ServiceLocator.isApi28OrHigher()) {
                    appendPowerSaveState(cd)
                }
                text.append(cd)
            } catch (e: Exception) {
                SdkCore.logException(e)
            }

            // This closes locationSettings, adds the object from getWifiInfo and opens sys. A
            // throw here returns, so no later section is written.
            try {
                text.append("}")
                text.append(getWifiInfo())
                text.append("sys{")
            } catch (e: Exception) {
                SdkCore.logException(e)
                return
            }
            try {
                // uptime divides DeviceUtils' elapsed realtime by 1000, and waketime does the same
                // with SystemClock.uptimeMillis, which does not advance during deep sleep. Integer
                // division drops the remainder, so 7,200,999 ms gives 7200.
                text.append("uptime{").append(DeviceUtils.getElapsedRealtime() / 1000).append("}")
                text.append("waketime{").append(SystemClock.uptimeMillis() / 1000).append("}")
                // The storage figures need the user-storage feature flag.
                if (SdkCore.getFeatureFlags()!!.isUserStorageEnabled()) {
                    appendStorageInfo(text)
                }
                // PrefsInitTs formats the preference file's init timestamp with TimeUtils' offset
                // format.
                text.append("PrefsInitTs{").append(TimeUtils.formatTimestampWithOffset(Date(CorePrefs.getPrefFileInitTs()).time)).append("}")
            } catch (e: Exception) {
                SdkCore.logException(e)
            }

            try {
                text.append("}")
                text.append("profile{")
                // The profile section combines memory values from appendDeviceProfile with app
                // storage sizes; a throw in either one returns from the method.
                appendDeviceProfile(text)
                appendStorageSizes(text)
                text.append("}")
            } catch (e: Exception) {
                SdkCore.logException(e)
                return
            }

            try {
                text.append(SdkCore.instance!!.lastCellInfo.toLogString())
            } catch (e: Exception) {
                SdkCore.logException(e)
            }

            try {
                appendDataLimits(text)

                val sdk = SdkCore.instance!!

                // The task dispatcher, user rules, radio info and monitor store each append their
                // own state; null user rules, radio info or monitor store are skipped.
                sdk.taskDispatcher.appendTasksTo(text)
                val userRules = sdk.userRules
                if (userRules != null) {
                    userRules.appendState(text)
                }

                // prcInf records the core.flag.proc config as 1 or 0, together with the ordinal of
                // DeviceUtils.getProcessInfoType().
                val procEnabled = if (SdkCore.getConfig()!!.getBoolean("core.flag.proc", false)) "1" else "0"
                val t = DeviceUtils.getProcessInfoType().ordinal.toString()
                text.append("prcInf{")
                    .append("v{1}")
                    .append("e{").append(procEnabled).append("}")
                    .append("t{").append(t).append("}")
                    .append("}")

                val radioInfo = sdk.getRadioInfo()
                if (radioInfo != null) {
                    radioInfo.appendTo(text)
                }

                val lockHelper = sdk.monitorStore
                if (lockHelper != null) {
                    lockHelper.appendState(text)
                }

                // The INIT-stage snapshot is appended last, so it ends the body before buildReport
                // adds its own sections.
                val snapshotText = SnapshotBuilder.buildSnapshot(SnapshotBuilder.Stage.INIT)
                text.append(snapshotText)
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }

        /**
         * Replaces {, } , # and | with marker strings, applying the replacements in that order;
         * null and empty input are returned unchanged.
         */
        @JvmStatic
        fun escapeSpecialChars(s: String?): String? {
            if (s == null || s.isEmpty()) {
                return s
            }
            return s.replace("{", "#\$b1\$#")
                .replace("}", "#\$b2\$#")
                .replace("#", "#\$b3\$#")
                .replace("|", "#\$b4\$#")
        }

        /**
         * Writes appSize, dataSize, cacheSize and dbSize from DeviceUtils.getAppStorageSizes;
         * nothing is written when the sizes are unavailable.
         */
        @JvmStatic
        fun appendStorageSizes(text: StringBuilder) {
            val appStorageSize = DeviceUtils.getAppStorageSizes()
            if (appStorageSize != null) {
                text.append("appSize{")
                    .append(appStorageSize.codeSize)
                    .append("}")
                text.append("dataSize{")
                    .append(appStorageSize.dataSize)
                    .append("}")
                text.append("cacheSize{")
                    .append(appStorageSize.cacheSize)
                    .append("}")
                text.append("dbSize{")
                    .append(appStorageSize.dbSize)
                    .append("}")
            }
        }

        /**
         * Writes an autotest object with the configured speedtestAuto flag and the stored opt-in
         * value. A failure, including missing feature flags, is logged and nothing is appended.
         */
        @JvmStatic
        fun appendAutoTest(text: StringBuilder) {
            try {
                val cd = JsonObject()
                val autotest = JsonObject()
                autotest.putBoolean("config", SdkCore.getFeatureFlags()!!.speedtestAuto)
                autotest.put(AutoTestPrefs.INSTANCE.hasAutoTestOptIn(), "optin")
                cd.put(autotest, "autotest")
                text.append(cd)
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }

        /**
         * Reports bonded Bluetooth devices whose lowercased names match
         * SmartWatchPatterns.namePattern, but only as a generic "smartWatch" entry, without the
         * device name. It requires Bluetooth access from the connection state, and nothing is
         * written when no device matches.
         */
        @JvmStatic
        fun appendBluetoothDevices(text: StringBuilder) {
            val sw = SmartWatchPatterns()
            val devices: MutableList<SmartWatchPatterns.BondedSmartWatchDevice> = java.util.ArrayList()

            if (SdkCore.getConnectionState()!!.hasBluetoothAccess) {
                val btAdapter = BluetoothAdapter.getDefaultAdapter()
                val btDevices = btAdapter.bondedDevices
                if (btDevices != null && btDevices.isNotEmpty()) {
                    for (device in btDevices) {
                        val name = device.name.lowercase(Locale.ROOT)
                        if (sw.namePattern.containsMatchIn(name)) {
                            val bondedDevice = SmartWatchPatterns.BondedSmartWatchDevice("smartWatch")
                            // Every match builds the same "smartWatch" entry, which is added only
                            // when the list holds no equal entry, so several watches can collapse
                            // into one.
                            if (!devices.contains(bondedDevice)) {
                                devices.add(bondedDevice)
                            }
                        }
                    }
                }
            }
            if (devices.isNotEmpty()) {
                val cd = JsonObject()
                cd.putCollection("BtDevices", "device", devices)
                text.append(cd)
            }
        }

        /**
         * Refreshes memory values with collectMemory and appends the resulting JsonObject. Without
         * a core state a new MemoryTrace is used, so the values then come from this call alone.
         */
        @JvmStatic
        fun appendDeviceProfile(text: StringBuilder) {
            val state = SdkCore.instance!!.coreState
            val profile = if (state != null) state.networkRecorder else MemoryTrace()

            // update values
            profile.collectMemory()

            val cd = JsonObject()
            profile.onResult(cd)
            text.append(cd)
        }

        /**
         * Appends a limits{v{2}...} section listing each data limit as datalimit_N{...} and each
         * voice limit as voicelimit_N{...}, with fields separated by |. Nothing is written when
         * the core state or trace queue is missing, or when both lists are null or empty.
         */
        @JvmStatic
        fun appendDataLimits(text: StringBuilder) {
            val state = SdkCore.instance!!.coreState ?: return
            val traceQueue = state.traceQueue ?: return
            // 1024 is only the initial capacity; the buffer grows as needed.
            val tempBufferSize = 1024
            val buffer = StringBuilder(tempBufferSize)

            var limit: DataLimit
            var limitlist = traceQueue.dataLimits
            if (limitlist != null && limitlist.isNotEmpty()) {
                for (l in limitlist.indices) {
                    limit = limitlist[l]
                    // For example, the first data limit appears as
                    // datalimit_0{direction|connection|roaming|period|limit|start|end}, with the
                    // enums written as ordinals and the times in TimeUtils' offset format.
                    buffer.append("datalimit_").append(l).append("{")
                    buffer.append(limit.direction.ordinal).append("|")
                    buffer.append(limit.connection.ordinal).append("|")
                    buffer.append(limit.roaming.ordinal).append("|")
                    buffer.append(limit.period.ordinal).append("|")
                    buffer.append(limit.limit).append("|")
                    buffer.append(TimeUtils.formatTimestampWithOffset(limit.startTime)).append("|")
                    buffer.append(TimeUtils.formatTimestampWithOffset(limit.endTime)).append("}")
                }
            }
            var voicelimit: VoiceLimit
            val voicelimitList = traceQueue.voiceLimits
            if (voicelimitList != null && voicelimitList.isNotEmpty()) {
                for (i in voicelimitList.indices) {
                    voicelimit = voicelimitList[i]
                    buffer.append("voicelimit_").append(i).append("{")
                    buffer.append(voicelimit.callDirection.ordinal).append("|")
                    buffer.append(voicelimit.roaming.ordinal).append("|")
                    buffer.append(voicelimit.period.ordinal).append("|")
                    buffer.append(voicelimit.limit).append("|")
                    buffer.append(TimeUtils.formatTimestampWithOffset(voicelimit.startTime)).append("|")
                    buffer.append(TimeUtils.formatTimestampWithOffset(voicelimit.endTime)).append("|")
                    val counter = voicelimit.callCounter
                    // Each voice limit ends with its call counter's two flags joined by #, after
                    // the start and end times.
                    buffer.append(counter.primaryFlag).append("#").append(counter.secondaryFlag).append("}")
                }
            }
            if (buffer.isNotEmpty()) {
                text.append("limits{")
                text.append("v{2}")
                text.append(buffer)
                text.append("}")
            }
        }

        /**
         * Writes a premiumCapability object whose LatencyPriorityPurchasable value comes from
         * isMobileDataEnabled on the cell provider.
         */
        @JvmStatic
        fun appendPremiumCapability(text: StringBuilder) {
            try {
                val telephonyServices = ServiceLocator.getCellProvider() as TelephonyManagerWrapper
                val cd = JsonObject()
                val premiumCapability = JsonObject()
                premiumCapability.putBoolean(
                    "LatencyPriorityPurchasable",
                    telephonyServices.isMobileDataEnabled()
                )
                cd.put(premiumCapability, "premiumCapability")
                text.append(cd.toString())
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }

        /**
         * Adds push-related ids, each only when non-empty and Base64-encoded without line breaks:
         * the channel id as uaChnId, the named user as uaNamUsr and the instance id as
         * fcmInstanceId. The object is appended even when all three are skipped.
         */
        @JvmStatic
        fun appendUaIdentifiers(text: StringBuilder) {
            val uaIdFields = JsonObject()

            val channelId = PushIdentityPrefs.channelId
            if (!channelId.contentEquals("")) {
                uaIdFields.put(Base64.encodeToString(channelId.toByteArray(), Base64.NO_WRAP), "uaChnId")
            }
            val namedUser = PushIdentityPrefs.namedUser
            if (!namedUser.contentEquals("")) {
                uaIdFields.put(Base64.encodeToString(namedUser.toByteArray(), Base64.NO_WRAP), "uaNamUsr")
            }
            val instanceId = PushIdentityPrefs.instanceId
            if (!instanceId.contentEquals("")) {
                uaIdFields.put(Base64.encodeToString(instanceId.toByteArray(), Base64.NO_WRAP), "fcmInstanceId")
            }
            text.append(uaIdFields)
        }

        /**
         * Writes the available, free and total byte counts and the paths for internal and external
         * storage. The internal fields are always present and are empty when the data directory is
         * missing. The external counts appear only when DeviceUtils reports external storage and
         * the directory exists, while the external path key is always written.
         */
        @JvmStatic
        fun appendStorageInfo(text: StringBuilder) {
            text.append("StorageInternalAvailable{")
            val availableDirectory = Environment.getDataDirectory()
            var intAvailable = ""
            if (availableDirectory != null && availableDirectory.exists()) {
                val fs = StatFs(availableDirectory.path)
                // The block size is widened to Long before multiplying, so large volumes do not
                // overflow Int; for example, 1,000,000 available blocks of 4096 bytes give
                // 4,096,000,000.
                val blockSize = fs.blockSize.toLong()
                intAvailable = (fs.availableBlocks * blockSize).toString()
            }
            text.append(intAvailable).append("}")
            text.append("StorageInternalFree{")
            val freeDirectory = Environment.getDataDirectory()
            var intFree = ""
            if (freeDirectory != null && freeDirectory.exists()) {
                val fs = StatFs(freeDirectory.path)
                val blockSize = fs.blockSize.toLong()
                intFree = (fs.freeBlocks * blockSize).toString()
            }
            text.append(intFree).append("}")
            text.append("StorageInternalTotal{")
            val totalDirectory = Environment.getDataDirectory()
            var intTotal = ""
            if (totalDirectory != null && totalDirectory.exists()) {
                val fs = StatFs(totalDirectory.path)
                val blockSize = fs.blockSize.toLong()
                intTotal = (fs.blockCount * blockSize).toString()
            }
            text.append(intTotal).append("}")
            var extAvailable: String? = null
            if (DeviceUtils.isExternalStorageAvailable()) {
                val externalDirectory = Environment.getExternalStorageDirectory()
                if (externalDirectory != null && externalDirectory.exists()) {
                    val fs = StatFs(externalDirectory.path)
                    val blockSize = fs.blockSize.toLong()
                    extAvailable = (fs.availableBlocks * blockSize).toString()
                }
            }
            if (extAvailable != null) {
                text.append("StorageExternalAvailable{").append(extAvailable).append("}")
            }
            var extFree: String? = null
            if (DeviceUtils.isExternalStorageAvailable()) {
                val externalDirectory = Environment.getExternalStorageDirectory()
                if (externalDirectory != null && externalDirectory.exists()) {
                    val fs = StatFs(externalDirectory.path)
                    val blockSize = fs.blockSize.toLong()
                    extFree = (fs.freeBlocks * blockSize).toString()
                }
            }
            if (extFree != null) {
                text.append("StorageExternalFree{").append(extFree).append("}")
            }
            var extTotal: String? = null
            if (DeviceUtils.isExternalStorageAvailable()) {
                val externalDirectory = Environment.getExternalStorageDirectory()
                if (externalDirectory != null && externalDirectory.exists()) {
                    val fs = StatFs(externalDirectory.path)
                    val blockSize = fs.blockSize.toLong()
                    extTotal = (fs.blockCount * blockSize).toString()
                }
            }
            if (extTotal != null) {
                text.append("StorageExternalTotal{").append(extTotal).append("}")
            }
            text.append("StorageInternalPath{")
            val internalDirectory = Environment.getDataDirectory()
            val intPath = if (internalDirectory != null && internalDirectory.exists()) internalDirectory.path else ""
            text.append(intPath).append("}")
            text.append("StorageExternalPath{")
            var extPath = ""
            if (DeviceUtils.isExternalStorageAvailable()) {
                val externalDirectory = Environment.getExternalStorageDirectory()
                if (externalDirectory != null && externalDirectory.exists()) {
                    extPath = externalDirectory.path
                }
            }
            text.append(extPath).append("}")
        }
    }

}
