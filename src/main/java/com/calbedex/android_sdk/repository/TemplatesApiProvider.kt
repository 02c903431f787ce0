package com.calbedex.android_sdk.repository

import la.HttpClient
import la.HttpClientFactory

object TemplatesApiProvider : () -> HttpClient {
    /**
     * Returns the shared HttpClientFactory.client instead of constructing a new client.
     */
    override fun invoke(): HttpClient = HttpClientFactory.client
}
