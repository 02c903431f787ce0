/*
 * Picks the registry by API level: CellInfoMonitor on Android S or newer, and CellMonitorBase on
 * older releases, both built on the given provider.
 */
package com.tm.telephony.listener

import android.os.Build
import com.tm.core2.ServiceLocator
import com.tm.netapi.TelephonyProvider

object CellInfoMonitorFactory {
  fun create(telephonyProvider: TelephonyProvider): ListenerRegistry {
    return if (ServiceLocator.isApiLevelAtLeast(Build.VERSION_CODES.S)) {
      CellInfoMonitor(telephonyProvider)
    } else CellMonitorBase(telephonyProvider)
  }
}
