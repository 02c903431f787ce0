/*
 * Holds the publisher string under KEY_PUBLISHER, defaulting to empty.
 */
package com.tm.events

object PublisherPrefs {
	private var publisher by PreferenceProperty("KEY_PUBLISHER", "")
}
