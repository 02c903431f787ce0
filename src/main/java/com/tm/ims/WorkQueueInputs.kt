/*
 * Bundles a skip reason with the Wi-Fi and mobile connectivity flags.
 */
package com.tm.ims

import com.tm.connectiontest.SkipReason

data class WorkQueueInputs(
    val skipReason: SkipReason,
    val isWifiConnected: Boolean,
    val isMobileConnected: Boolean
)
