/*
 * After a page load, reloads the fragment's content provider or clears the skip flag, then copies
 * the page title into an empty fragment title and its views, and tracks a view only when neither a
 * page track nor a title is set.
 */
package at.galvevio.android.meina1.ui.core

import android.webkit.WebView

import at.galvevio.android.meina1.util.hasText

/**
 * Coroutine body run after a page has finished loading.
 */
internal suspend fun AsmpWebViewClient.pageFinishedTitleUpdate(
    handler: AsmpWebViewClient,
    fragment: ASMPSessionWebviewFragment,
    view: WebView?,
) {
    // A set skip flag suppresses one reload, and the else branch clears it so later loads can
    // reload again.
    if (handler.reloadProviderOnFinish && !handler.skipProviderReload) {
        fragment.contentProvider.reload()
    } else {
        handler.skipProviderReload = false
    }

    if (fragment.useUrlTitle && fragment.title.isNullOrEmpty()) {
        if (view?.title.hasText()) {
            fragment.title = view?.title
            fragment.titleView?.text = fragment.title

            fragment.updateToolbar()
            fragment.titleFragment?.let { titleHost ->
                val newTitle = fragment.title
                titleHost.titleTextView?.text = newTitle
                titleHost.customTitle = newTitle
                if (titleHost.titleTextView != null) {
                    // A non-empty title resolved by the host overrides the page title written just
                    // above.
                    val resolvedTitle = titleHost.getTitle(titleHost.activity)
                    if (resolvedTitle.hasText()) {
                        titleHost.titleTextView?.text = resolvedTitle
                    }
                }
            }
        }
    }
    // This check follows the title update, so a title taken from the page prevents tracking here.
    if (fragment.pageTrack == null && fragment.title == null) {
        view?.title?.let(fragment.analytics::trackView)
    }
}
