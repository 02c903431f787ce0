package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object ServiceStateMonitor2Factory {
  /**
   * Returns a new ServiceStateMonitor2 on every call; nothing is cached.
   */
  fun create(telephonyManager: TelephonyProvider): ListenerRegistry2 {
    return ServiceStateMonitor2(telephonyManager)
  }
}
