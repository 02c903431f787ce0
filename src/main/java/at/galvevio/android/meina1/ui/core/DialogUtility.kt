/*
 * Builds AlertDialogs that show a title with an OK button or offer to open a browser link, and
 * looks up an autologin URL for the link before the dialog is built. createOpenBrowserDialog calls
 * createOpenBrowserClickListener, which adds a UTM source to the URL through the injected
 * UrlUtility and, when the result is a valid URL, suspends in retrieveAutologinUrl. That method
 * stores a DialogHolder in pendingRequests under the URL, resolves the autologin URL, then under
 * the holder's lock either opens it at once if the holder already has a context or keeps it in the
 * holder's title.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.R
import android.content.Context
import androidx.appcompat.app.AlertDialog
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.util.UrlUtility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.TelephonyUtils
import android.webkit.URLUtil
import analytics2.AnalyticsHelper
import analytics2.MessageCenterUtils

class BrowserDialogHelper : KoinComponent {

    companion object {
        @JvmStatic
        fun buildTitleDialog(
            context: Context?,
            container: BrowserDialogHelper,
            title: String
        ): AlertDialog {
            return buildAlertDialog(context, title, null)
        }

        /** Dialog shown while the PDF acceptance box is unchecked; the text is its title. */
        @JvmStatic
        fun createPdfDialog(
            context: Context?,
            container: BrowserDialogHelper,
            text: String
        ): AlertDialog {
            return buildAlertDialog(context, text, null)
        }

        /**
         * A null context throws NullPointerException at the !!, and the message is added only when
         * TelephonyUtils.isNotBlank returns true.
         */
        @JvmStatic
        fun buildAlertDialog(context: Context?, title: String, message: String?): AlertDialog {
            val builder = AlertDialog.Builder(context!!)

            builder.setTitle(title)

            if (TelephonyUtils.isNotBlank(message))
                builder.setMessage(message)

            builder.setPositiveButton(R.string.dialog_ok, AlertDialogDismissListener())

            return builder.create()
        }
    }

    /**
     * SYNCHRONIZED lazies build each dependency once, on first access, under a lock even across
     * threads.
     */
    val controller: AppController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedControllerProvider(this))
    val content: AnalyticsHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedAnalyticsHelperProvider(this))

    val resolver: MessageCenterUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedMessageCenterUtilsProvider(this))

    val service: UrlUtility by inject()

    /**
     * The shown code only adds entries, and a repeated URL replaces the earlier holder.
     */
    val pendingRequests = HashMap<String, DialogHolder>()

    suspend fun createOpenBrowserClickListener(
        context: Context?, url: String,
    ): ProgressDialogClickListener {
        val transformedUrl = service.appendUtmSource(url)

        // The autologin lookup runs only for valid URLs; an invalid URL still gets a listener with
        // the transformed value.
        if (URLUtil.isValidUrl(transformedUrl))
            retrieveAutologinUrl(transformedUrl!!)

        return ProgressDialogClickListener(context, this, transformedUrl)
    }

    suspend fun retrieveAutologinUrl(url: String) {
        val holder = DialogHolder()

        // The holder is registered before the suspending lookup, so it can be found while the
        // resolution is pending.
        pendingRequests[url] = holder

        val transformedUrl = service.resolveAutologinUrl(url, false)

        // Open the URL now if a context is already waiting, else keep it for later.
        synchronized(holder) {
            if (holder.context != null) {
                controller.openUrl(transformedUrl)
                holder.dialog?.dismiss()
            } else {
                // The title field carries the resolved URL until a context arrives.
                holder.title = transformedUrl
            }
        }
    }

    /** Dialog to open browser */
    suspend fun createOpenBrowserDialog(
        context: Context?, url: String
    ): AlertDialog {
        val clickListener = createOpenBrowserClickListener(context, url)

        // A null context throws here, and one listener serves both the open and the cancel button.
        return AlertDialog.Builder(context!!).apply {
            setTitle(R.string.browser_dialog_title)
            setPositiveButton(R.string.browser_dialog_open, clickListener)
            setNegativeButton(R.string.browser_dialog_cancel, clickListener)
        }.create()
    }
}
