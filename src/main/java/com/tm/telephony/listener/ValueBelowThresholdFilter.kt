/*
 * Map-entry predicate that is true when the entry value, converted to Long, is strictly below
 * threshold. For example, with threshold 10 a value of 9.9 becomes 9 and passes. A value that is
 * not a Number throws ClassCastException.
 */
package com.tm.telephony.listener

class ValueBelowThresholdFilter(private val threshold: Long): (Map.Entry<*, *>)->Boolean{

    override fun invoke(entry: Map.Entry<*, *>): Boolean {
        return isBelowThreshold(entry)
    }
    private fun isBelowThreshold(entry: Map.Entry<*,*>)
    = (entry.value as Number).toLong()<threshold
}
