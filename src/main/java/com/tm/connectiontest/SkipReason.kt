package com.tm.connectiontest

/**
 * Why a connection test was not run; code is the value written to the test report.
 */
enum class SkipReason(val code: Int) {
    NONE(0),
    DOZE_MODE(1),
    PERMISSION_MODULE_DISABLED(2),
    SERVICE_STATE(3),
    ROAMING(4),
    NO_NETWORK(5),
    OTHER(6)
}
