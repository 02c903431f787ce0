/*
 * Creates threads named after the pool with a counter starting at zero, e.g. "NPIOThread #0", then
 * "NPIOThread #1".
 */
package com.tm.ims

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val name: String) : ThreadFactory {

    private val threadNumber = AtomicInteger()

    override fun newThread(r: Runnable) =
        Thread(r, "$name #${threadNumber.getAndIncrement()}")
}
