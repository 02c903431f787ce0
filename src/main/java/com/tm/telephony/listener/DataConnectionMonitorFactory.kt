/*
 * Builds a DataConnectionMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object DataConnectionMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return DataConnectionMonitor(telephonyProvider)
  }
}
