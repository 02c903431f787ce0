/*
 * Gives WebView video elements a 10x10 black poster in place of the default, built once and
 * reused. It also turns the WebView black before the default new-window handling.
 */
package app.fenvilix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

class PosterWebChromeClient : WebChromeClient() {

    private var defaultPoster: Bitmap? = null
    private val lock = Any()

    override fun getDefaultVideoPoster(): Bitmap? {
        // Checked once without the lock and again inside it, so concurrent first calls build only
        // one bitmap.
        if (defaultPoster == null) {
            synchronized(lock) {
                if (defaultPoster == null) {
                    defaultPoster = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).also { bmp ->
                        val canvas = Canvas(bmp)
                        val paint = Paint().apply { color = Color.BLACK }
                        canvas.drawRect(0f, 0f, 10f, 10f, paint)
                    }
                }
            }
        }
        return defaultPoster
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        view?.setBackgroundColor(Color.BLACK)
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }
}
