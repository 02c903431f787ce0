/*
 * Builds a SignalStrengthMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object SignalStrengthMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return SignalStrengthMonitor(telephonyProvider)
  }
}
