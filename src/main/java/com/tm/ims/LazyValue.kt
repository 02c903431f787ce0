/*
 * Property delegate that runs its initializer once, on first read, through a volatile fast path
 * plus a locked recheck; a later set replaces the value without running the initializer.
 */
package com.tm.ims

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LazyValue<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {

    @Volatile
    private var value: Any? = Uninitialized

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value != Uninitialized) {
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
        synchronized(this) {
            return if (value == Uninitialized) {
                val init = initializer()
                value = init
                init
            } else {
                @Suppress("UNCHECKED_CAST")
                value as T
            }
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.value = value
        }
    }

    /**
     * Private sentinel, so a stored null still counts as initialized.
     */
    private object Uninitialized
}
