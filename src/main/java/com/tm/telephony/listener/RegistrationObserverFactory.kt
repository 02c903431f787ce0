package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object RegistrationObserverFactory {
  /**
   * Returns a new RegistrationObserver on every call; nothing is cached.
   */
  fun create(telephonyManager: TelephonyProvider): ListenerRegistry {
    return RegistrationObserver(telephonyManager)
  }
}
