/*
 * Runs one scheduled automated voice-call test and reports its progress to an AutoTestScheduler.
 * The constructor reads the call settings, writes the numbers in play into the test record, builds
 * the receiver filter and two broadcast PendingIntents, and registers for IMS callbacks. start()
 * checks the CALL_PHONE permission and the battery limit, registers the receiver, sets stream
 * volumes and schedules the start and stop alarms. CallReceiver then routes the resulting
 * broadcasts to handleCallStart, answerCall, endCall or abortCall. The stop broadcast marks the
 * task SUCCESS and calls release(), which undoes the callback registration made in the
 * constructor.
 */
package com.tm.autotest

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.BatteryManager
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import android.telephony.ims.ImsReasonInfo
import android.text.format.DateUtils
import android.view.KeyEvent
import com.tm.cell.DeviceUtils
import com.tm.consent.PermissionUtils
import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.log.SdkCore
import com.tm.log.ServiceStateStore
import com.tm.telephony.listener.ImsListener
import com.tm.testrecord.CellTestRecord
import com.tm.testrecord.LogatLogger

/**
 * TargetTask gives the scheduler start, cancel and release; ImsListener lets IMS error callbacks
 * set callState, which can stop a call from starting.
 */
class CallGenerator(
    private val listener: AutoTestScheduler?,
    private val taskInfo: AutoTestTask,
    private val taskLogger: LogatLogger?,
    private val infoProvider: ServiceStateStore
) :
    TargetTask, ImsListener {
    /**
     * The !! throws if SdkCore has no instance when the task is constructed.
     */
    private val context: Context = SdkCore.instance!!.context
    private val callSettings: CallSettings
    private val durationMillis: Long
    private val mtNumbers: Array<String>
    private val moNumber: String

    private val receiver = CallReceiver()
    private val intentFilter: IntentFilter
    private val startIntent: PendingIntent
    private val stopIntent: PendingIntent
    /**
     * Starts as CALL_STATE_IDLE and is changed only by onImsError; the start broadcast places a
     * call only while this is still IDLE and no cell error is reported.
     */
    private var callState: Int

    init {
        callSettings = taskInfo.callConfig

        val callType: CallSettings.CallType = callSettings.callGen
        var callDuration: Long
        // Only MO_CALL reads the MO duration; every other call type uses the MT duration, and a
        // missing key gives 0.
        if (callType === CallSettings.CallType.MO_CALL)
            callDuration = callSettings.getLong("core.call.mo.dur", 0)
        else
            callDuration = callSettings.getLong("core.call.mt.dur", 0)

        // Settings hold seconds, for example 45 becomes 45000 ms; a duration of 0 makes the stop
        // alarm due right after the call starts or is answered.
        durationMillis = callDuration * DateUtils.SECOND_IN_MILLIS
        mtNumbers =
            callSettings.getStringArray("core.call.mt.num", CallSettings.defaultNumbers)
        moNumber = callSettings.getString("core.call.mo.num", "")
        taskInfo.result.apply {
            if (this is CellTestRecord) {
                // An MO test records its single number, while any other type records the whole
                // list of numbers it will answer.
                this.cellNumbers = if (callType === CallSettings.CallType.MO_CALL)
                    arrayOf(moNumber)
                else
                    mtNumbers
            }
        }

        callState = TelephonyManager.CALL_STATE_IDLE
        intentFilter = IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        // These custom actions come from this object's own PendingIntents; the receiver is
        // registered as not exported.
        intentFilter.addAction("com.tm.qos.Callgenerator.ringing")
        intentFilter.addAction("com.tm.qos.Callgenerator.start.force")
        intentFilter.addAction("com.tm.qos.Callgenerator.start")
        intentFilter.addAction("com.tm.qos.Callgenerator.stop")

        var intent = Intent("com.tm.qos.Callgenerator.start")
        intent.putExtra("CALL_INTENT_EXTRA_TASK_ID", taskInfo.taskId)
        intent.putExtra("CALL_INTENT_EXTRA_TASK_START_TS", taskInfo.result.initTimestamp)
        // Both PendingIntents use request code 1 but differ by action, so Android keeps them
        // apart; FLAG_UPDATE_CURRENT replaces the extras of an existing start intent with this
        // task's id and start time.
        startIntent = PendingIntent.getBroadcast(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The stop intent carries no extras.
        intent = Intent("com.tm.qos.Callgenerator.stop")
        stopIntent = PendingIntent.getBroadcast(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Paired with the unregister call in release().
        val system = SdkCore.instance!!.moduleRegistry.callbackRegistry
        system.register(this)
    }

    /**
     * Builds an AUTOMATIC CallTicket from the broadcast's extras, saves it, publishes it as
     * currentTask, stamps the record's start time, logs the start event, tells the listener the
     * task started and tells the cell provider a call to moNumber began.
     */
    fun handleCallStart(moNumber: String, intent: Intent) {
        // Automated calls are only driven up to API level 26
        if (ServiceLocator.getSdkVersion() > 26) {
            abortCall()
            return
        }
        val task = CallTicket()
        task.ticketType = CallTicket.TicketType.AUTOMATIC
        // A missing extra yields 0 for the ticket's task id or start time.
        task.taskId =
            if (intent.hasExtra("CALL_INTENT_EXTRA_TASK_ID")) intent.getLongExtra(
                "CALL_INTENT_EXTRA_TASK_ID", 0
            ) else 0
        task.taskInit =
            if (intent.hasExtra("CALL_INTENT_EXTRA_TASK_START_TS")) intent.getLongExtra(
                "CALL_INTENT_EXTRA_TASK_START_TS", 0
            ) else 0
        CallTicket.save(task)
        // currentTask lives in the companion, so it is shared by all instances; end events of any
        // CallGenerator log the most recently started ticket.
        currentTask = task
        val autoTask = taskInfo
        autoTask.result.apply {
            if (this is CellTestRecord) {
                this.cellStartTs = DeviceUtils.getCurrentTimeMillis()
                this.cellSuccess = (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).currentCellError
            }
        }
        if (taskLogger != null) {
            val event = EventRecord(
                EventRecord.EventType.APC_INVOKE_CALL_START, DeviceUtils.getCurrentTimeMillis(),
                currentTask
            )
            taskLogger.log(event)
        }

        listener?.onTaskStarted(autoTask)
        (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).notifyCallStarted(moNumber)
        SdkCore.getConnectionState()!!.update()
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, so calling
     * this twice is tolerated; the task state is changed and the abort reported only when a
     * listener exists.
     */
    fun abortCall() {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // nothing to do
        }
        val task = taskInfo
        listener?.let {
            task.state = ResultStatus.RUN_CONDITION_FAILED
            it.onTaskAborted(task)
        }
    }

    /**
     * Stamps the record's end time and failure value, reports progress, logs the end event with
     * the shared ticket and notifies the cell provider; it neither unregisters the receiver nor
     * sets a final task state.
     */
    fun endCall() {
        if (ServiceLocator.getSdkVersion() > 26) {
            abortCall()
            return
        }
        val task = taskInfo
        task.apply {
            if (result is CellTestRecord) {
                val record = result as CellTestRecord
                record.cellEndTs = DeviceUtils.getCurrentTimeMillis()
                record.cellFailures = (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).currentCellError
            }
        }
        listener?.onTaskProgress(taskInfo)
        if (taskLogger != null) {
            val event = EventRecord(
                EventRecord.EventType.APC_INVOKE_CALL_END, DeviceUtils.getCurrentTimeMillis(),
                currentTask
            )
            taskLogger.log(event)
        }
        (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).notifyCallEnded()
        SdkCore.getConnectionState()!!.update()
    }

    /**
     * Cancelling only ends the call; the receiver stays registered and the IMS callback
     * registration stays in place.
     */
    override fun cancel() {
        endCall()
    }

    /**
     * Calls without an incoming number are ignored; the number must equal an entry exactly, and
     * each matching entry, duplicates included, repeats the answer broadcast and the stop alarm.
     */
    fun answerCall(intent: Intent) {
        val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
        if (number != null) {
            for (msisdn in mtNumbers) {
                if (number == msisdn) {
                    // Simulate a headset-hook key press to pick up the call
                    val bi = Intent(Intent.ACTION_MEDIA_BUTTON)
                    val keyEvent = KeyEvent(
                        KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_HEADSETHOOK
                    )
                    bi.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)
                    // Sent without a receiver permission, so any receiver of media-button events
                    // gets it; the stop alarm is set at an absolute time, now plus the call
                    // duration.
                    context.sendOrderedBroadcast(bi, null)
                    ServiceLocator.getInstance().platformProvider.setAlarm(
                        DeviceUtils.getCurrentTimeMillis() + durationMillis,
                        stopIntent
                    )
                }
            }
        }
    }


    override fun release() {
        val system = SdkCore.instance!!.moduleRegistry.callbackRegistry
        system.unregister(this)

    }

    override fun onImsStateChanged(state: Int, code: Int, extraCode: Int) {

    }

    override fun onImsCallFailed(state: Int, imsReasonInfo: ImsReasonInfo) {

    }

    /**
     * Only this callback changes callState; the other two IMS callbacks do nothing.
     */
    override fun onImsError(state: Int, extraCode: Int, extraMessage: String) {
        callState = state
    }


    override fun start() {

        val appContext = SdkCore.instance!!.context
        val perm = appContext.packageManager.checkPermission(
            Manifest.permission.CALL_PHONE,
            appContext.packageName
        )

        val result: FailReason
        if (perm != PackageManager.PERMISSION_GRANTED) {
            result = FailReason.FAILED_PERMISSION_REQUIRED
        } else {
            // A limit of -1, the default, skips the battery check.
            val llimit =
                callSettings?.getInt("core.call.battlimit", -1) ?: -1
            if (llimit == -1) {
                result = FailReason.PASSED
            } else {
                val batteryState = SdkCore.instance!!.lastCellInfo
                // For example, with a limit of 20 and a level of 15 the task passes only while on
                // AC, USB or wireless power; otherwise it fails with FAILED_REASON_BATTERY_LEVEL.
                result = if (batteryState.level >= llimit) {
                    FailReason.PASSED
                } else {
                    if (batteryState.plugged == BatteryManager.BATTERY_PLUGGED_AC || batteryState.plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                        batteryState.plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
                    ) FailReason.PASSED else FailReason.FAILED_REASON_BATTERY_LEVEL
                }
            }
        }
        val list = listener
        val task = taskInfo
        if (result === FailReason.PASSED) {
            // A registration failure is ignored and the task goes on to schedule its alarms.
            try {
                PermissionUtils.registerReceiverCompat(
                    context,
                    receiver,
                    intentFilter,
                    PermissionUtils.ReceiverVisibility.RECEIVER_NOT_EXPORTED
                )
            } catch (e: IllegalArgumentException) {
            }
            if (startIntent != null) {
                try {
                    val deviceManager = ServiceLocator.getInstance().manager
                    val ids = intArrayOf(
                        AudioManager.STREAM_ALARM, AudioManager.STREAM_DTMF,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING,
                        AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL
                    )
                    // Muting sets all seven streams to 0, otherwise each is set to 5; flags of 0
                    // show no volume UI.
                    val mute = callSettings?.getBoolean("core.call.mute", false)
                        ?: false
                    val volume = if (mute) 0 else 5
                    for (t in ids) {
                        deviceManager.audioManagerLazy.value
                            ?.setStreamVolume(t, volume, 0)
                    }
                    DeviceUtils.scheduleAlarm(1, startIntent)
                    // The stop alarm's argument is the start alarm's plus durationMillis, for
                    // example 1 and 30001 for a 30 second call.
                    DeviceUtils.scheduleAlarm(1 + durationMillis, stopIntent)
                    listener?.onTaskProgress(task)
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    task.state = ResultStatus.INNER_EXCEPTION
                    listener?.onTaskAborted(task)
                }

            }
        } else {
            // The failing check is kept in errorCode so the scheduler can tell a permission
            // failure from a battery failure.
            task.apply {
                state = ResultStatus.RUN_CONDITION_FAILED
                errorCode = result
            }
            list?.onTaskAborted(task)
        }
    }


    /**
     * Maps each action to a code, then dispatches; the codes exist only inside this method.
     */
    internal inner class CallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // A null action becomes "", maps to -1 and is ignored.
                val eventType: Int = when (intent.action ?: "") {
                    TelephonyManager.ACTION_PHONE_STATE_CHANGED -> 0
                    "com.tm.qos.Callgenerator.ringing" -> 1
                    "com.tm.qos.Callgenerator.start" -> 2
                    "com.tm.qos.Callgenerator.start.force" -> 3
                    "com.tm.qos.Callgenerator.stop" -> 4
                    else -> -1
                }
                when (eventType) {
                    // A phone-state change answers only when its state extra is RINGING.
                    0 -> if (intent.getStringExtra("state")
                        == TelephonyManager.EXTRA_STATE_RINGING
                    ) {
                        answerCall(intent)
                    }
                    1 -> {
                        answerCall(intent)
                    }
                    2 -> {
                        // Stays -1 when the store has no service state, which later counts as not
                        // in service.
                        var serviceState = -1
                        val serviceStateEntity =
                            infoProvider.getServiceState(ServiceLocator.getInstance().measureProvider.signalProvider)

                        if (serviceStateEntity != null) {
                            serviceState = serviceStateEntity.getStateOrDefault(-1)
                        }
                        var reason = callState

                        val error = (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).currentCellError
                        // A positive cell error overrides callState; for example, with callState 0
                        // and error 3 the reason is 3, so the call is ended and the task aborted.
                        if (error > 0)
                            reason = error
                        if (reason == TelephonyManager.CALL_STATE_IDLE) {
                            // The call starts only when the reason is IDLE and the service state
                            // is STATE_IN_SERVICE; otherwise the task aborts.
                            if (serviceState == ServiceState.STATE_IN_SERVICE)
                                handleCallStart(moNumber, intent)
                            else
                                abortCall()
                        } else {
                            endCall()
                            abortCall()
                        }
                    }
                    // A forced start skips the service-state, IMS and cell-error checks.
                    3 -> handleCallStart(moNumber, intent)
                    4 -> {
                        // A stop ends the call, unregisters the receiver, marks SUCCESS, reports
                        // the finish and drops the IMS callback registration.
                        endCall()
                        try {
                            this@CallGenerator.context.unregisterReceiver(receiver)
                        } catch (e: IllegalArgumentException) {
                        }

                        val task = taskInfo
                        task.state = ResultStatus.SUCCESS
                        listener?.onTaskFinished(task)
                        release()
                    }
                }
            } catch (e: Exception) {
                // Errors from any handler are logged and swallowed so that onReceive returns
                // normally.
                SdkCore.logException(e)
            }

        }

    }

    companion object {

        /**
         * Nullable and shared across instances; end events logged before any call has started
         * carry null.
         */
        private var currentTask: CallTicket? = null
    }
}
