package com.calbedex.android_sdk.repository

import http.HttpClient

object TemplatesApiProvider : () -> HttpClient {
    /**
     * Returns the shared HttpClient.instance instead of constructing a new client.
     */
    override fun invoke(): HttpClient = HttpClient.instance
}
