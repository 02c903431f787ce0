/*
 * Describes a speed-test server (operator code range, base URL, server count and country code) and
 * writes these, plus the resolved target URL, into a JsonObject. Subclasses override getTargetUrl,
 * and onResult calls it last, so each subclass's choice of URL appears under "targetUrl".
 */
package com.tm.speedtest3

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

open class SpeedTestTarget(val mccRange: Int, @JvmField var baseUrl: String, sc: Int, val countryCode: String) : ResultListener {
	var targetBaseUrl: String = baseUrl
	private val mccPart: Int = mccRange.div(1000)
	private val mncPart: Int = mccRange.rem(1000)
	/**
	 * A negative count becomes 0.
	 */
	var serverCount = maxOf(0, sc)

	constructor() : this(-1, "", 0, "")

	open fun getTargetUrl(): String {
		return targetBaseUrl
	}

	final override fun onResult(message: JsonObject) {
		message.put(targetBaseUrl, "baseUrl")
		message.putInt("serverCount", serverCount)
		message.put(countryCode, "cc")
		message.putInt("mccRange", mccRange)
		message.put(getTargetUrl(), "targetUrl")
	}

	fun setBaseUrl(initialUrl: String) {
		this.targetBaseUrl = initialUrl.trim { it <= ' ' }
	}

	final override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SpeedTestTarget) return false

		if (serverCount != other.serverCount) return false
		if (mccRange != other.mccRange) return false
		if (countryCode != other.countryCode) return false
		if (baseUrl != other.baseUrl) return false

		return true
	}

	final override fun hashCode(): Int {
		// With the no-argument defaults (count 0, empty strings, mccRange -1) the steps give 2,
		// then 6, then 30, then 210 - 1 = 209.
		var result = serverCount + 2
		result = 3 * result + countryCode.hashCode()
		result = 5 * result + baseUrl.hashCode()
		result = 7 * result + mccRange
		return result
	}
}
