/*
 * Shows one message center message in a web view and lets the user delete it. onCreate reads the
 * id from the arguments and, if present, the body as well. onViewCreated then either renders that
 * body or fetches it through updateMessage. Loading and deleting both show the doubleLayout view
 * while the repository call runs. A MiddlewareException while loading switches to an error screen
 * whose listener can call updateMessage again, while one during deleting shows a dialog. The
 * binding exists only between onCreateView and onDestroyView, so the suspend methods must start
 * while the view is alive.
 */
package at.galvevio.android.meina1.ui.messagecenter

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import android.content.DialogInterface
import analytics2.ScreenTrackingModel
import app.ui.binding.MessageCenterMessageBinding
import app.web.BrowserContentHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MessageCenterMessageFragment : ErrorScreenFragment() {
    companion object{
        const val INITIAL_LABEL = 0
    }

    private val messageRepository: MessageCenterProvider by inject()
    private val errorDialogFactory: BrowserDialogHelper by inject()

    /**
     * Built once per fragment with a reference to it, and attached to the delete view in
     * onViewCreated.
     */
    private val resumeCallback = ConfirmDialogClickListener(this)
    /**
     * Non-null only between onCreateView and onDestroyView, which the !! uses below depend on.
     */
    private var binding: MessageCenterMessageBinding? = null

    private var messageId: String? = null
    private var trackingValue: String? = null
    private var title: String? = null
    private var displaySubject: String? = null
    private var messageText: String? = null
    private var fromPush: Boolean = false

    @JvmField
    var dialog : AlertDialog? = null

    /**
     * Caches the header string on the first call if no title came from the arguments; with a null
     * context it stays null and is looked up again on the next call.
     */
    override fun getTitle(context: Context?): String? {
        if (title == null) {
            title = context?.getString(R.string.message_center_header)
        }

        return title
    }

    override fun onBackPressed(): Boolean {
        // When opened from a push, the activity is finished and the back event is consumed;
        // otherwise a DashboardFragment target is marked to refresh before the default handling.
        if (fromPush && activity != null) {
            requireActivity().finish()
            return true
        }

        (targetFragment as? DashboardFragment)?.let { targetFragment ->
            targetFragment.refreshOnResume = true
        }

        return super.onBackPressed()
    }

    internal suspend fun updateMessage(messageId: String) {
        binding!!.doubleLayout.root.show()
        try {
            val fullMessage = messageRepository.getMessageWithMeta(messageId)
            messageText = fullMessage.message
            showMessageBody()
        } catch (exception: MiddlewareException) {
            // The listener keeps this fragment and the id, so the error screen's main button
            // reloads the same message.
            showErrorScreen("MSGC_MESSAGE", exception, ErrorRetryListener(this, messageId))
        } finally {
            // The view can be destroyed while the repository call is suspended, so the overlay is
            // hidden only if it still exists.
            if(view != null) {
                binding!!.doubleLayout.root.gone()
            }
        }
    }

    internal suspend fun deleteMessage(messageId: String) {
        binding!!.doubleLayout.root.show()
        try {
            messageRepository.deleteMessage(messageId)
            val componentHolder = (application as MeinA1Application).componentHolder
            val target = targetFragment
            // Marks the previous screen to reload so the deleted message no longer appears there;
            // any other target is left unchanged.
            if (target is MessageCenterInboxFragment) {
                target.refreshPending = true
            } else if (target is DashboardFragment) {
                target.refreshOnResume = true
            }
            pressBack()
            binding!!.doubleLayout.root.gone()
        } catch (e: MiddlewareException) {
            // The error dialog and the hiding of the overlay happen only while the view exists;
            // otherwise the failure is dropped.
            view?.let {
                BrowserDialogHelper.buildTitleDialog(
                    activity,
                    errorDialogFactory,
                    e.localizedMessage.orEmpty()
                ).show()
                binding!!.doubleLayout.root.gone()
            }
        }
    }

    private fun showMessageBody() {
        messageText?.let {
            val contentView = binding!!.messageContent.webView
            contentView.let { webView ->
                BrowserContentHelper.prepareWebView(webView)
                // The HTML is loaded from the string with no base URL, encoded as UTF-8.
                webView.loadDataWithBaseURL(null,
                    it, "text/html", "utf-8", null)
            }
        }
        // This is called even when messageText is null, so the toolbar is updated in every case.
        updateToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            messageId = it.getString("MESSAGE_ID_ARG")
            trackingValue = it.getString("MESSAGE_TRACKING_VALUE_ARG")
            title = it.getString("MESSAGE_TITLE_ARG")
            displaySubject = it.getString("MESSAGE_DISPLAY_SUBJECT_ARG")
            messageText = it.getString("MESSAGE_ARG")
            fromPush = it.getBoolean("MESSAGE_FROM_PUSH_ARG")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = MessageCenterMessageBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a message with an id can be deleted.
        view.findViewById<View>(R.id.message_center_delete)?.apply {
            if (messageId == null) gone() else setOnClickListener(resumeCallback)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A body passed in the arguments is shown directly. An empty or missing body with an
            // id, for example MESSAGE_ID_ARG set and MESSAGE_ARG empty, leads to updateMessage.
            // With neither, nothing is loaded.
            if (messageText.isNullOrEmpty()) {
                messageId?.let { updateMessage(it) }
            } else {
                showMessageBody()
            }
        }
    }

    override fun getAnalyticsPage(): String = "MSGC_MESSAGE"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.SERVICE,
            GA4PageProductSubcategory.SERVICE,
            GA4PageType.SERVICE_PAGE,
            null,
            "msgc"
        )

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("msgc message", "service page")

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.MSGC_MESSAGE

    /**
     * Yes in the delete confirmation: the dialog closes and the shown message is deleted.
     */
    internal suspend fun deleteFromDialog(dialog: DialogInterface, fragment: MessageCenterMessageFragment) {
        // The dialog is dismissed before the suspending delete starts. If the fragment has no id,
        // nothing is deleted.
        dialog.dismiss()
        fragment.messageId?.let { fragment.deleteMessage(it) }
    }
}
