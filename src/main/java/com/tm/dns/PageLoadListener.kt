package com.tm.dns

import android.graphics.Bitmap
import android.os.Handler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tm.cell.DeviceUtils

/**
 * Times the speed test's web page load: 402 with the request time when a page starts, 403 with
 * the response time when it has finished, and 400 (the website phase is over) after the finish or
 * once timeoutMs has passed since the first start.
 */
class PageLoadListener(private val handler: Handler, private val timeoutMs: Int) : WebViewClient() {
    private var started = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        handler.obtainMessage(402, DeviceUtils.getCurrentTimeMillis()).sendToTarget()
        if (!started) {
            started = true
            handler.sendEmptyMessageDelayed(400, timeoutMs.toLong())
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        handler.obtainMessage(403, DeviceUtils.getCurrentTimeMillis()).sendToTarget()
        handler.sendEmptyMessage(400)
    }
}
