/*
 * Builds a DataActivityMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object DataActivityMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return DataActivityMonitor(telephonyProvider)
  }
}
