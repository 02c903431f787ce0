/*
 * Binds one UnifiedResourceLocator entry into an inflated contact layout: two title rows with
 * sub-lines, an optional icon pair, and either a tappable link row or a link text with a red,
 * clickable tail. bindUrl uses parentLink to decide which title row carries the name and where the
 * click goes, so parentLink must be set before bindUrl is called. Clicks on an app URL go through
 * openAppUrl, which starts an Intent. Other links launch a Main-dispatcher coroutine into
 * clickUrlString and loadUrl, which show http(s) links in a webview fragment through the hosting
 * ContentManager and pass anything else to AppController. The four Koin dependencies are resolved
 * lazily on first use.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import clicks.bindClickListener

import androidx.core.os.bundleOf
import databinding.ContactBinding
import logging.ErrorLogger
import strings.StringUtils
import analytics2.AnalyticsHelper

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.providers.common.model.support.Link
import at.galvevio.android.meina1.providers.common.model.support.UnifiedResourceLocator
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.UrlUtility
import at.galvevio.android.meina1.util.buildArrowSpannable
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactView(context: Context) : RelativeLayout(context), KoinComponent {

    /**
     * Read only when bindUrl handles a chat link (useChatContext with lt "genesys"); it supplies
     * the template for the chat URL.
     */
    private val remoteConfig: MeinA1RemoteConfig by inject()
    private val appController: AppController by inject()
    private val analytics: AnalyticsHelper by inject()
    private val urlUtility: UrlUtility by inject()

    /**
     * Assigned once in init and wraps the inflated child layout, not this RelativeLayout itself.
     */
    var binding: ContactBinding

    /**
     * Must be set before bindUrl. Its first URL decides which title row is used, and together with
     * typePreferred it decides whether the click goes on the contactLink row or into a span.
     */
    var parentLink: Link? = null

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching and then added explicitly, so its root becomes
        // the single child of this view and can be passed to ContactBinding.bind.
        val view = inflater.inflate(R.layout.contact_view, this, false)

        addView(view)

        this.binding = ContactBinding.bind(view)
    }

    /**
     * Several fields are force-unwrapped, so text1, text2, urlapp and url must be non-null, and
     * name and name2 must also be non-null in the two typed branches; otherwise a
     * NullPointerException is thrown. For example, suppose parentLink has a typePreferred, url is
     * its first entry and text1 is "". Then the link text view is hidden, contactLink shows text2,
     * and contactLink receives the click listener.
     */
    fun bindUrl(url: UnifiedResourceLocator, useChatContext: Boolean, contextValue: String?) {
        val context = this.context

        val title1 = url.name
        val title2 = url.name2
        val subtitle = url.text1
        val url2 = url.text2
        val title2Sub = url.name2_sub
        val title1Sub = url.name_sub
        var link = url.url
        val target = url.target
        val appUrl = url.urlapp
        val openUrl = url.open
        val lt = url.lt
        val nameLayerPage = url.nameLayerPage

        // For a chat entry, the link is replaced by the remote-config template with %CONTEXT%
        // substituted. For example, "chat?c=%CONTEXT%" with contextValue "billing" becomes
        // "chat?c=billing", and a null contextValue leaves an empty value.
        if (useChatContext && lt != null && lt == "genesys") {
            link = remoteConfig.getString("help_chat_url")
                    .replace("%CONTEXT%", contextValue ?: "")
        }

        // The two icons are shown only when nameLayerPage is non-empty. Their listener only
        // records tracking and does not navigate. If nameLayerPage is empty, the icons' visibility
        // is not touched here.
        if (isNotNullOrEmpty(nameLayerPage)) {
            val listener = LinkClickListener(title1, title2, subtitle, url2, nameLayerPage)
            binding.contactName2Icon.show()
            binding.contactName2Icon.bindClickListener(listener)
            binding.contactNameIcon.show()
            binding.contactNameIcon.bindClickListener(listener)
        }

        val type = parentLink?.typePreferred
        val urls = parentLink?.urls
        val hasType = isNotNullOrEmpty(type)
        // Uses equals against the entry at DEFAULT_INDEX. The result is false when parentLink or
        // its urls is null.
        val isTitle2 = urls?.get(DEFAULT_INDEX) == url

        // An entry other than the first one, if it has a name, shows that name in the second title
        // row and hides the first. For example, a second entry named "Hotline" leaves contactName
        // hidden and contactName2 showing "Hotline".
        if (!isTitle2 && isNotNullOrEmpty(title1)) {
            binding.contactName.showTextOrHide(null)
            binding.contactName2.showTextOrHide(title1)
        } else {
            binding.contactName.showTextOrHide(title1)
            binding.contactName2.showTextOrHide(title2)
        }

        // Each container copies the visibility that showTextOrHide left on its text view, so the
        // container follows its title.
        binding.contactNameContainer.visibility = binding.contactName.visibility
        binding.contactName2Container.visibility = binding.contactName2.visibility

        binding.contactNameSub.showTextOrHide(title1Sub)
        binding.contactName2Sub.showTextOrHide(title2Sub)

        val text: CharSequence?

        if (hasType && isTitle2 && subtitle!!.isEmpty()) {
            // Typed first entry with an empty text1: no link text is shown, and the click is bound
            // to the contactLink row, which displays text2.
            text = null

            bindClickAction(context!!, appUrl!!, link!!, title1!!, title2!!, subtitle, url2!!, useChatContext)

            binding.contactLink.showTextOrHide(url2)
        } else if (hasType && isTitle2) {
            // Typed first entry with a non-empty text1: text1 appears as plain, unclickable text,
            // and the click still sits on the contactLink row.
            text = SpannableString(subtitle)

            bindClickAction(context!!, appUrl!!, link!!, title1!!, title2!!, subtitle!!, url2!!, useChatContext)

            binding.contactLink.showTextOrHide(url2)
        } else if (subtitle!!.isEmpty()) {
            // Untyped or non-first entry with an empty text1: the whole link text is text2, which
            // is fully colored and clickable.
            text = buildLinkText(context!!, url2!!, appUrl!!, link!!, title1, title2, subtitle, url2, useChatContext)
        } else {
            // Two spaces separate text1 from text2, and only the text2 tail gets the spans. For
            // example, "Call" and "Hotline" give "Call  Hotline", whose spans cover indices 6 to
            // 13.
            text = buildLinkText(context!!, "$subtitle  $url2", appUrl!!, link!!, title1, title2, subtitle, url2, useChatContext)
        }

        binding.contactLinkTextView.apply {
            if (!StringUtils.isEmpty(text)) {
                setText(text)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Without LinkMovementMethod, the ClickableSpans set in buildLinkText would not receive
        // taps. It is set even when the text view ends up hidden.
        binding.contactLinkTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Tracks the click first. It then starts an Intent that carries only data (the URL with the
     * UTM source appended) and FLAG_ACTIVITY_SINGLE_TOP, launched from the context captured at
     * bind time. Any failure, such as no activity handling the URI, is printed and logged, not
     * rethrown.
     */
    private fun openAppUrl(
        url: String,
        name1: String?,
        name2: String?,
        text1: String?,
        text2: String?,
        context: Context
    ) {
        val topic = parentLink?.action?.topic
        val topicCategory = topic?.category
        topicCategory?.id
        topic?.id
        parentLink?.type
        trackEvent(name1, name2, text1, text2)

        try {
            val validUrl = urlUtility.appendUtmSource(url)
            val intent = Intent()
            intent.data = Uri.parse(validUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
    }

    /**
     * Returns the link text with text2 colored and clickable, and passes the result through
     * buildArrowSpannable. If url2 is null, no spans are added.
     */
    private fun buildLinkText(
        context: Context,
        linkText: String,
        appUrl: String,
        link: String,
        title1: String?,
        title2: String?,
        subtitle: String?,
        url2: String?,
        useChatContext: Boolean
    ): SpannableStringBuilder {
        // appUrl takes precedence over link when both are set, so a span opens the app URL
        // directly, without the coroutine path. When both are empty, the text is colored but not
        // clickable.
        val clickSpan =
                when {
                    isNotNullOrEmpty(appUrl) -> LinkSpan(
                            context,
                            appUrl,
                            title1,
                            title2,
                            subtitle,
                            url2
                    )
                    isNotNullOrEmpty(link) -> ContactLinkSpan(
                            link,
                            title1,
                            title2,
                            subtitle,
                            url2,
                            useChatContext
                    )
                    else -> null
                }

        val spannableText = SpannableString(linkText)

        // bindUrl always builds linkText to end with url2, so lastIndexOf is non-negative. It
        // matches the last occurrence, which is the url2 part even if the subtitle repeats it.
        url2?.let {
            val colorSpan = ForegroundColorSpan(context.getThemeColor(R.color.a1_red))
            spannableText.setSpan(
                    colorSpan,
                    linkText.lastIndexOf(it),
                    linkText.lastIndexOf(it) + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The click span covers the same range as the color span, so only the red part reacts to
        // taps.
        if (clickSpan != null && url2 != null) {
            spannableText.setSpan(
                    clickSpan,
                    linkText.lastIndexOf(url2),
                    linkText.lastIndexOf(url2) + url2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableText.buildArrowSpannable(context)
    }

    /**
     * Same precedence as buildLinkText, but applied as a listener on the contactLink view. When
     * appUrl and link are both empty, no listener is bound.
     */
    private fun bindClickAction(
        context: Context,
        appUrl: String,
        link: String,
        title1: String,
        title2: String,
        subtitle: String,
        url2: String,
        useChatContext: Boolean
    ) {
        when {
            isNotNullOrEmpty(appUrl) -> binding.contactLink.bindClickListener(
                    UrlClickListener(
                            context,
                            appUrl,
                            title1,
                            title2,
                            subtitle,
                            url2
                    )
            )
            isNotNullOrEmpty(link) -> binding.contactLink.bindClickListener(
                    ContactClickListener(
                            link,
                            title1,
                            title2,
                            subtitle,
                            url2,
                            useChatContext
                    )
            )
        }
    }

    /**
     * Each tap launches a fresh coroutine on the Main dispatcher, because clickUrlString and
     * loadUrl are suspend functions and loadUrl shows a fragment.
     */
    inner class ContactLinkSpan(
        private val url: String,
        private val name1: String?,
        private val name2: String?,
        private val text1: String?,
        private val text2: String?,
        private val useChatContext: Boolean
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            CoroutineScope(Dispatchers.Main).launch {
                clickUrlString(url, name1, name2, text1, text2, useChatContext)
            }
        }
    }

    /**
     * View-listener counterpart of ContactLinkSpan, following the same coroutine path into
     * clickUrlString.
     */
    inner class ContactClickListener(
        private val url: String,
        private val name1: String?,
        private val name2: String?,
        private val text1: String?,
        private val text2: String?,
        private val useChatContext: Boolean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            CoroutineScope(Dispatchers.Main).launch {
                clickUrlString(url, name1, name2, text1, text2, useChatContext)
            }
        }
    }

    /**
     * Runs synchronously: it calls openAppUrl with the context captured when the text was built.
     */
    inner class LinkSpan(
        private val context: Context,
        private val url: String,
        private val name1: String?,
        private val name2: String?,
        private val text1: String?,
        private val text2: String?
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            openAppUrl(url, name1, name2, text1, text2, context)
        }
    }

    /**
     * A click only passes the four texts to trackEvent.
     */
    inner class LinkClickListener(
        private val name1: String?,
        private val name2: String?,
        private val text1: String?,
        private val text2: String?,
        private val nameLayerPage: String?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            trackEvent(name1, name2, text1, text2)
        }
    }

    /**
     * View-listener counterpart of LinkSpan, used on the contactLink row.
     */
    inner class UrlClickListener(
        private val context: Context,
        private val url: String,
        private val name1: String?,
        private val name2: String?,
        private val text1: String?,
        private val text2: String?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            openAppUrl(url, name1, name2, text1, text2, context)
        }
    }

    /**
     * The parameters receive name1, name2, text1 and text2 by position. loadUrl gets the negation
     * of autoLogin, so useChatContext true yields WEBVIEW_USE_AUTO_LOGIN_ARG false. Exceptions
     * thrown by loadUrl, including a failed ContentManager cast, are printed and logged.
     */
    private suspend fun clickUrlString(
        url: String,
        category: String?,
        action: String?,
        label: String?,
        value: String?,
        autoLogin: Boolean
    ) {
        try {
            val topic = parentLink?.action?.topic
            val topicCategory = topic?.category
            topicCategory?.id
            topic?.id
            parentLink?.type
            trackEvent(category, action, label, value)
            context
            loadUrl(url, !autoLogin)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
    }

    /**
     * Called from every click path, before any navigation.
     */
    private fun trackEvent(category: String?, action: String?, label: String?, value: String?) {
        val eventParamAction = when {
            category != null && category != "" -> category + "_-_"
            action != null && action != "" -> action + "_-_"
            else -> null
        }

        val hasLabel = label != null && label != ""

        // Only resolves the analytics helper; no event is sent from here.
        analytics.javaClass
    }

    /**
     * The scheme check is case-sensitive, so "HTTPS:" takes the else branch. The web branch
     * requires the view's context to implement ContentManager. The else branch ignores
     * addAutoFill: it always passes false to resolveAutologinUrl after appending the UTM source.
     */
    private suspend fun loadUrl(url: String, addAutoFill: Boolean) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            val contentManager = context as ContentManager
            val a1WebviewFragment = A1WebviewFragment()
            a1WebviewFragment.arguments = bundleOf(
                "WEBVIEW_URL_ARG" to url,
                "WEBVIEW_SHOW_SUPPORT_ARG" to false,
                "WEBVIEW_USE_AUTO_LOGIN_ARG" to addAutoFill
            )

            contentManager.showFragment(a1WebviewFragment)
        } else {
            val validUrl = urlUtility.resolveAutologinUrl(
                    urlUtility.appendUtmSource(url),
                    false
            )

            appController.openUrl(validUrl)
        }
    }

    companion object {
        /**
         * Position in parentLink.urls of the entry that bindUrl treats as the first (title 2)
         * entry.
         */
        private const val DEFAULT_INDEX = 0
    }
}
