package com.ixvoza.netperform.runtime

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

/**
 * Keeps the library's process running while it is active. It is started and bound by
 * SdkCore.startNetPerformService(); while it runs, its Application is available to the monitors.
 */
class NetPerformService : Service() {

    private val binder = Binder()

    override fun onCreate() {
        super.onCreate()
        applicationFromService = application
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        applicationFromService = null
        super.onDestroy()
    }

    /**
     * The binding only holds the service; nothing is exchanged over it.
     */
    private object Connection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    companion object {
        /** Application of the running service, null while it is not running. */
        @JvmStatic
        var applicationFromService: Application? = null
            private set

        /** NetPerformCarrierService is bound by the system as carrier service. */
        @JvmStatic
        var isCarrierServiceBound: Boolean = false

        /** Times of the last carrier-service bind, start and end. */
        @JvmStatic
        var bindingInitTs: Long = 0L

        @JvmStatic
        var bindingFinishedTs: Long = 0L

        @JvmStatic
        fun start(context: Context, serviceClass: Class<*>) {
            context.startService(Intent(context, serviceClass))
        }

        @JvmStatic
        fun bind(context: Context, serviceClass: Class<*>) {
            context.bindService(Intent(context, serviceClass), Connection, Context.BIND_AUTO_CREATE)
        }
    }
}
