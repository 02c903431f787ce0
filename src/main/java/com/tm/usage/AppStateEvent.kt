package com.tm.usage

/**
 * One usage event of an app: when it happened, for which package, and what it was.
 */
class AppStateEvent {
    @JvmField
    var timestamp: Long = 0L

    @JvmField
    var packageName: String = ""

    @JvmField
    var state: AppState = AppState.OTHER

    /**
     * The UsageEvents.Event types the library looks at; all others are OTHER.
     */
    enum class AppState(val code: Int) {
        OTHER(-1),
        USER_INTERACTION(7),
        SCREEN_INTERACTIVE(15),
        SCREEN_NON_INTERACTIVE(16);

        companion object {
            @JvmStatic
            fun fromCode(code: Int): AppState = values().firstOrNull { it.code == code } ?: OTHER
        }
    }
}
