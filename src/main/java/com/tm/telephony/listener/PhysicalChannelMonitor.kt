/*
 * Copies physical channel configurations from a telephony callback into NPPhysicalChannelConfig
 * objects and sends the list, with the subscription id, to ListListener listeners.
 */
package com.tm.telephony.listener

import android.telephony.PhysicalChannelConfig
import android.telephony.TelephonyCallback
import com.tm.cell.DeviceUtils
import com.tm.netapi.TelephonyProvider
import com.tm.physicalchannel.NPPhysicalChannelConfig

class PhysicalChannelMonitor(val telephonyProvider: TelephonyProvider) : ListenerRegistryBase<ListListener>() {

	val callback = PhysicalChannelCallback()

	override fun onFirstListenerAdded() {
		// Carrier privileges are checked only here, when the first listener arrives; without them
		// the callback is not registered.
		if (telephonyProvider.hasCarrierPrivileges()) {
			telephonyProvider.registerTelephonyCallback(callback)
		}
	}

	override fun onLastListenerRemoved() {
		telephonyProvider.unregisterTelephonyCallback(callback)
	}

	inner class PhysicalChannelCallback : TelephonyCallback(), TelephonyCallback.PhysicalChannelConfigListener {
		override fun onPhysicalChannelConfigChanged(configs: List<PhysicalChannelConfig>) {
			val channelConfigs = ArrayList<NPPhysicalChannelConfig>(configs.size)
			// Each config gets its own time stamp from DeviceUtils.getCurrentTimeMillis, so
			// entries in one update can differ slightly.
			configs.forEach { config ->
				channelConfigs.add(
					NPPhysicalChannelConfig(
						DeviceUtils.getCurrentTimeMillis(),
						config.cellBandwidthDownlinkKhz,
						config.cellBandwidthUplinkKhz,
						config.downlinkChannelNumber,
						config.uplinkChannelNumber,
						config.band,
						config.downlinkFrequencyKhz,
						config.uplinkFrequencyKhz,
						config.physicalCellId,
						config.networkType,
						config.connectionStatus
					)
				)
			}
			// Each listener gets its own copy of the list, so changes one listener makes to it
			// don't reach the others.
			listeners.forEach { listener -> listener.onListChanged(telephonyProvider.getSubscriptionId(), ArrayList(channelConfigs)) }
		}
	}
}
