/*
 * Builds a CellLocationMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object CellLocationMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return CellLocationMonitor(telephonyProvider)
  }
}
