/*
 * Carrier service that tells NetPerformService whether the system has bound it through the carrier
 * service interface, and stores the binding start and finish times.
 */
package com.ixvoza.netperform.runtime

import android.content.Intent
import android.os.IBinder
import android.os.PersistableBundle
import android.service.carrier.CarrierIdentifier
import android.service.carrier.CarrierService
import com.tm.cell.DeviceUtils

class NetPerformCarrierService : CarrierService() {

    @Deprecated("Deprecated in Java")
    override fun onLoadConfig(id: CarrierIdentifier): PersistableBundle? {
        // No carrier configuration is supplied for any carrier.
        return null
    }

    override fun onBind(intent: Intent): IBinder? {
        NetPerformService.bindingInitTs = DeviceUtils.getCurrentTimeMillis()
        if (isCarrierServiceIntent(intent)) {
            NetPerformService.isCarrierServiceBound = true
        }
        NetPerformService.bindingFinishedTs = DeviceUtils.getCurrentTimeMillis()
        return super.onBind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        if (isCarrierServiceIntent(intent)) {
            NetPerformService.isCarrierServiceBound = false
        }
        return super.onUnbind(intent)
    }

    companion object {
        /**
         * Binds with any other action leave the bound flag unchanged, and a null action never
         * matches.
         */
        private fun isCarrierServiceIntent(intent: Intent): Boolean {
            return intent.action != null && intent.action == CarrierService.CARRIER_SERVICE_INTERFACE
        }
    }
}
