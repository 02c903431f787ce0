/*
 * Shows a warning passed in through intent extras: the subject as title, the message as HTML in a
 * web view, and an optional link that opens a browser dialog. A close control finishes the
 * activity. Analytics events go out for the link tap, on every resume and after back handling.
 */
package at.galvevio.android.meina1.ui.core.views

import at.galvevio.android.meina1.R
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsHelper
import app.ui.binding.ActivityWarningOverviewBinding
import viewext.bindClick
import viewext.bindWebView
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.messagecenter.MessagecenterWebviewClient
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

open class WarningOverlay : OverlayActivity() {
    companion object {
        /**
         * Used as the web view background colour; colour value 0 is fully transparent, letting the
         * layout behind show through.
         */
        const val NONE = 0
    }

    private var subject: String? = null

    val analyticsHelper: AnalyticsHelper by inject()
    private val messageCenterClient by inject<MessagecenterWebviewClient>()
    private val linkHandler: BrowserDialogHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWarningOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Kept in a field so the link click can report it to analytics.
        subject = getIntent().getStringExtra("WARNING_SUBJECT_ARG")
        binding.warningOverviewMessageTitle.setText(subject)
        val text = getIntent().getStringExtra("WARNING_MESSAGE_ARG")

        // Without a message extra the web view stays empty but still gets its client and styling
        // below.
        if (text != null) {
            binding.activityWarningOverviewWebview.bindWebView()
            binding.activityWarningOverviewWebview.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
        }

        // The client is given this activity as context before it is attached to the web view.
        messageCenterClient.context = this
        binding.activityWarningOverviewWebview.setWebViewClient(messageCenterClient)
        binding.activityWarningOverviewWebview.setBackgroundColor(NONE)
        binding.activityWarningOverviewWebview.setScrollContainer(false)
        val linkText = getIntent().getStringExtra("WARNING_LINKTEXT_ARG")
        val linkUrl = getIntent().getStringExtra("WARNING_LINKURL_ARG")

        // The link is shown only when both text and URL are non-empty; otherwise its view is
        // hidden.
        if (linkText.isNotNullOrEmpty() && linkUrl.isNotNullOrEmpty()) {
            binding.warningLink.text = linkText
            binding.warningLink.bindClick {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The selection is reported before the browser dialog is shown.
                    analyticsHelper.sendDialogOptionSelected(subject, linkText)
                    linkHandler.createOpenBrowserDialog(this@WarningOverlay, linkUrl!!).show()
                }
            }
        } else {
            binding.warningLink.gone()
        }

        binding.warningOverviewMessageULL.bindClick {
            finish()
        }
        binding.toolbar.setTitle(R.string.warning_overview_title)
    }

    override fun onResume() {
        super.onResume()
        analyticsHelper.sendPageViewedWithReferrer(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after the superclass has handled back.
        analyticsHelper.sendUserInteraction(this)
    }
}
