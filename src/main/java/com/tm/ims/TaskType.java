package com.tm.ims;

/**
 * Enumerates the types of work tasks.
 */
public enum TaskType {
    /**
     * Declaration order fixes ordinal(), so add new constants at the end to keep ordinals stable.
     */
    WORK_CONNECTION_TEST,
    WORK_CONNECTION_TEST_SKIPPED,
    WORK_TRACEROUTE,
    WORK_LATENCY_SCAN
}
