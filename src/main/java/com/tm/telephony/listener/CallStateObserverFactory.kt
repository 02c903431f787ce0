/*
 * Builds a CallStateObserver on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object CallStateObserverFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return CallStateObserver(telephonyProvider)
  }
}
