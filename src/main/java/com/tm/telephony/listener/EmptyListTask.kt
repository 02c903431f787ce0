package com.tm.telephony.listener

/**
 * run() only reads owner's class; the cells list is kept but never delivered.
 */
class EmptyListTask(
    val owner: TelephonyStateObserver<*>,
    val cells: List<*>?,
): Runnable {
    override fun run() {
        // The forwarded callback does nothing; only the observer is touched.
        owner.javaClass
    }
}
