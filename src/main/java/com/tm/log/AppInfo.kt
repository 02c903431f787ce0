package com.tm.log

/**
 * Contains app metadata (name, version, etc.).
 **/

class AppInfo(
    @JvmField val versionName: String,
    @JvmField val versionCode: Int,
    val appLabel: String,
    val packageName: String
) {

    /**
     * An empty companion lets companion extension members be declared for this class.
     */
    companion object

}
