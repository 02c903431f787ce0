/*
 * Holds shared constants, with INVALID_INT set to -1 as a marker for an invalid integer.
 */
package com.ixvoza.netperform.data

object NetPerformComponent {

    const val INVALID_INT = -1
    const val EMPTY_STRING = ""
}
