/*
 * Opens the detail screen for a clicked inbox message. It first checks that the clicked message's
 * id is in the listener's own inbox, then takes the matching item from the fragment's current
 * inbox. That item feeds the arguments of a new MessageCenterMessageFragment, which the fragment's
 * content manager shows. The click is then logged as an open event, and the message is marked as
 * read locally.
 */
package at.galvevio.android.meina1.ui.messagecenter

import android.view.View

import analytics2.AnalyticsStringParameter
import app.tariff.BundleUtils
import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterInboxModel
import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterMessageModel

public class MessageClickListener(private val inboxModel: MessageCenterInboxModel, private val messageModel: MessageCenterMessageModel, private val fragment: MessageCenterInboxFragment) : View.OnClickListener {
    public override fun onClick(v: View) {
        var fragment: MessageCenterMessageFragment
        var messageIndex: Int
        var msgSpecs: MessageCenterMessageModel?
        msgSpecs = this.inboxModel.items.firstOrNull { it.id == this.messageModel.id }
        if (msgSpecs != null) {
            messageIndex = this.inboxModel.items.indexOf(msgSpecs)
            // The fragment's current inbox may differ from the clicked one; look up by id.
            msgSpecs = this.fragment.inboxModel?.items?.firstOrNull { it.id == this.messageModel.id }
            if (msgSpecs != null) {
                fragment = MessageCenterMessageFragment()
                fragment.setArguments(BundleUtils.bundleOf("MESSAGE_ID_ARG" to msgSpecs.id, "MESSAGE_TITLE_ARG" to msgSpecs.description, "MESSAGE_DISPLAY_SUBJECT_ARG" to msgSpecs.displaySubject, "MESSAGE_TRACKING_VALUE_ARG" to this.fragment.analyticsUtil.messageSubject(msgSpecs)))
                fragment.setTargetFragment(this.fragment, 0)
                this.fragment.contentManager.showFragment(fragment, true)
                val title = this.fragment.analyticsUtil.messageSubject(msgSpecs)
                this.fragment.analytics.setLabelParams(title)
                this.fragment.analytics.logEvent("message_open", listOf(AnalyticsStringParameter("title", title)))
                // This runs only after the detail fragment is shown and the event is logged.
                this.fragment.markLocalAsRead(msgSpecs)
            }
        }
    }
}
