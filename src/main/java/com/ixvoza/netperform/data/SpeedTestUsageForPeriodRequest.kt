/*
 * Declares a module-internal request type that extends TaskUtils.BaseRequest and adds no members.
 */
package com.ixvoza.netperform.data

import com.tm.ims.TaskUtils

internal class SpeedTestUsageForPeriodRequest : TaskUtils.BaseRequest() {
}
