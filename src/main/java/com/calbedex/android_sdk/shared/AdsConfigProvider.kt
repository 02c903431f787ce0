/*
 * Lists the ad config sources, each with a string value equal to its name.
 */
package com.calbedex.android_sdk.shared

enum class AdsConfigProvider(val value: String) {
    CYTEZO("CYTEZO"),
    ADMANAGER("ADMANAGER"),
    ADSENSE("ADSENSE"),
    CUSTOM("CUSTOM");
    internal companion object {}
}
