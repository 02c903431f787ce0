/*
 * Looks up the DNS servers of a connected network and writes them into reports. They go either
 * into a JSON list under "dnsServerIps" or into a '#'-joined "dnsIP{...}" text block. Each writer
 * escapes every host address through DiagnosticsReport before output.
 */
package com.tm.util

import android.os.Build
import com.tm.callback.JsonObject
import com.tm.core2.ServiceLocator
import com.tm.diagnostics2.DiagnosticsReport
import com.tm.log.SdkCore
import java.net.InetAddress

object DnsServers {
    // Returns the DNS servers of the first connected network that has link properties.
    fun getDnsServers(): List<InetAddress> {
        // Below Lollipop, or when any lookup throws, the result is an empty list.
        if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            try {
                val cm = ServiceLocator.Accessors.getInstance().connectivityProvider
                val networks = cm.getAllNetworks()

                for (network in networks ?: return emptyList()) {
                    val info = cm.getNetworkInfo(network)

                    if (info?.isConnected() != true) {
                        continue
                    }
                    // A connected network whose link properties are null is skipped, and the loop
                    // moves on to the next network.
                    return cm.getLinkProperties(network)?.dnsServers ?: continue
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
        }
        return emptyList()
    }

    fun putDnsServers(message: JsonObject, addresses: List<InetAddress>) {
        val serverList = JsonObject()
        for (address in addresses) {
            // Each address becomes its own object holding the escaped host address under key "e",
            // and that object is then merged into the list.
            serverList.putAll(
                JsonObject().apply {
                    putString("e", DiagnosticsReport.escapeSpecialChars(address.getHostAddress()))
                }
            )
        }
        message.put(serverList, "dnsServerIps")
    }

    // Appends the DNS server addresses as "dnsIP{...}", separated by '#'.
    fun appendDnsIps(builder: StringBuilder) {
        val dnslistinit = getDnsServers()

        // With no servers nothing is appended, not even an empty "dnsIP{}".
        if (dnslistinit.isEmpty()) {
            return
        }
        val dnsSb = StringBuilder(dnslistinit.size * 16)
        val dips = dnslistinit.iterator()

        if (dips.hasNext()) {
            dnsSb.append(
                DiagnosticsReport.escapeSpecialChars(
                    dips.next().getHostAddress()
                )
            )
            // Servers a and b give "dnsIP{a#b}", with no leading or trailing separator.
            while (dips.hasNext()) {
                dnsSb.append("#")
                dnsSb.append(
                    DiagnosticsReport.escapeSpecialChars(
                        dips.next().hostAddress
                    )
                )
            }
        }
        builder.append("dnsIP{").append(dnsSb.toString())
            .append("}")
    }
}
