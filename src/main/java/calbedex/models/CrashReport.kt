package calbedex.models

/**
 * Only type has a default, "unhandledrejection"; every other field must be supplied. Equality and
 * copy() cover all ten fields.
 */
public data class CrashReport(
    /**
     * The type of the error
     */
    val type: String = "unhandledrejection",
    /**
     * The timestamp of the error
     */
    val timestamp: String,
    /**
     * The error message
     */
    val message: String,
    /**
     * The stack trace of the error
     */
    val stack: String,
    /**
     * The user agent of the browser
     */
    val userAgent: String,
    /**
     * The platform of the browser
     */
    val platform: String,

    /**
     * The language of the browser
     */
    val language: String,
    /**
     * The URL of the page where the error occurred
     */
    val url: String,

    /**
     * The version of the SDK
     */
    val sdkVersion: String,

    /**
     * The ID of the account associated with the error
     */
    val accountId: String
)
