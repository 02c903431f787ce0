/*
 * Three story types: DEFAULT, AD and CUSTOM_AD, with no data.
 */
package com.calbedex.android_sdk.shared

enum class StoryType {
    DEFAULT, AD, CUSTOM_AD
}
