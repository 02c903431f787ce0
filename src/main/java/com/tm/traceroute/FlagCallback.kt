/*
 * Function object taking a Boolean flag; each call only reads the owner's callback and stores
 * nothing.
 */
package com.tm.traceroute

internal class FlagCallback(private val owner: TraceRouteManager) : (Boolean) -> Unit {
    private fun onFlagChanged(flag: Boolean) {
        owner.callback
    }

    @Suppress("HasPlatformType", "NonBooleanMethodName")
    override fun invoke(flag: Boolean) = onFlagChanged(flag)
}
