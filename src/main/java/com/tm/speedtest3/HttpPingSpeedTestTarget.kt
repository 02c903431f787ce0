/*
 * HTTP ping target: with the custom option on it returns the configured ping URL, or a fixed
 * default resource when none is set. Otherwise it uses the inherited base URL as it is, without
 * reducing it to a host.
 */
package com.tm.speedtest3

import com.tm.speedtest.SpeedTestSettings

class HttpPingSpeedTestTarget(
	private val stConfiguration: SpeedTestSettings,
	target: SpeedTestTarget) : SpeedTestTarget(target.mccRange, target.baseUrl, target.serverCount, target.countryCode) {
	constructor() : this(SpeedTestSettings(), SpeedTestTarget())

	override fun getTargetUrl(): String {
		if (stConfiguration.getBoolean("core.st.ping.http.cust.enabled", false)) {
			return stConfiguration.getString("core.st.ping.http.url", "https://www.google.com/favicon.ico")
		}
		return super.getTargetUrl()
	}
}
