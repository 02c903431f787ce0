/*
 * Builds a CellIdentityListener on the given provider and returns it only as a ListenerRegistry.
 */
package com.tm.telephony.listener

import com.tm.netapi.TelephonyProvider

object CellIdentityListenerFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return CellIdentityListener(telephonyProvider)
  }
}
