/*
 * Builds a DisplayInfoFlagsObserver on the given provider and returns it only as a
 * ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object DisplayInfoFlagsObserverFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return DisplayInfoFlagsObserver(telephonyProvider)
  }
}
