/*
 * String preference delegate that stores values as Base64 text with no line wraps and decodes them
 * on read.
 */
package com.tm.events

import android.util.Base64
import com.tm.log.SdkCore
import kotlin.reflect.KProperty

class EncodedStringPreference(key: String) : PreferenceProperty<String>(key, "") {

	override fun getValue(thisRef: Any?, property: KProperty<*>): String =
		super.getValue(thisRef, property).let {
			try {
				String(Base64.decode(it.toByteArray(), Base64.NO_WRAP))
			} catch (e: IllegalArgumentException) {
				SdkCore.logException(e)
				it
			}
		}

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
		super.setValue(thisRef, property, try {
			Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
		} catch (e: Exception) {
			SdkCore.logException(e)
			value
		})
	}
}
