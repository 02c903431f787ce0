/*
 * Three push identity strings, each stored Base64-encoded in shared preferences.
 */
package com.tm.events

object PushIdentityPrefs {
	var channelId by EncodedStringPreference("KEY_UA_CHANNEL_ID")
	var namedUser by EncodedStringPreference("KEY_UA_NAMED_USER")
	var instanceId by EncodedStringPreference("KEY_FCM_INSTANCE_ID")
}
