/*
 * Stores device identifiers in shared preferences. The device id is kept exactly as given. The
 * random id is made once per key and then reused.
 */
package com.tm.events

import android.text.TextUtils
import com.tm.log.SdkCore
import com.tm.util.BinaryUtils
import java.security.SecureRandom
import java.util.Random

object DeviceIdentity {

	fun getOrCreateRandomId(key: String): String {
		var rndid: String = SharedPrefs.getString(key)
		if (TextUtils.isEmpty(rndid)) {
			// When the stored value is empty, 8 SecureRandom bytes are turned into hex text and
			// saved, so later calls return the same id.
			val random: Random = SecureRandom()
			val randomBytes = ByteArray(8)
			random.nextBytes(randomBytes)
			rndid = BinaryUtils.toHex(randomBytes)
			SharedPrefs.putString(key, rndid)
		}
		return rndid
	}

	@JvmStatic
	fun getDeviceId(): String {
		val s: String = SharedPrefs.getString("KEY_DEVICE_ID")
		return s
	}

	@JvmStatic
	fun setDeviceId(strDeviceId: String) {
		SharedPrefs.putString("KEY_DEVICE_ID", strDeviceId)
	}

	@JvmStatic
	val randomId: String
		get() = if (SdkCore.getFeatureFlags()!!.userIdEnabled) getOrCreateRandomId("KEY_RANDOM_ID_2") else "0000000000000001"
}
