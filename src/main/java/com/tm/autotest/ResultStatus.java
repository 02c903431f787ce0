/*
 * Enumerates the states a task result can take, each mapped to a fixed code from 0 to 6.
 */
package com.tm.autotest;

public enum ResultStatus {

    INIT(0),
    SUCCESS(1),
    BLOCKED(2),
    EXTERNAL_TIMEOUT(3),
    RUN_CONDITION_FAILED(4),
    INNER_EXCEPTION(5),
    UNDEFINED(6);

    private ResultStatus(int code) {
        this.code = code;
    }

    private final int code;

    public int getCode() {

        return code;
    }
}
