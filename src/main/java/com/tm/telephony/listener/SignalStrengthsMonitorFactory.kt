/*
 * Builds a SignalStrengthsMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object SignalStrengthsMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return SignalStrengthsMonitor(telephonyProvider)
  }
}
