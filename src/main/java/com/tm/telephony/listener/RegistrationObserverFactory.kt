/*
 * Builds a RegistrationObserver on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object RegistrationObserverFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return RegistrationObserver(telephonyProvider)
  }
}
