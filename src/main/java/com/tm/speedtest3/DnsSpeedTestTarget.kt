/*
 * Picks the host for a DNS speed test: a configured custom server, else the first usable DNS
 * server of the device when cellular data is connected, else a configured fallback. isUseful drops
 * local addresses, filterAddresses turns the first address that passes into a string, and
 * getTargetUrl ties the two together and records the result in addresses and dnsResolved.
 */
package com.tm.speedtest3

import com.tm.cell.NetworkUtils
import com.tm.dns.UrlHelper
import com.tm.speedtest.SpeedTestSettings
import com.tm.util.DnsServers
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

class DnsSpeedTestTarget(
	private val stConfiguration: SpeedTestSettings,
	target: SpeedTestTarget) : SpeedTestTarget(target.mccRange, target.baseUrl, target.serverCount, target.countryCode) {
	var addresses: List<InetAddress> = emptyList()
	var dnsResolved = false

	constructor() : this(SpeedTestSettings(), SpeedTestTarget())

	private fun isUseful(address: Any?):Boolean {
		val addr = address as InetAddress
		addr.let {
			when (it) {
				is Inet6Address -> {
					if (it.isLinkLocalAddress || it.isSiteLocalAddress || it.isAnyLocalAddress) {
						return false
					}
					// Unique local addresses (fc00::/7) are skipped as well
					val leadByte = it.address[0].toInt() and 0xff
					val isSiteLocal = leadByte in 0xfc..0xfd
					return !isSiteLocal
				}
				is Inet4Address -> {
					return !(it.isLinkLocalAddress || it.isSiteLocalAddress || it.isAnyLocalAddress)
				}
				else -> return true
			}
		}
	}

	private fun filterAddresses(): String? {
		// Returns on the first useful address, so the order that DnsServers gives decides the
		// choice; null means no address passed.
		for (address in addresses) {
			if (isUseful(address)) {
				val addrString = address.toString()
				// InetAddress.toString has the form "host/literal", so a slash means hostAddress
				// gives the bare literal.
				return if (addrString.contains('/')) {
					// Remove host modifier
					address.hostAddress
				} else {
					try {
						// Gets IP address or reverse look-up if required
						address.hostName
					} catch (ex: Exception) {
						address.hostAddress
					}
				}
			}
		}

		return null
	}

	override fun getTargetUrl(): String {
		// Don't resolve DNS unless we have data connection
		val target =
			if (stConfiguration.getBoolean("core.st.dns.cust.ea", false)) {
				stConfiguration.getString("core.st.dns.cust", "8.8.8.8")
			} else {
				// The DNS lookup runs on every call, and the base class's onResult calls this
				// method, so reporting the target also refreshes addresses.
				if (NetworkUtils.isCellularConnected(true)) {
					addresses = DnsServers.getDnsServers()
					// dnsResolved becomes true only when a device server is chosen; a later call
					// that falls back does not set it back to false.
					filterAddresses()?.also {
						dnsResolved = true
					} ?: stConfiguration.getString("core.st.dns.url", "8.8.8.8")
				} else {
					stConfiguration.getString("core.st.dns.url", "8.8.8.8")
				}
			}
		// Every branch passes through extractHost, so a setting given as a URL yields just its
		// host.
		return UrlHelper.extractHost(target)
	}
}
