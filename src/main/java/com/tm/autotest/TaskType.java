/*
 * Kinds of automatic task, each with a fixed code. fromCode maps 0 to 4 back to their constants,
 * and any other number, such as -1 or 9, to UNDEFINED.
 */
package com.tm.autotest;

public enum TaskType {

    UNDEFINED(0),
    AUTOSPEEDTEST(1),
    CALLEVENT(2),
    DATA_TRANSMISSION_TASK(3),
	EXTERNAL_ACTION_TASK(4);

    private final int code;

    private TaskType(int code) {

        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static TaskType fromCode(int code) {

        switch (code) {

            case 0:
                return UNDEFINED;
            case 1:
                return AUTOSPEEDTEST;
            case 2:
                return CALLEVENT;
            case 3:
                return DATA_TRANSMISSION_TASK;
		case 4:
			return EXTERNAL_ACTION_TASK;
            default:
                return UNDEFINED;

        }
    }
}
