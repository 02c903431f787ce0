/*
 * Two completion choices for a link trigger, with no extra data.
 */
package com.calbedex.android_sdk.shared

enum class CyteZoLinkTriggerCompletion {
    OPEN_LINK_BY_DEFAULT, IGNORE_PRESENTING_LINK
}
