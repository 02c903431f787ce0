/*
 * Builds a ConnectionMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object ConnectionMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return ConnectionMonitor(telephonyProvider)
  }
}
