/*
 * Collects device and app facts for the SDK and schedules wake-up alarms, reaching platform
 * services through ServiceLocator and SDK settings through SdkCore. Alarm scheduling picks the
 * most exact AlarmManager call that the API level and exact-alarm permission allow, and drops to
 * an inexact or window alarm when that fails. Storage sizes come from a reflective package-size
 * query before API 26 and from StorageStatsManager from 26 on, each combined with the size of the
 * database file. Process listings come either from running app processes or, outside a background
 * process, from running services ranked by recent usage stats. Most lookups log exceptions through
 * SdkCore and return null, false or -1 rather than throwing.
 */
package com.tm.cell

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Environment
import android.os.Process
import android.os.SystemClock
import android.os.storage.StorageManager
import android.content.pm.IPackageStatsObserver
import com.tm.core2.ActivityProcessProvider
import com.tm.core2.AlarmScheduler
import com.tm.core2.PackageLookup
import com.tm.core2.ServiceLocator
import com.tm.log.TelemetryController
import com.tm.log.SdkCore
import com.tm.util.ProcessInfo
import com.tm.util.ProcessInfo.ProcessType
import com.tm.util.AppUsageUtil
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object DeviceUtils {
    /**
     * Checked against this app's package before the reflective size query; without this grant
     * getAppStorageSizes returns null below API 26.
     */
    private val GET_PACKAGE_SIZE_PERMISSION: String = "android.permission.GET_PACKAGE_SIZE"
    /**
     * API levels compared against ServiceLocator.getSdkVersion() to choose which alarm and storage
     * calls are used.
     */
    private val MARSHMALLOW: Int = 23
    private val KITKAT: Int = 19
    private val OREO: Int = 26
    private val TIRAMISU: Int = 33

    @JvmStatic
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun getCurrentDate(): java.util.Date = java.util.Date(getCurrentTimeMillis())

    /**
     * Replaces any earlier alarm for the same PendingIntent with one that fires delay ms from now
     * in wall-clock time, so a delay of 5000 gives a trigger at now + 5000 ms; type 0 is
     * AlarmManager.RTC_WAKEUP, which wakes the device. A null PendingIntent schedules nothing.
     */
    @JvmStatic
    fun scheduleAlarm(delay: Long, pendingIntent: PendingIntent?) {
        val platformProvider = ServiceLocator.getInstance().platformProvider
        if (pendingIntent == null) {
            return
        }
        // Cancelling first leaves only the new trigger time, even when a later branch schedules
        // through scheduleWindowAlarm instead of AlarmManager.
        platformProvider.getAlarmManager()?.cancel(pendingIntent)
        try {
            val sdkVersion: Int = ServiceLocator.getSdkVersion()
            // API 33 and up: exact only when canScheduleExactAlarms allows it, otherwise a window
            // alarm; 23 to 32: exact and allowed while idle; 19 to 22: setExact. Below 19 no
            // branch matches, and control reaches the fallback.
            when {
                sdkVersion >= TIRAMISU -> {
                    // With no AlarmManager here, the method returns without scheduling anything
                    // and without reaching the fallback.
                    val am = platformProvider.getAlarmManager() ?: return
                    when {
                        am.canScheduleExactAlarms() -> {
                            platformProvider.getAlarmManager()?.setExactAndAllowWhileIdle(0, getCurrentTimeMillis() + delay, pendingIntent)
                        }
                        else -> {
                            platformProvider.scheduleWindowAlarm(pendingIntent, delay)
                        }
                    }
                    return
                }
                MARSHMALLOW <= sdkVersion && sdkVersion < TIRAMISU -> {
                    platformProvider.getAlarmManager()?.setExactAndAllowWhileIdle(0, getCurrentTimeMillis() + delay, pendingIntent)
                    return
                }
                KITKAT <= sdkVersion && sdkVersion < MARSHMALLOW -> {
                    platformProvider.getAlarmManager()?.setExact(0, getCurrentTimeMillis() + delay, pendingIntent)
                    return
                }
            }
        } catch (e: Exception) {
            // falls back to inexact scheduling below
        }
        when {
            // Reached after any exception above, or on API levels below 19; from 23 it uses
            // inexact setAndAllowWhileIdle, and otherwise it delegates to scheduleWindowAlarm.
            ServiceLocator.isApiLevelAtLeast(MARSHMALLOW) -> {
                val am = platformProvider.getAlarmManager()
                am?.setAndAllowWhileIdle(0, getCurrentTimeMillis() + delay, pendingIntent)
            }
            else -> {
                platformProvider.scheduleWindowAlarm(pendingIntent, delay)
            }
        }
    }

    /**
     * True when FLAG_DEBUGGABLE is set in the application's flags; a missing ApplicationInfo
     * yields false, and any exception is logged and also yields false.
     */
    @JvmStatic
    fun isDebuggable(context: Context): Boolean {
        return try {
            context.getApplicationContext().applicationInfo?.let { applicationInfo ->
                (applicationInfo.flags
                        and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } ?: false
        } catch (e: Exception) {
            SdkCore.logException(e);
            false;
        }
    }

    @JvmStatic
    fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Returns code, data and cache sizes plus the database file size for this app, or null when
     * the sizes cannot be read.
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun getAppStorageSizes(): AppStorageSizes? {

        if (ServiceLocator.getSdkVersion() < OREO) {

            val cpv = try {
                val context = SdkCore.instance!!.context
                when {
                    context.getPackageManager().checkPermission(GET_PACKAGE_SIZE_PERMISSION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED -> {

                        val ret = ServiceLocator.getTelephonyServices() as PackageLookup
                        val latch = CountDownLatch(1)
                        val packageVersion = SdkCore.getPackageVersion();
                        // The package name for the size query is taken from this PackageInfo,
                        // which is looked up with the SDK's package version.
                        val packageInfoWithFlags = ret.getPackageInfoWithFlags(PackageManager.GET_PERMISSIONS, packageVersion!!);
                        // hidden API, only reachable through reflection
                        val packageManager = ret.getPackageManager()!!
                        // getMethod throws NoSuchMethodException when the platform lacks the
                        // method; that is caught below and returns null without logging.
                        val method = packageManager.javaClass.getMethod(
                            "getPackageSizeInfo",
                            String::class.java, IPackageStatsObserver::class.java
                        )

                        if (method != null) {
                            // The single-slot holder and the latch are handed to StatsCallback;
                            // the query answers asynchronously, so slot 0 is read only after the
                            // wait.
                            val statsHolder = arrayOfNulls<PackageStats>(1)
                            method.invoke(
                                packageManager,
                                *arrayOf(packageInfoWithFlags.packageName,
                                    StatsCallback(statsHolder, latch)
                                )
                            );
                            // Waits at most 100 ms; if slot 0 is still null by then, the method
                            // returns null rather than blocking longer.
                            latch.await(100, TimeUnit.MILLISECONDS)

                            statsHolder[0];
                        }
                        else {
                            null;
                        }
                    }
                    else -> return null
                }
            }
            catch (e2: NoSuchMethodException) {
                return null
            }
            catch (e: Exception) {
                SdkCore.logException(e);
                null;
            }

            // A null result, from a missing permission, a timeout or a logged exception, gives
            // null rather than partial sizes.
            return when (cpv) {
                null -> null
                else -> AppStorageSizes(cpv.codeSize, cpv.dataSize, cpv.cacheSize, getDatabaseSize())
            }
        }

        val cpv = try {
            val dataProvider = ServiceLocator.getInstance().dataProvider;
            // UUID_DEFAULT selects the primary internal volume and Process.myUid() selects this
            // app, so the figures cover everything under this app's uid.
            val uuid = StorageManager.UUID_DEFAULT;
            val process = Process.myUid();
            try {
                dataProvider.storageStatsManager?.queryStatsForUid(
                    /* uuid = */ uuid,
                    /* uid = */ process
                );
            }
            catch (e: IOException) {
                // An IOException from the query yields null without logging; any other exception
                // is logged by the outer catch.
                null;
            }
        }
        catch (e: Exception) {
            SdkCore.logException(e);
            null;
        }

        // appBytes, dataBytes and cacheBytes map onto codeSize, dataSize and cacheSize.
        return when (cpv) {
            null -> null
            else -> AppStorageSizes(cpv.appBytes, cpv.dataBytes, cpv.cacheBytes, getDatabaseSize())
        }
    }

    /**
     * Size in bytes of the SDK database file named by config key core.db.name, defaulting to
     * ro_core.db. File.length() gives 0 when the file does not exist, and -1 marks an exception
     * such as a missing config or SdkCore instance.
     */
    @JvmStatic
    fun getDatabaseSize(): Long {
        return try {
            val str = SdkCore.getConfig()!!.getString("core.db.name", "ro_core.db");
            File(SdkCore.instance!!.context.getDatabasePath(str).path).length();
        }
        catch (e: Exception) {
            SdkCore.logException(e);
            -1L;
        }
    }

    @JvmStatic
    fun getAppUid(): Int {
        return try {
            // The uid comes from the cell entry returned for the SDK package version, looked up
            // with GET_META_DATA.
            val ret = ServiceLocator.getTelephonyServices() as PackageLookup
            val packageVersion = SdkCore.getPackageVersion()
            // The value returned is the entry's uid, or -1 on any failure.
            ret.getCellEntry(PackageManager.GET_META_DATA, packageVersion!!).uid;
        }
        catch (e: Exception) {
            SdkCore.logException(e);
            -1;
        }
    }

    /**
     * Inside a background process, every running app process is copied field by field into a
     * ProcessInfo. Otherwise running services stand in for processes, with one entry per uid.
     */
    @JvmStatic
    fun getRunningProcesses(): ArrayList<ProcessInfo> {
        val arrayList = arrayListOf<ProcessInfo>()
        if (SdkCore.instance!!.isBackgroundProcess) {
            return (ServiceLocator.getActivityProvider() as ActivityProcessProvider).getRunningProcesses().mapTo(
                arrayList) { info ->
                ProcessInfo().apply {
                    importance = info.importance;
                    importanceReasonCode = info.importanceReasonCode;
                    importanceReasonComponent = info.importanceReasonComponent;
                    lru = info.lru;
                    pid = info.pid;
                    pkgList = info.pkgList;
                    processName = info.processName;
                    uid = info.uid;
                }
            }
        }

        val linkedList = arrayListOf<ProcessInfo>()
        val hashMap = hashMapOf<Int, ProcessInfo>()
        // Usage stats are consulted only from API 23 on, and only when the connection state
        // reports both the usage-stats permission and its allowance.
        val connectionState = when  {
            ServiceLocator.getSdkVersion() >= MARSHMALLOW -> {
                SdkCore.getConnectionState();
            }
            else -> { null; }
        }
        val externalInfoSourceHasGrantedPermissions =
            connectionState != null && connectionState.packageUsageStatsGranted && connectionState.usageStatsAllowed

        val mostRecentPackage = when {
            externalInfoSourceHasGrantedPermissions -> {
                val currentTimeMillis = getCurrentTimeMillis();
                // The package that AppUsageUtil reports as most recent over the last 60000 ms (one
                // minute) is used to flag a matching process below.
                AppUsageUtil.getMostRecentPackage(
                    ServiceLocator.getInstance().wifiProvider.queryUsageStats(
                        3, currentTimeMillis - 60000, currentTimeMillis
                    )
                )
            }
            else -> { "" }
        }

        val activityProvider = ServiceLocator.getActivityProvider()
        // At most 200 services are requested; a null activityManager gives an empty list.
        try {
            (activityProvider as ActivityProcessProvider).activityManager?.getRunningServices(200).orEmpty()
                .forEach { service ->
                    val i = service.uid;
                    // Services carry no importance, so -1 marks them as unranked; the process name
                    // also serves as the only package entry.
                    val pi =
                        ProcessInfo().apply { importance = -1;
                                              pid = service.pid;
                                              pkgList =  arrayOf(service.process);
                                              processName = service.process;
                                              uid = service.uid }
                    // Keyed by uid, so a later service with the same uid overwrites an earlier one
                    // and each uid appears once.
                    hashMap.put(i, pi);
                }

        } catch (e: Exception) {
            // A failed service query is logged, and the method returns whatever entries were
            // collected before the failure, possibly none.
            SdkCore.logException(e)
        }
        if (!hashMap.isEmpty()) {
            // Order follows HashMap iteration, not service order; a process whose name equals the
            // most recent package gets importance 100.
            hashMap.entries.forEach { (_, processInfo) ->
            if (processInfo.processName == mostRecentPackage) {
                processInfo.importance = 100
            }

                linkedList.add(processInfo)
            }
        }

        return linkedList;
    }

    /**
     * A background process selects RUNNING_APP_PROC_INFO; otherwise config flag core.flag.proc,
     * false by default, chooses PROCESS_STATS over SIG_TRAFFIC.
     */
    @JvmStatic
    fun getProcessInfoType(): ProcessType {
        return when {
            SdkCore.instance!!.isBackgroundProcess -> {
                ProcessType.RUNNING_APP_PROC_INFO
            }
            else -> {
                when {
                    SdkCore.getConfig()!!.getBoolean("core.flag.proc", false) -> {
                        ProcessType.PROCESS_STATS
                    }
                    else -> {
                        ProcessType.SIG_TRAFFIC
                    }
                }
            }
        }
    }

    /**
     * Read-only media counts as available, so callers cannot rely on writes succeeding.
     */
    @JvmStatic
    fun isExternalStorageAvailable(): Boolean {
        val externalStorageState = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED.equals(externalStorageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(externalStorageState)
    }


    /**
     * Byte counts for one app; dbSize is -1 when getDatabaseSize failed.
     */
    class AppStorageSizes(val codeSize: Long, val dataSize: Long, val cacheSize: Long, val dbSize: Long)

}
