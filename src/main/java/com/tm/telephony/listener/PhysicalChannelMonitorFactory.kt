/*
 * Builds a PhysicalChannelMonitor on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object PhysicalChannelMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return PhysicalChannelMonitor(telephonyProvider)
  }
}
