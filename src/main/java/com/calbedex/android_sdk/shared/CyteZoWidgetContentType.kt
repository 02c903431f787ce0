/*
 * A single content type, ALL, whose rawValue is lower-case "all".
 */
package com.calbedex.android_sdk.shared

enum class CyteZoWidgetContentType(val rawValue: String) {
    ALL("all")
}
