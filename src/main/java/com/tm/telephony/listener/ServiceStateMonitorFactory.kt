/*
 * Builds a ServiceStateMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object ServiceStateMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return ServiceStateMonitor(telephonyProvider)
  }
}
