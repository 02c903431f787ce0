/*
 * Seven kinds of target an action can have; notification actions pair one with a URL.
 */
package at.galvevio.android.meina1.mwc.service.cards

enum class ActionTarget {
    INAPP,
    BROWSER,
    WEBVIEW,
    OPTION,
    DISMISS,
    EXTERNAL_WITH_FIX_DOMAIN,
    HELP_ARTICLE
}
