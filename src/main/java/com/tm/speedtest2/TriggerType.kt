/*
 * Maps trigger types to and from numeric codes and configuration strings. Both lookups fall back
 * to USER_INITIATED when nothing matches, and the string match is case-sensitive.
 */
package com.tm.speedtest2

enum class TriggerType(val code: Int, val configValue: String) {
    USER_INITIATED(0, "manual"),
    AUTOMATIC(1, "automatic");

    companion object {
        @JvmStatic
        fun fromConfigValue(configValue: String) = entries
            .find { it.configValue == configValue } ?: USER_INITIATED

        fun fromCode(code: Int) = entries
            .find { it.code == code } ?: USER_INITIATED
    }
}
