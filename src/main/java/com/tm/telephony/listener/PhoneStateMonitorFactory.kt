/*
 * Builds a PhoneStateMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object PhoneStateMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return PhoneStateMonitor(telephonyProvider)
  }
}
