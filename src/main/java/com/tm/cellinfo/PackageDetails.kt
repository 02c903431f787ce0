/*
 * Copies the fields of a PackageInfo into a non-null value object, replacing each absent value
 * with an empty string, zero or an empty list so callers never see null.
 */
package com.tm.cellinfo

import android.content.pm.PackageInfo

class PackageDetails(
        val uid: Int, // pi.applicationInfo.uid
        @JvmField val versionCode: Int, // pi.versionCode
        @JvmField val packageName: String, // pi.packageName
        val versionName: String, // pi.versionName
        val sharedUserId: String, // pi.sharedUserId
        /** List of services in the order of pi.services, each as "permission" to "name" */
        val serviceInfos: List<StringPair>, // pi.services
        @JvmField val requestedPermissions: List<String> // pi.requestedPermissions
) {
    /**
     * Empty instance matching the defaults the factory uses for missing data.
     */
    constructor() : this(0, 0, "", "", "", emptyList(), emptyList())

    companion object PackageDetailsFactory {
        fun fromPackageInfo(pi : PackageInfo) : PackageDetails {
            val uid = pi.applicationInfo?.uid ?: 0
            val versionCode = pi.versionCode
            val packageName = pi.packageName ?: ""
            val versionName = pi.versionName ?: ""
            val sharedUserId = pi.sharedUserId ?: ""
            // Each service keeps its position in pi.services; a service with no permission or no
            // name gets an empty string in that slot, so an unprotected service becomes
            // StringPair("", name).
            val services = pi.services?.map { serviceInfo -> StringPair(serviceInfo.permission ?: "", serviceInfo.name ?: "") } ?: emptyList()
            val permissions = pi.requestedPermissions?.toList() ?: emptyList()

            return PackageDetails(
                    uid,
                    versionCode,
                    packageName,
                    versionName,
                    sharedUserId,
                    services,
                    permissions
            )
        }
    }
}
