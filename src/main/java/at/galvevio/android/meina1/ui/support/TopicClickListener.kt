/*
 * Reports a support topic click to analytics, then opens either a native topic screen or a web
 * view. Non-web topics go to SupportTopicFragment2 with the serialized topic, and web topics open
 * A1WebviewFragment at the topic's URL.
 */
package at.galvevio.android.meina1.ui.support

import android.os.Bundle
import android.view.View
import at.galvevio.android.meina1.providers.common.model.support.Topic
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class TopicClickListener(
    private val fragment: SupportTopicFragment,
    private val topic: Topic,
    private val title: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // topic.category must be non-null, and for web topics so must webUrl and chatContext, or
        // the !! throws.
        fragment.analytics.sendSupport(topic.category!!.id, topic.id)
        if (!topic.isWebTopic) {
            val nextFragment = SupportTopicFragment2().apply {
                arguments = Bundle().apply {
                    putSerializable("HELP_TOPIC_ARG", topic)
                }
            }
            fragment.contentManager.showFragment(nextFragment)
        } else {
            // Every %CONTEXT% placeholder in the URL is replaced with the topic's chat context.
            var url = topic.webUrl!!.replace("%CONTEXT%", topic.chatContext!!)
            val nextFragment = A1WebviewFragment().apply {
                arguments = Bundle().apply {
                    putString("WEBVIEW_URL_ARG", url)
                    putString("WEBVIEW_TITLE_ARG", title)
                    // The web view opens with its support entry hidden and auto-login turned off.
                    putBoolean("WEBVIEW_SHOW_SUPPORT_ARG", false)
                    putBoolean("WEBVIEW_USE_AUTO_LOGIN_ARG", false)
                }
            }
            fragment.contentManager.showFragment(nextFragment)
        }
    }

}
