/*
 * Two content directions: left-to-right (LTR) and right-to-left (RTL).
 */
package com.calbedex.android_sdk.shared

enum class CyteZoContentDirection {
    LTR, RTL
}
