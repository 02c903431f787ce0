/*
 * A single scroll navigation behaviour; VERTICAL_CENTERED_CONTROLS is the only constant.
 */
package com.calbedex.android_sdk.shared

enum class CyteZoWidgetScrollNavigationBehaviour {
    VERTICAL_CENTERED_CONTROLS
}
