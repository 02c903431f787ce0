package com.tm.consent

import android.app.AppOpsManager
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.tm.core2.ServiceLocator

/**
 * Grant state of the runtime permissions and special accesses the library works with, read from
 * the host application.
 */
class PermissionState(@JvmField val application: Application) {

    /** Granted usage-stats app op ("android:get_usage_stats"). */
    var usageStatsAllowed: Boolean = false
        private set

    /** PACKAGE_USAGE_STATS requested in the manifest. */
    var packageUsageStatsGranted: Boolean = false
        private set

    /** READ_NETWORK_USAGE_HISTORY granted, or the usage-stats app op standing in for it. */
    var networkUsageHistoryGranted: Boolean = false
        private set

    /** Fine or coarse location granted. */
    val locationAccessGranted: Boolean
        get() = hasFineLocation() || hasCoarseLocation()

    val hasBluetoothAccess: Boolean
        get() = if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.S) {
            isGranted("android.permission.BLUETOOTH_CONNECT")
        } else {
            isGranted("android.permission.BLUETOOTH")
        }

    /** PACKAGE_USAGE_STATS declared in the manifest. */
    val hasUsageStatsPermissionDeclared: Boolean
        get() = isDeclared("android.permission.PACKAGE_USAGE_STATS")

    /** The usage-access settings screen can be reached for this app. */
    val hasUsageAccessDeclared: Boolean
        get() = application.packageManager.queryIntentActivities(
            android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), 0
        ).isNotEmpty()

    /**
     * Permissions the library needs. On API 29 background location is asked together with the
     * others; later levels grant it separately.
     */
    val permissionList: List<String>
        get() {
            val list = arrayListOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE"
            )
            if (ServiceLocator.getSdkVersion() == Build.VERSION_CODES.Q) {
                list.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
            return list
        }

    /** Required permissions not granted; empty when all are. */
    val missingPermissions: List<String>
        get() = permissionList.filter { !isGranted(it) }

    init {
        update()
    }

    /**
     * Reads the special accesses again.
     */
    fun update() {
        usageStatsAllowed = isAppOpAllowed(false)
        packageUsageStatsGranted = hasUsageStatsPermissionDeclared
        networkUsageHistoryGranted =
            isGranted("android.permission.READ_NETWORK_USAGE_HISTORY") || usageStatsAllowed
    }

    fun checkRequiredPermissions(): Boolean = missingPermissions.isEmpty()

    fun hasFineLocation(): Boolean = isGranted("android.permission.ACCESS_FINE_LOCATION")

    fun hasCoarseLocation(): Boolean = isGranted("android.permission.ACCESS_COARSE_LOCATION")

    /** Below API 29 foreground location also covers the background. */
    fun hasBackgroundLocation(): Boolean =
        if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.Q) {
            isGranted("android.permission.ACCESS_BACKGROUND_LOCATION")
        } else {
            locationAccessGranted
        }

    /** Location usable at any time: foreground location together with background location. */
    fun hasLocationPermission(): Boolean = locationAccessGranted && hasBackgroundLocation()

    fun hasPhoneStatePermission(): Boolean = isGranted("android.permission.READ_PHONE_STATE")

    /** READ_BASIC_PHONE_STATE exists from API 33 on. */
    fun hasBasicPhoneStatePermission(): Boolean =
        ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.TIRAMISU && isGranted("android.permission.READ_BASIC_PHONE_STATE")

    /** Device identifiers need READ_PHONE_STATE below API 29 and a privileged grant from then on. */
    fun hasDeviceIdAccess(): Boolean =
        if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.Q) {
            isGranted("android.permission.READ_PRIVILEGED_PHONE_STATE")
        } else {
            hasPhoneStatePermission()
        }

    fun hasUsageStatsAccess(): Boolean = isAppOpAllowed(false)

    /**
     * Whether the usage-stats app op is allowed for this app. With useDefault, MODE_DEFAULT counts
     * as allowed when PACKAGE_USAGE_STATS is granted.
     */
    fun isAppOpAllowed(useDefault: Boolean): Boolean {
        if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
            return false
        }
        return try {
            val appOps = application.getSystemService("appops") as AppOpsManager
            @Suppress("DEPRECATION")
            val mode = appOps.checkOpNoThrow(
                "android:get_usage_stats",
                Process.myUid(),
                application.packageName
            )
            if (mode == AppOpsManager.MODE_DEFAULT && useDefault) {
                isGranted("android.permission.PACKAGE_USAGE_STATS")
            } else {
                mode == AppOpsManager.MODE_ALLOWED
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Appends the permission states to a report, one flag per entry.
     */
    fun appendTo(sb: StringBuilder) {
        sb.append("perm{")
        sb.append("fl{").append(flag(hasFineLocation())).append("}")
        sb.append("cl{").append(flag(hasCoarseLocation())).append("}")
        sb.append("bl{").append(flag(hasBackgroundLocation())).append("}")
        sb.append("ps{").append(flag(hasPhoneStatePermission())).append("}")
        sb.append("us{").append(flag(usageStatsAllowed)).append("}")
        sb.append("}")
    }

    private fun flag(value: Boolean): String = if (value) "1" else "0"

    private fun isGranted(permission: String): Boolean =
        application.checkPermission(permission, Process.myPid(), Process.myUid()) ==
            PackageManager.PERMISSION_GRANTED

    private fun isDeclared(permission: String): Boolean = try {
        val info = application.packageManager.getPackageInfo(
            application.packageName,
            PackageManager.GET_PERMISSIONS
        )
        info.requestedPermissions?.contains(permission) == true
    } catch (e: Exception) {
        false
    }
}
