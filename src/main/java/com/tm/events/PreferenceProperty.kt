/*
 * Property delegate bound to one shared-preferences key. It picks the typed getter from the
 * default value's runtime type and the typed putter from the assigned value's runtime type.
 */
package com.tm.events

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class PreferenceProperty<T>(private val key: String, val defaultValue: T) : ReadWriteProperty<Any?, T> {

	private val prefs: SharedPreferences = SharedPrefs.getPreferences()

	@Suppress("UNCHECKED_CAST")
	override fun getValue(thisRef: Any?, property: KProperty<*>): T {
		// Only Long, String, Int, Boolean and Float are handled; any other type throws
		// IllegalArgumentException.
		return when (defaultValue) {
			is Long -> prefs.getLong(key, defaultValue)
			is String -> prefs.getString(key, defaultValue)
			is Int -> prefs.getInt(key, defaultValue)
			is Boolean -> prefs.getBoolean(key, defaultValue)
			is Float -> prefs.getFloat(key, defaultValue)
			else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
		} as T
	}

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
		// Each assignment opens its own editor and applies it at once, so writes are not batched.
		prefs.edit().apply {
			when (value) {
				is Long -> putLong(key, value)
				is String -> putString(key, value)
				is Int -> putInt(key, value)
				is Boolean -> putBoolean(key, value)
				is Float -> putFloat(key, value)
				else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
			}
		}.apply()
	}
}
