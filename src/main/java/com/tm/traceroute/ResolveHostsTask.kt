/*
 * Resolves the owner's trace target to all its addresses and stores their text forms in targetIps;
 * an unknown host is logged and leaves an empty list.
 */
package com.tm.traceroute

import com.tm.log.SdkCore
import java.net.InetAddress
import java.net.UnknownHostException

internal class ResolveHostsTask(private val owner: TraceRouteManager) : () -> Unit {

    private fun resolveHosts() {
        with(owner.params) {
            targetIps = try {
                InetAddress.getAllByName(target).mapNotNull {
                    it.hostAddress
                }
            } catch (e: UnknownHostException) {
                SdkCore.logException(e)
                listOf()
            }
        }
    }

    override fun invoke() = resolveHosts()
}
