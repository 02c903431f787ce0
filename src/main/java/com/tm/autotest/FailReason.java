/*
 * Lists the outcomes of a task's precondition check, each with a fixed numeric code. PASSED is 0,
 * and each failure has a distinct code from 1 to 8.
 */
package com.tm.autotest;

public enum FailReason {

    PASSED(0),
    FAILED_REASON_BATTERY_LEVEL(1),
    FAILED_REASON_PLUGGED_STATE(2),
    FAILED_REASON_RADIO_OFF(3),
    FAILED_PERMISSION_REQUIRED(4),
    FAILED_DATA_TRANS_NETWORK_TYPE(5),
    FAILED_DATA_TRANS_DELAY(6),
    UNDEFINED(7),
    FAILED_DISPLAY_STATE_EVALUATION(8);

    private final int code;

    private FailReason(int code) {
        this.code = code;
    }

    public int getCode() {

        return code;
    }
}
