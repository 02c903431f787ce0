/*
 * Creates a new HttpClient on each invocation and keeps no instance.
 */
package com.calbedex.android_sdk.network.http

import la.HttpClient

object HttpEngineFactory : () -> HttpClient {
    override fun invoke() = HttpClient()
}
