/*
 * Base for observers that receive legacy PhoneStateListener events. One PhoneStateForwarder per
 * observer receives the platform callbacks and wraps each event in a task submitted to the shared
 * event scheduler. Subclasses override the matching open no-op hooks. They request events by
 * calling addListenFlags and removeListenFlags, normally from their first- and last-listener
 * hooks. The stored flags are OR-ed into a single mask for telephonyProvider.listen.
 */
package com.tm.telephony.listener

import android.telephony.CellIdentity
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import android.telephony.PreciseDataConnectionState
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider
import com.tm.ims.Schedulers

abstract class TelephonyStateObserver<L : Any>(@JvmField val telephonyProvider: TelephonyProvider) : ListenerRegistryBase<L>() {
    /**
     * Every listen call passes this same forwarder instance, so each call replaces the registered
     * mask rather than adding another registration.
     */
    private val phoneStateForwarder = PhoneStateForwarder(this)
    /**
     * Holds each requested flag at most once; the OR of all of them is the active mask.
     */
    private val listenFlags = ArrayList<Int>()

    /**
     * Open no-op hooks that subclasses override to receive events.
     */
    open fun onServiceStateChanged(serviceState: ServiceState?) {}
    open fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {}
    open fun onDataActivity(direction: Int) {}
    open fun onDataConnectionStateChanged(state: Int, networkType: Int) {}
    open fun onCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {}
    open fun onCallStateChanged(state: Int, incomingNumber: String?) {}
    open fun onCellLocationChanged(location: CellLocation?) {}
    open fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {}
    open fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {}
    open fun onRegistrationFailed(
        cid: CellIdentity,
        chosenPlmn: String,
        domain: Int,
        causeCode: Int,
        additionalCauseCode: Int,
    ) {
    }

    fun addListenFlags(listen: Int) {
        // A flag that is already stored is ignored, so repeating an add does not call listen
        // again.
        if (!listenFlags.contains(listen)) {
            listenFlags.add(listen)
            updateListenFlags()
        }
    }

    fun removeListenFlags(listen: Int) {
        if (listenFlags.contains(listen)) {
            // With an Int argument, remove deletes by value, since Kotlin names the index form
            // removeAt. Clearing with LISTEN_NONE before re-registering makes sure the dropped
            // flag stops.
            listenFlags.remove(listen)
            telephonyProvider.listen(phoneStateForwarder, PhoneStateListener.LISTEN_NONE)
            updateListenFlags()
        }
    }

    private fun updateListenFlags() {
        // Starts from LISTEN_NONE (0) and ORs in each stored flag. With flags A and B stored the
        // mask is A or B; with none stored it stays LISTEN_NONE, which stops all updates for the
        // forwarder.
        var flag = PhoneStateListener.LISTEN_NONE

        listenFlags.forEach {
            flag = flag or it
        }

        telephonyProvider.listen(phoneStateForwarder, flag)
    }

    companion object{
        fun dispatchAsync(owner: TelephonyStateObserver<*>, runnable: Runnable) {
            try {
                // Any exception from obtaining the scheduler or submitting the task is logged, and
                // that event is dropped.
                val eventScheduler = Schedulers.eventScheduler
                eventScheduler.execute(runnable)
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }
        }
    }

    /**
     * Each override calls super and then hands a task built from owner and the event arguments to
     * dispatchAsync, so the platform callback returns without running observer code.
     */
    class PhoneStateForwarder(private val owner: TelephonyStateObserver<*>) : PhoneStateListener() {
        override fun onDataConnectionStateChanged(state: Int) {
            super.onDataConnectionStateChanged(state)
            // The single-argument data-connection callback and onSignalStrengthChanged both use
            // EmptyTask. The call-forwarding and message-waiting callbacks both use EmptyFlagTask.
            dispatchAsync(owner, EmptyTask(owner, state))
        }

        override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
            super.onDataConnectionStateChanged(state, networkType)
            dispatchAsync(owner, ConnectionStateTask(owner, state, networkType))
        }

        override fun onCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {
            super.onCallDisconnectCauseChanged(disconnectCause, preciseDisconnectCause)
            dispatchAsync(owner, DataStateTask(owner, disconnectCause, preciseDisconnectCause))
        }

        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            super.onCallForwardingIndicatorChanged(cfi)
            dispatchAsync(owner, EmptyFlagTask(owner, cfi))
        }

        override fun onCallStateChanged(
            state: Int,
            incomingNumber: String?,
        ) {
            super.onCallStateChanged(state, incomingNumber)
            dispatchAsync(owner, StatusTask(owner, state, incomingNumber))
        }

        /**
         * The cell list may be null and is handed to the task as it is.
         */
        override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
            super.onCellInfoChanged(cellInfo)
            dispatchAsync(owner, EmptyListTask(owner, cellInfo))
        }

        override fun onCellLocationChanged(location: CellLocation?) {
            super.onCellLocationChanged(location)
            dispatchAsync(owner, CellLocationTask(owner, location))
        }

        override fun onDataActivity(direction: Int) {
            super.onDataActivity(direction)
            dispatchAsync(owner, CellRefreshTask(owner, direction))
        }

        override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
            super.onDisplayInfoChanged(telephonyDisplayInfo)
            dispatchAsync(owner, DisplayInfoTask(owner, telephonyDisplayInfo))
        }

        override fun onMessageWaitingIndicatorChanged(mwi: Boolean) {
            super.onMessageWaitingIndicatorChanged(mwi)
            dispatchAsync(owner, EmptyFlagTask(owner, mwi))
        }

        override fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {
            super.onPreciseDataConnectionStateChanged(state)
            dispatchAsync(owner, PreciseDataStateTask(owner, state))
        }

        override fun onRegistrationFailed(
            cid: CellIdentity,
            chosenPlmn: String,
            domain: Int,
            causeCode: Int,
            additionalCauseCode: Int,
        ) {
            super.onRegistrationFailed(cid, chosenPlmn, domain, causeCode, additionalCauseCode)
            dispatchAsync(
                owner,
                CellIdentityTask(
                    owner,
                    cid,
                    chosenPlmn,
                    domain,
                    causeCode,
                    additionalCauseCode,
                ),
            )
        }

        override fun onServiceStateChanged(serviceState: ServiceState?) {
            super.onServiceStateChanged(serviceState)
            dispatchAsync(owner, ServiceStateTask(owner, serviceState))
        }

        override fun onSignalStrengthChanged(asu: Int) {
            super.onSignalStrengthChanged(asu)
            dispatchAsync(owner, EmptyTask(owner, asu))
        }

        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            super.onSignalStrengthsChanged(signalStrength)
            dispatchAsync(owner, SignalStrengthTask(owner, signalStrength))
        }

        /**
         * Alias of LISTEN_NONE.
         */
        companion object { const val NO_FLAGS = PhoneStateListener.LISTEN_NONE }
    }
}
