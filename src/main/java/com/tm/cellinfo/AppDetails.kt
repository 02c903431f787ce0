/*
 * Builds an immutable snapshot of one installed app's label, SDK levels, uid and package name from
 * an ApplicationInfo. The factory reads the SDK fields, with minSdkVersion and compileSdkVersion
 * going through SafeInvoker gated at API levels N and S. It then resolves the label and passes
 * everything to the primary constructor.
 */
package com.tm.cellinfo

import android.content.pm.ApplicationInfo
import android.os.Build
import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore
import com.tm.util.SafeInvoker
import com.tm.util.TrafficNameResolver

class AppDetails(
        val applicationLabel : String, // getApplicationLabel
        val minSdkVersion : Int, // minSdkVersion at API24
        val targetSdkVersion : Int, // targetSdkVersion
        val compileSdkVersion : Int, // compileSdkVersion at API31
        val uid : Int, // ApplicationInfo.uid
        val packageName : String // ApplicationInfo.packageName
) {
    /**
     * Placeholder instance with empty strings and zero numbers.
     */
    constructor() : this("", 0, 0, 0, 0, "")

    companion object AppDetailsFactory {
        fun fromApplicationInfo(applicationInfo: ApplicationInfo) : AppDetails {
            val minSdkVersion = SafeInvoker.safeInvokeIfSdkAtLeast(this@AppDetailsFactory, Build.VERSION_CODES.N, -1) { applicationInfo.minSdkVersion }
            val targetSdkVersion = applicationInfo.targetSdkVersion
            val compileSdkVersion = SafeInvoker.safeInvokeIfSdkAtLeast(this@AppDetailsFactory, Build.VERSION_CODES.S, 0) { applicationInfo.compileSdkVersion }
            val uid = applicationInfo.uid
            // A uid known to TrafficNameResolver takes its name from there; otherwise the package
            // manager label is used, and a missing manager or label gives an empty string. Because
            // telephonyServices is fetched first, an exception there also yields an empty, logged
            // label, even for known uids.
            val label : String = try {
                val telephonyServices = ServiceLocator.Accessors.getInstance().telephonyServices
                if (TrafficNameResolver.isKnown(applicationInfo.uid)) {
                    TrafficNameResolver.nameOf(applicationInfo.uid)
                } else {
                    val pm = telephonyServices.getPackageManager()
                    pm?.getApplicationLabel(applicationInfo)?.toString() ?: ""
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
                ""
            }

            return AppDetails(
                    label,
                    minSdkVersion,
                    targetSdkVersion,
                    compileSdkVersion,
                    uid,
                    applicationInfo.packageName
            )
        }
    }
}
