/*
 * Wraps a no-argument function as a Runnable, and every kind value runs it the same way.
 */
package com.tm.traceroute

class FunctionRunnable(private val kind: Int, private val function: () -> Unit) : Runnable {
  override fun run() { when(kind) {
    0 -> function()
    else -> function()
  } }
}
