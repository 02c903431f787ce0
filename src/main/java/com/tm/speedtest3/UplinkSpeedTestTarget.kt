/*
 * Upload target whose URL follows either the custom setting or the base URL, and uploadUrl adds
 * the fixed post endpoint to that URL once, at construction. The initializer can read
 * stConfiguration because constructor properties are assigned before body initializers run.
 */
package com.tm.speedtest3

import com.tm.speedtest.SpeedTestSettings

class UplinkSpeedTestTarget(
	private val stConfiguration: SpeedTestSettings,
	target: SpeedTestTarget) : SpeedTestTarget(target.mccRange, target.baseUrl, target.serverCount, target.countryCode) {

    /**
     * Computed only once, so later setBaseUrl calls do not change it; with the custom option on
     * and no URL set, it is just the endpoint path.
     */
    val uploadUrl: String = getTargetUrl() + postEndpoint

    companion object {
		const val postEndpoint = "/testfolder/ds3jhgs7.php"
		val testFilePaths = arrayOf("/testfolder/ds3jhgs7_01.php",
				"/testfolder/ds3jhgs7_02.php",
				"/testfolder/ds3jhgs7_03.php",
				"/testfolder/ds3jhgs7_04.php")
	}

	constructor() : this(SpeedTestSettings(), SpeedTestTarget())

	override fun getTargetUrl(): String {
		if (stConfiguration.getBoolean("core.st.ul.cust.enabled", false)) {
			return stConfiguration.getString("core.st.ul.cust.url", "")
		}
		return super.getTargetUrl()
	}
}
