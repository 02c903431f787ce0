/*
 * Holds a TelephonyManager resolved from the Application on first access, which is null when the
 * returned service is not a TelephonyManager.
 */
package com.tm.core2

import android.content.Context
import android.telephony.TelephonyManager
import at.galvevio.android.meina1.ui.core.MeinA1Application

import android.app.Application

import com.tm.netapi.SimListener

class ServiceProvider(private val context: Application) : SimListener {
    private val systemService = lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
