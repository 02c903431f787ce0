package com.calbedex.android_sdk.repository

/**
 * Where the base template fetch stands: not started, running, done, or failed (may retry).
 */
enum class BaseHtmlTemplateStatus {
    IDLE, SYNCING, SUCCESS, FAILED
}
