/*
 * Builds a LegacyCellLocationMonitor on the given provider and returns it only as a
 * ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object LegacyCellLocationMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return LegacyCellLocationMonitor(telephonyProvider)
  }
}
