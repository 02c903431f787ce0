/*
 * Loads the web page for the website phase of a speed test. For task id 0 it places a WebView in a
 * RelativeLayout, attaches a PageLoadListener with the configured timeout, runs a test step,
 * optionally enables JavaScript, resets the runner's phase and loads the page; any other id
 * returns at once.
 */
package com.tm.autotest

import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import com.tm.dns.PageLoadListener
import com.tm.log.SdkCore
import webview.WebViewHooks

/**
 * runner is untyped; for id 0 it must be a SpeedTestRunner.
 */
class WebLoadTask(private val runner: Any, private val taskTypeId: Int) : Runnable {

    override fun run() {
        when (taskTypeId) {
            0 -> {
                // The cast sits outside the try, so a runner of another type throws out of run().
                val proxy = runner as SpeedTestRunner
                val context = proxy.context
                try {
                    val webpage = RelativeLayout(context)
                    val webview = WebView(context)
                    webpage.addView(webview)
                    val testInstance = proxy.speedTest
                    // The timeout is 10000 when the key is missing.
                    val pageListener =
                        PageLoadListener(
                            testInstance.messageHandler,
                            testInstance.config.getInt(
                                "core.st.web.timeout",
                                10000
                            )
                        )
                    webview.setOnTouchListener(null)
                    webview.webViewClient = pageListener
                    webview.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
                    // clearCache(true) also drops disk-cached files, so the page is fetched again.
                    webview.clearCache(true)
                    testInstance.runStep(5)
                    // JavaScript stays off unless a result exists and the flag is set; the flag
                    // defaults to false.
                    if (testInstance.getOrCreateResult() != null && proxy.config.getBoolean(
                            "core.st.webpages.jsenable", false
                        )
                    )
                        webview.settings.javaScriptEnabled = true
                    proxy.phase = 0
                    // A null or empty test URL falls back to the target server; a null URL makes
                    // the !! throw, which the catch logs.
                    val url =
                        if (testInstance.webTestUrl?.isNotEmpty() == true) testInstance.webTestUrl
                        else testInstance.targetConfig.websiteServer.getTargetUrl()
                    WebViewHooks.prepare(webview)
                    webview.loadUrl(url!!)
                } catch (e: Throwable) {
                    SdkCore.logThrowable(e)
                }
            }
            // Other ids belonged to a story page's accessibility focus (StoryFragment, which exists
            // nowhere); only the speed test's website phase (0) creates this task.
            else -> return
        }
    }
}
