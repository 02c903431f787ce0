/*
 * Declares an empty request type that implements TaskUtils.Request and adds no members.
 */
package com.ixvoza.netperform.data

import com.tm.ims.TaskUtils

class BatteryUsageRequest() : TaskUtils.Request
 {
}
