package com.calbedex.android_sdk.network.http

/**
 * value is the method name the connection is given.
 */
enum class HttpMethod(val value: String) {
    GET("GET"), POST("POST"), PUT("PUT")
}
