/*
 * Lists the ad creative kinds, each paired with its lowercase string value.
 */
package com.calbedex.android_sdk.shared

enum class AdCreativeType(val value: String) {
    DISPLAY("display"),
    VIDEO("video");
    internal companion object {}
}
