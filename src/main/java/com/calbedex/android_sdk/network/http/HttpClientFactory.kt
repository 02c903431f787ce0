/*
 * Callable singleton that builds a new imported factory on each invocation.
 */
package com.calbedex.android_sdk.network.http

import la.HttpClientFactory as Factory

internal object HttpClientFactory : () -> Factory {
    override fun invoke(): Factory {
        return Factory()
    }
}
