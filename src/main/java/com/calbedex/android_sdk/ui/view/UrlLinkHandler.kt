/*
 * Handles a link trigger and acts only when the completion is OPEN_LINK_BY_DEFAULT, choosing an
 * intent by URI scheme. An http or https link opens WebViewActivity when the router prefers the
 * in-app browser, the URL is non-null and it is not a Play Store app page; otherwise it is sent
 * through router.startExternalIntent. mailto and tel links get compose and dial intents, and other
 * schemes start ACTION_VIEW directly.
 */
package com.calbedex.android_sdk.ui.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.calbedex.android_sdk.shared.CyteZoLinkTriggerCompletion
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import app.fenvilix.CalbedexWebViewClient

internal class UrlLinkHandler(
    private val router: CalbedexWebViewClient,
    private val uri: Uri?
) : (CyteZoLinkTriggerCompletion) -> Unit {

    override fun invoke(completion: CyteZoLinkTriggerCompletion) {
        if (completion == CyteZoLinkTriggerCompletion.OPEN_LINK_BY_DEFAULT) {

            val url = uri?.toString()
            val scheme = uri?.scheme
            val ctx = router.context

            // A null uri gives a null scheme, so it falls to the else branch and returns there.
            when (scheme) {
                "http", "https" -> {
                    val wantInternal =
                        router.urlPresentationBehaviour == CyteZoURLPresentationBehaviour.IN_APP_BROWSER
                    val isGoogle =
                        (url ?: "").let { it.contains("play.google.com/store/apps") }

                    if (wantInternal && url != null && !isGoogle) {
                        try {
                            val i = Intent(ctx, WebViewActivity::class.java)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // On API 30 and above this flag makes the start fail unless one
                                // default handler resolves, instead of showing a chooser; such a
                                // failure lands in the catch.
                                i.flags = i.flags or Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT
                            }
                            i.putExtra("extra_url", url)
                            ctx.startActivity(i)
                            // The return keeps the external ACTION_VIEW below from also starting.
                            return
                        } catch (e: Exception) {
                            // Vestavěný prohlížeč selhal -> otevři odkaz přes ACTION_VIEW
                            val view = Intent(Intent.ACTION_VIEW, uri)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                view.flags = view.flags or Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT
                            }
                            router.startExternalIntent(view)
                            return
                        }
                    }
                    // This is reached when the in-app browser is not wanted, the URL is null or
                    // the link is a Play Store page.
                    router.startExternalIntent(Intent(Intent.ACTION_VIEW, uri))
                }

                "mailto" -> {
                    url?.removePrefix("mailto:")
                    val intent = Intent(Intent.ACTION_SENDTO, uri)
                    router.startExternalIntent(intent)
                }

                "tel" -> {
                    url?.removePrefix("tel:")
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    router.startExternalIntent(intent)
                }

                else -> {
                    if (uri == null) {
                        return
                    }

                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        // This call bypasses router.startExternalIntent and uses the context
                        // directly.
                        ctx.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Žádná aplikace odkaz neumí otevřít -> ignoruj
                    }
                }
            }
        }
    }
}
