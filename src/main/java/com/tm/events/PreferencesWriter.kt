/*
 * Collects preference edits in one editor, which applyChanges saves together. A null or empty key
 * skips the edit and logs a NullPointerException that names the key, value and editor, instead of
 * throwing.
 */
package com.tm.events

import android.content.SharedPreferences
import com.tm.log.SdkCore

class PreferencesWriter {

	@JvmField val editor: SharedPreferences.Editor = SharedPrefs.getPreferences().edit()
	/**
	 * Puts and removes made earlier are not saved until this is called.
	 */
	fun applyChanges() {
		editor.apply()
	}

	fun reportInvalidKey(value: Any?, key: String?) {
		SdkCore.logException(NullPointerException("key or value have to be referenced - key: $key value: $value editor: $editor"))
	}

	fun remove(key: String?) {
		val value = Any()
		if (key != null && key.isNotEmpty()) {
			editor.remove(key)
		} else {
			reportInvalidKey(value, key)
		}
	}

	fun putInt(key: String?, value: Int) {
		if (key != null && key.isNotEmpty()) {
			editor.putInt(key, value)
		} else {
			reportInvalidKey(value, key)
		}
	}

	fun putLong(key: String?, value: Long) {
		if (key != null && key.isNotEmpty()) {
			editor.putLong(key, value)
		} else {
			reportInvalidKey(value, key)
		}
	}

	fun putString(key: String?, value: String?) {
		if (key != null && key.isNotEmpty()) {
			editor.putString(key, value)
		} else {
			reportInvalidKey(value, key)
		}
	}
}
