/*
 * Holds one scheduling rule: an hour-of-day window, recurrence settings, an event count, a message
 * delay, and minimum, maximum and span values in seconds for redial calls, plus a type string.
 * equals, hashCode and toString cover all ten values in declaration order, so a new property must
 * be added to all three to keep equal rules hashing alike.
 */
package com.tm.task2

class RuleElement (
    @JvmField val hourOfDayStart: Int,
    @JvmField val hourOfDayEnd: Int,
    @JvmField val recurrency: Int,
    val recurrencyIntervalSec: Int,
    @JvmField val numOfEvents: Int,
    @JvmField val messageTransmissionDelayMinutes: Int,
    @JvmField val redialCallMinuteDurationMinSeconds: Int,
    @JvmField val redialCallMinuteDurationMaxSeconds: Int,
    @JvmField val redialCallTimeSpanSeconds: Int,
    @JvmField val type: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RuleElement) return false

        if (hourOfDayStart != other.hourOfDayStart) return false
        if (hourOfDayEnd != other.hourOfDayEnd) return false
        if (recurrency != other.recurrency) return false
        if (recurrencyIntervalSec != other.recurrencyIntervalSec) return false
        if (numOfEvents != other.numOfEvents) return false
        if (messageTransmissionDelayMinutes != other.messageTransmissionDelayMinutes) return false
        if (redialCallMinuteDurationMinSeconds != other.redialCallMinuteDurationMinSeconds) return false
        if (redialCallMinuteDurationMaxSeconds != other.redialCallMinuteDurationMaxSeconds) return false
        if (redialCallTimeSpanSeconds != other.redialCallTimeSpanSeconds) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // The Int values are folded in directly; for example start 8 and end 20 give 8 * 31 + 20 =
        // 268 after two steps, and the sum silently wraps on overflow.
        var result = hourOfDayStart
        result = 31 * result + hourOfDayEnd
        result = 31 * result + recurrency
        result = 31 * result + recurrencyIntervalSec
        result = 31 * result + numOfEvents
        result = 31 * result + messageTransmissionDelayMinutes
        result = 31 * result + redialCallMinuteDurationMinSeconds
        result = 31 * result + redialCallMinuteDurationMaxSeconds
        result = 31 * result + redialCallTimeSpanSeconds
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "RuleElement(hourOfDayStart=$hourOfDayStart, hourOfDayEnd=$hourOfDayEnd, recurrency=$recurrency, recurrencyIntervalSec=$recurrencyIntervalSec, numOfEvents=$numOfEvents, messageTransmissionDelayMinutes=$messageTransmissionDelayMinutes, redialCallMinuteDurationMinSeconds=$redialCallMinuteDurationMinSeconds, redialCallMinuteDurationMaxSeconds=$redialCallMinuteDurationMaxSeconds, redialCallTimeSpanSeconds=$redialCallTimeSpanSeconds, type=$type)"
    }
}
