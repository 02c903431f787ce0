package com.tm.telephony.listener

/**
 * run() only reads owner's class, so executing this task changes no observer state.
 */
class EmptyTask(
    val owner: TelephonyStateObserver<*>,
    dummy: Int,
): Runnable {
    override fun run() {
        // The forwarded callback does nothing; only the observer is touched.
        owner.javaClass
    }
}
