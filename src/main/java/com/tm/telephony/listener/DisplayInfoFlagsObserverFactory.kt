package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object DisplayInfoFlagsObserverFactory {
  /**
   * Returns a new DisplayInfoFlagsObserver on every call; nothing is cached.
   */
  fun create(telephonyManager: TelephonyProvider): ListenerRegistry {
    return DisplayInfoFlagsObserver(telephonyManager)
  }
}
