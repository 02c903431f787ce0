/*
 * Builds a PreciseDataStateObserver on the given provider and returns it only as a
 * ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object PreciseDataStateObserverFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return PreciseDataStateObserver(telephonyProvider)
  }
}
