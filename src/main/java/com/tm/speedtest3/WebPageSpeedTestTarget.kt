/*
 * Web page test target that returns a custom URL when that option is on, and otherwise a page URL
 * built from the base URL.
 */
package com.tm.speedtest3

import com.tm.speedtest.SpeedTestSettings

class WebPageSpeedTestTarget(
	private val stConfiguration: SpeedTestSettings,
	target: SpeedTestTarget) : SpeedTestTarget(target.mccRange, target.baseUrl, target.serverCount, target.countryCode) {
	constructor(): this(SpeedTestSettings(), SpeedTestTarget())

	override fun getTargetUrl(): String {
		if (stConfiguration.getBoolean("core.st.web.cust.ea", false)) {
			return stConfiguration.getString("core.st.web.cust", "")
		}
		val webPath = targetBaseUrl
		if (webPath.isNotEmpty()) {
			val sb = StringBuilder()
			val pages = stConfiguration.getStringArray("core.st.webpages", SpeedTestSettings.defaultPages)
			val selectedPage = pages[0] // Just one
			val url = sb.append(webPath).append('/').append(selectedPage).append('/')
			return url.toString()
		}
		return ""
	}
}
