/*
 * ICMP ping target that chooses either the configured ping address or the inherited base URL, and
 * then keeps only the host part.
 */
package com.tm.speedtest3

import com.tm.dns.UrlHelper
import com.tm.speedtest.SpeedTestSettings

class IcmpPingSpeedTestTarget(
	private val stConfiguration: SpeedTestSettings,
	target: SpeedTestTarget) : SpeedTestTarget(target.mccRange, target.baseUrl, target.serverCount, target.countryCode) {
	constructor() : this(SpeedTestSettings(), SpeedTestTarget())

	override fun getTargetUrl(): String {
		val rawUrl =
			if (stConfiguration.getBoolean("core.st.ping.icmp.cust.enabled", false)) {
				stConfiguration.getString("core.st.ping.icmp.url", "www.google.com")
			} else {
				super.getTargetUrl()
			}
		// Applied to both branches because ICMP addresses a host, not a URL; for example, a base
		// URL with a scheme and a path reduces to its host name.
		return UrlHelper.extractHost(rawUrl)
	}
}
