package calbedex.models

/**
 * Only type has a default, "unhandledrejection"; every other field must be supplied. Equality and
 * copy() cover all ten fields.
 */
public data class CrashReport(
    /**
     * The type of the error
     */
    var type: String = "unhandledrejection",
    /**
     * The timestamp of the error
     */
    var timestamp: String,
    /**
     * The error message
     */
    var message: String,
    /**
     * The stack trace of the error
     */
    var stack: String,
    /**
     * The user agent of the browser
     */
    var userAgent: String,
    /**
     * The platform of the browser
     */
    var platform: String,

    /**
     * The language of the browser
     */
    var language: String,
    /**
     * The URL of the page where the error occurred
     */
    var url: String,

    /**
     * The version of the SDK
     */
    var sdkVersion: String,

    /**
     * The ID of the account associated with the error
     */
    var accountId: String
)
