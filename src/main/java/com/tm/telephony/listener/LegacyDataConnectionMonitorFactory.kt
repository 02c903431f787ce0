package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object LegacyDataConnectionMonitorFactory {
  /**
   * Returns a new LegacyDataConnectionMonitor on every call; nothing is cached.
   */
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return LegacyDataConnectionMonitor(telephonyProvider)
  }
}
