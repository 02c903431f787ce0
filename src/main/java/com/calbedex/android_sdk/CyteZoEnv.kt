/*
 * Names the three backend environments and gives each its backend base URL, crash-report base URL
 * and crash-report environment label. Each property matches on the constant's name, so every value
 * is computed on access and nothing is stored.
 */
package com.calbedex.android_sdk

enum class CyteZoEnv {
    EU, US, DEV;

    internal companion object {}

    val baseUrl: String get() = with(name) {
        when (name) {
            US.name -> "https://us.sdk-backend.example/"
            DEV.name -> "https://dev.sdk-backend.example/"
            EU.name -> "https://sdk-backend.example/"
            else -> "https://sdk-backend.example/"
        }
    }

    /**
     * EU has no branch of its own here and takes the else URL, which it shares with no other
     * constant.
     */
    internal val crashReportBaseUrl: String get() = with(name) {
        when (name) {
            US.name -> "https://events.us.sdk-site.example/"
            DEV.name -> "https://events.dev.sdk-site.example/"
            else -> "https://events.sdk-site.example/"
        }
    }

    internal val crashReportEnvName: String get() = with(name) {
        when (name) {
            US.name -> "prodUS"
            DEV.name -> "dev"
            EU.name -> "prod"
            else -> "local"
        }
    }
}
