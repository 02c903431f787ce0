/*
 * Holds a suspend lambda that resolves one fixed host name to an address using a blocking DNS
 * lookup.
 */
package at.galvevio.android.meina1.util

import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope

internal val internetAddressLookup: suspend CoroutineScope.() -> InetAddress =
    { InetAddress.getByName("www.carrier.example") }
