package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object LegacyServiceStateMonitorFactory {
  /**
   * Returns a new LegacyServiceStateMonitor on every call; nothing is cached.
   */
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return LegacyServiceStateMonitor(telephonyProvider)
  }
}
