package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object SignalStrengthMonitor2Factory {
  /**
   * Returns a new SignalStrengthMonitor2 on every call; nothing is cached.
   */
  fun create(telephonyManager: TelephonyProvider): ListenerRegistry2 {
    return SignalStrengthMonitor2(telephonyManager)
  }
}
