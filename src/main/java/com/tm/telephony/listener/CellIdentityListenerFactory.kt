package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object CellIdentityListenerFactory {
  /**
   * Returns a new CellIdentityListener on every call; nothing is cached.
   */
  fun create(telephonyManager: TelephonyProvider): ListenerRegistry {
    return CellIdentityListener(telephonyManager)
  }
}
