/*
 * Shows one full-screen WebView with JavaScript and DOM storage turned on. It loads the given URL
 * on first start and restores the page history when the activity is recreated.
 */
package com.calbedex.android_sdk.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The in-app browser for story links: shows the page named by the "extra_url" extra.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("extra_url")
        // Without a URL the activity closes before the WebView is created, so webView stays
        // uninitialized.
        if (url == null) {
            finish()
            return
        }
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links on the page stay in this browser.
        webView.webViewClient = WebViewClient()
        if (savedInstanceState == null) webView.loadUrl(url) else webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check covers the no-URL path, where onCreate returned before it assigned webView.
        if (::webView.isInitialized) webView.saveState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only from the first
        // page.
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
