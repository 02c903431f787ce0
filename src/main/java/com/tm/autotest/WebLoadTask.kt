package com.tm.autotest

import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import app.slider.StoryFragment
import com.tm.dns.PageLoadListener
import com.tm.log.SdkCore
import webview.WebViewHooks

class WebLoadTask(private val runner: Any, private val taskTypeId: Int) : Runnable {

    override fun run() {
        when (taskTypeId) {
            0 -> {
                val proxy = runner as SpeedTestRunner
                val context = proxy.context
                try {
                    val webpage = RelativeLayout(context)
                    val webview = WebView(context)
                    webpage.addView(webview)
                    val testInstance = proxy.speedTest
                    val pageListener =
                        PageLoadListener(
                            testInstance.handler,
                            testInstance.config.getInt(
                                "core.st.web.timeout",
                                10000
                            )
                        )
                    webview.setOnTouchListener(null)
                    webview.webViewClient = pageListener
                    webview.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
                    webview.clearCache(true)
                    testInstance.runStage(5)
                    if (testInstance.orCreateResult != null && proxy.config.getBoolean(
                            "core.st.webpages.jsenable", false
                        )
                    )
                        webview.settings.javaScriptEnabled = true
                    proxy.phase = 0
                    val url =
                        if (testInstance.webTestUrl?.isNotEmpty() == true) testInstance.webTestUrl
                        else testInstance.targets.resolver.resolveUrl()
                    WebViewHooks.prepare(webview)
                    webview.loadUrl(url!!)
                } catch (e: Throwable) {
                    SdkCore.logThrowable(e)
                }
            }
            else -> {
                val loadStory = runner as StoryFragment
                loadStory.focusAccessibilityView(true)
                return
            }
        }
    }
}
