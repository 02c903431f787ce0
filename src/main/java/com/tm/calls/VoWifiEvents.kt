/*
 * Builds a call-settings report: a format version, seven flags and modes read from the voice
 * domain object held by the ServiceLocator, and then up to three event lists. The settings object
 * is fetched once, when this object is built, and is queried again on every onResult call.
 */
package com.tm.calls

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.core2.ServiceLocator
import com.tm.ims2.CapabilityStates
import com.tm.ims2.RegistrationEvents

internal class VoWifiEvents : ResultListener {
	private val disconCauses = ArrayList<Any>()
	private val voWifiSettings = ServiceLocator.getVoiceDomainId()
	private val regEvents = RegistrationEvents()
	private val capStates = CapabilityStates()
	var reported = false

	override fun onResult(message: JsonObject) {
		// Written first so a reader can tell which layout follows; CALL_FORMAT_VERSION is 2.
		message.putInt("v", CALL_FORMAT_VERSION)
		message.putInt("voWifiModeSet", voWifiSettings.getRegistrationTech())
		message.putBoolean("vtSet", voWifiSettings.isServiceReady())
		message.putBoolean("advCallSet", voWifiSettings.isVolteEnabled())
		message.putBoolean("tty", voWifiSettings.isImsRegistered())
		message.putBoolean("voWifiEnabled", voWifiSettings.isVtEnabled())
		message.putBoolean("voWifiRoamingEnabled", voWifiSettings.isImsAvailable())
		message.putBoolean("crossSimCalling", voWifiSettings.isVowifiEnabled())

		// Each list is written only when it has entries, so an empty list leaves its key out of
		// the message rather than present and empty.
		if (!disconCauses.isEmpty()) {
			message.putCollection("disconCauses", "event", disconCauses)
		}
		if (!regEvents.events.isEmpty()) {
			message.putCollection("regEvents", "event", regEvents.events)
		}
		if (!capStates.events.isEmpty()) {
			message.putCollection("capStates", "event", capStates.events)
		}
	}

	companion object {
		const val CALL_FORMAT_VERSION = 2
	}
}
