/*
 * Finds the active tethering interface, gives it a numbered connection type and measures the bytes
 * it moved since the previous refresh. Each refresh takes the first reported tethered interface
 * that exists under /sys/class/net, or else probes the names in interfaceGroups, then diffs that
 * interface's sysfs rx and tx counters. Interface, type and counters persist between calls, so
 * rates only appear when refresh runs repeatedly. Tethered names in no group are persisted as a
 * '#'-joined string and reloaded at construction.
 */
package com.tm.trace

import com.tm.core2.ConnectivityProvider
import com.tm.core2.ServiceLocator
import com.tm.core2.WifiProvider
import com.tm.events.CorePrefs
import com.tm.power.FileUtils
import strings.StringUtils
import java.io.File

class InterfaceTracker {
    /**
     * Type settled at the end of the previous refresh; a mismatch with connection_type stops the
     * counters from being diffed.
     */
    @JvmField
    var interface_type = 0

    /**
     * 0 means no interface, 1 to 3 are interfaceGroups keys, and 4 is a tethered interface found
     * in no group.
     */
    @JvmField
    var connection_type = 0

    @JvmField
    var rx_bytes_rate = 0L

    @JvmField
    var tx_bytes_rate = 0L

    @JvmField
    val bytes: HashMap<Int, Long> = HashMap(2)

    @JvmField
    val unknownInterfaces: HashSet<String> = HashSet()

    @JvmField
    var last_known_interface = "unknown"

    init {
        var last = CorePrefs.getUnknownTetheringInterface()
        if (last != null) {
            val arr = Regex("#").split(last)
            unknownInterfaces.addAll(arr)
        }
    }

    @JvmField
    val state: WifiProvider = ServiceLocator.Accessors.getInstance().signalProvider

    @JvmField
    val connectivity: ConnectivityProvider =
        ServiceLocator.Accessors.getInstance().connectivityProvider

    @JvmField
    val interfaceGroups: Map<Int, List<String>> = mapOf(
        1 to listOf("wlan0", "wl0.1", "swlan0"),
        2 to listOf("rndis0", "usb0"),
        3 to listOf("bt-pan", "bnep0")
    )

    fun refresh() {
        var current: String? = null
        var iface: String? = null

        val tetheredIfaces: Array<String>? =
            connectivity.getTetheredIfaces()

        if (tetheredIfaces != null) {
            for (s in tetheredIfaces) {
                if (File("/sys/class/net/$s").exists()) {
                    current = s
                    break
                }
            }
        }

        if (current != null) {
            iface = current
            connection_type = 4
            for ((key, value) in interfaceGroups) {
                if (value.contains(iface)) {
                    connection_type = key
                    break
                }
            }
            // an unrecognized tethering interface counts as Wi-Fi while the hotspot is on and Wi-Fi is off
            if (connection_type == 4 && !state.isWifiEnabled && state.isHotspotEnabled()) {
                connection_type = 1
            }

            if (interfaceGroups.values.none { it.contains(iface) } && !unknownInterfaces.contains(iface)) {
                unknownInterfaces.add(iface)
                CorePrefs.setUnknownTetheringInterface(
                    unknownInterfaces.joinToString("#")
                )
            }
        } else {
            connection_type = 0
            // The groups are scanned in the order 1, 2, 3, and a group-1 name is accepted only
            // while Wi-Fi is off and the hotspot is on. Group 3 is scanned last and is never
            // rejected, so iface ends up null unless some group was taken.
            for ((key, value) in interfaceGroups) {
                iface = value.firstOrNull { File("/sys/class/net/$it").exists() }
                if (iface != null) {
                    if (key != 1 || !state.isWifiEnabled && state.isHotspotEnabled()) {
                        connection_type = key
                        break
                    }
                }
            }
        }

        if (iface != null) {
            // The rates are deltas between refreshes, not per second, and need three refreshes
            // after a switch: the first clears bytes, the second seeds it and reports 0, and the
            // third reports a real delta. For example, rx counters of 5000 and then 8000 give
            // 3000.
            if (iface == last_known_interface && connection_type == interface_type) {
                val receivedBytes =
                    FileUtils.readLong(File("/sys/class/net/$iface/statistics/rx_bytes"))
                val transmittedBytes =
                    FileUtils.readLong(File("/sys/class/net/$iface/statistics/tx_bytes"))

                if (bytes.isEmpty()) {
                    bytes[1] = receivedBytes
                    bytes[2] = transmittedBytes
                }

                rx_bytes_rate = 0L
                tx_bytes_rate = 0L

                if (bytes.containsKey(1)) {
                    rx_bytes_rate = receivedBytes - bytes[1]!!
                }

                if (bytes.containsKey(2)) {
                    tx_bytes_rate = transmittedBytes - bytes[2]!!
                }

                bytes[1] = receivedBytes
                bytes[2] = transmittedBytes
            } else {
                rx_bytes_rate = 0L
                tx_bytes_rate = 0L
                bytes.clear()
            }

            last_known_interface = iface
        } else {
            connection_type = 0
            last_known_interface = "unknown"
            rx_bytes_rate = 0L
            tx_bytes_rate = 0L
            bytes.clear()
        }

        interface_type = connection_type
    }
}
