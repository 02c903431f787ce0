/*
 * Download target that returns the configured custom URL when that option is on, or an empty
 * string if no custom URL is set. Otherwise it returns the inherited base URL unchanged.
 */
package com.tm.speedtest3

import com.tm.speedtest.SpeedTestSettings

class DownlinkSpeedTestTarget(
	private val stConfiguration: SpeedTestSettings,
	target: SpeedTestTarget
): SpeedTestTarget(target.mccRange, target.baseUrl, target.serverCount, target.countryCode) {
	constructor(): this(SpeedTestSettings(), SpeedTestTarget())

	override fun getTargetUrl(): String {
		if (stConfiguration.getBoolean("core.st.dl.cust.enabled", false)) {
			return stConfiguration.getString("core.st.dl.cust.url", "")
		}
		return super.getTargetUrl()
	}

}
