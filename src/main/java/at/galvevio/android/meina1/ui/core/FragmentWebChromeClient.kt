/*
 * Answers the WebView's browser-level requests for its SessionWebViewFragment. Location and camera
 * requests are granted at once when the app already holds the Android permission. Otherwise the
 * pending callback or request is parked on the fragment while the system permission dialog is
 * requested. Load progress drives the fragment's progress bar, and file choosers are launched
 * through the fragment, with the callback stored there for the result.
 */
package at.galvevio.android.meina1.ui.core

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import logging.ErrorLogger

class FragmentWebChromeClient(private val fragment: SessionWebViewFragment) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        if (fragment.activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) } == PackageManager.PERMISSION_GRANTED) {
            // Grants the origin for this request without asking the WebView to retain the
            // decision.
            callback.invoke(origin, true, false)
        } else {
            // The callback and origin are kept on the fragment so the page can be answered once
            // the permission dialog returns.
            fragment.geolocationCallback = callback
            fragment.geolocationOrigin = origin
            ActivityCompat.requestPermissions(
                fragment.activity!!,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                4681,
            )
            // Records that the location permission has been requested at least once.
            fragment.prefs?.edit()?.putBoolean("pref_loc_permission_requested", true)?.apply()
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Any page request without video capture is denied outright, so e.g. a microphone-only
        // request never reaches the user.
        if (!request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            request.deny()
            return
        }
        for (permission in request.resources) {
            when (permission) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    if (fragment.activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } == PackageManager.PERMISSION_GRANTED) {
                        // All requested resources are granted together, so audio requested
                        // alongside video is granted too once the camera permission is held.
                        request.grant(request.resources)
                    } else {
                        fragment.pendingPermissionRequest = request
                        ActivityCompat.requestPermissions(
                            fragment.activity!!,
                            arrayOf(Manifest.permission.CAMERA),
                            4680,
                        )
                    }
                    // The loop stops at the video entry; no other resource is looked at.
                    break
                }
            }
        }
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
        super.onProgressChanged(view, progress)
        // The bar never shows less than 10; e.g. progress 3 shows 10 and 55 shows 55.
        fragment.binding?.progressBar?.progress = Math.max(progress, 10)
        fragment.onLoadStateChanged(progress)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean {
        fragment.filePathCallback = filePathCallback

        try {
            fragment.startActivityForResult(fileChooserParams.createIntent(), 123)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            // When the chooser cannot start, the page's pending request is answered with null so
            // it is not left waiting.
            filePathCallback.onReceiveValue(null)
        }

        // Returning true tells the WebView that this client answers filePathCallback itself.
        return true
    }
}
