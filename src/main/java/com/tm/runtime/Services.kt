/*
 * Exposes the Class objects of the two runtime service types as module-internal constants.
 */
package com.tm.runtime

import com.ixvoza.netperform.runtime.NetPerformJobService
import com.ixvoza.netperform.runtime.NetPerformService

internal object Services {
    val netPerformServiceClass: Class<NetPerformService> = NetPerformService::class.java
    val netPerformJobServiceClass: Class<NetPerformJobService> = NetPerformJobService::class.java
}
