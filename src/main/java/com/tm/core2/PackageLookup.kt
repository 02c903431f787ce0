/*
 * Wraps the application's PackageManager to look up application info, package info and names for
 * uids, converting platform results into AppDetails and PackageDetails. Each info lookup uses the
 * flags-object overload on Android 13 (TIRAMISU) and above, and the int-flags overload below it. A
 * NameNotFoundException or a missing manager yields an empty details object instead of an error.
 */
package com.tm.core2

import android.content.pm.PackageManager
import android.os.Build
import at.galvevio.android.meina1.ui.core.MeinA1Application

import android.app.Application

import com.tm.cellinfo.AppDetails
import com.tm.cellinfo.PackageDetails
import com.tm.netapi.CellInfoLookup
import com.tm.util.TrafficNameResolver

class PackageLookup(val context: Application) : CellInfoLookup {

    /**
     * Resolved from the Application on first access, then reused.
     */
    private val packageManager = lazy { context.packageManager }

    fun getPackageManager(): PackageManager? = packageManager.value

    /**
     * For example, an uninstalled packageName makes getApplicationInfo throw
     * NameNotFoundException, so the caller gets AppDetails() rather than an exception.
     */
    override fun getCellEntry(flags: Int, packageName: String): AppDetails = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val info = getPackageManager()?.getApplicationInfo(
                packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()),
            )
            if (info != null) AppDetails.fromApplicationInfo(info) else AppDetails()
        } else {
            val info = getPackageManager()?.getApplicationInfo(packageName, flags)
            if (info != null) AppDetails.fromApplicationInfo(info) else AppDetails()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        AppDetails()
    }

    override fun getCellName(uid: Int): String {
        // Uids that TrafficNameResolver recognises never reach the PackageManager; other uids go
        // to getNameForUid, and the result is an empty string when the manager or the name is
        // null.
        if (TrafficNameResolver.isKnown(uid)) {
            return TrafficNameResolver.nameOf(uid)
        }
        return getPackageManager()?.getNameForUid(uid) ?: ""
    }

    /**
     * Requests only GET_META_DATA, so the same empty-on-failure behaviour of
     * getPackageInfoWithFlags applies.
     */
    override fun findCellByKey(packageName: String): PackageDetails =
        getPackageInfoWithFlags(PackageManager.GET_META_DATA, packageName)

    @Suppress("DEPRECATION")
    fun getPackageInfoWithFlags(flags: Int, packageName: String): PackageDetails = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val info = getPackageManager()?.getPackageInfo(
                packageName, PackageManager.PackageInfoFlags.of(flags.toLong()),
            )
            if (info != null) PackageDetails.fromPackageInfo(info) else PackageDetails()
        } else {
            val info = getPackageManager()?.getPackageInfo(packageName, flags)
            if (info != null) PackageDetails.fromPackageInfo(info) else PackageDetails()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        PackageDetails()
    }
}
