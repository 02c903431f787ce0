/*
 * A text view that parses its layout text as HTML and can turn up to three of its substrings into
 * tappable links, plus one optional bold substring. The first two link texts and URLs come from
 * layout attributes; the third link, the fragment targets, the bold text and the overlay flag are
 * set from code before applyLinks runs. applyLinks rebuilds the spans and hands each configured
 * link to makeLinkClickable, whose click handler opens a fragment, downloads a PDF, or shows the
 * URL in a browser, an overlay or an in-app web view.
 */
package at.galvevio.android.meina1.ui.core.views

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.core.WebViewOverlayFragment
import at.galvevio.android.meina1.util.PdfDownloadUtil
import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.UrlUtility
import at.galvevio.android.meina1.util.getThemeColor
import androidx.core.content.ContextCompat
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class TypefaceLinkView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), KoinComponent {
    /**
     * Read only for the first link; applyLinks passes false for links 2 and 3, so they never open
     * in the overlay.
     */
    var openLinkInOverlay: Boolean = false
    var linkText3: String? = null
    var linkUrl3: String? = null
    var linkFragment3: Fragment? = null
    var linkFragment2: Fragment? = null
    /**
     * When a link's fragment is set, tapping shows that fragment and ignores the link's URL, even
     * a PDF one.
     */
    var linkFragment: Fragment? = null
    /**
     * Only the first occurrence of this substring in the text is made bold.
     */
    var boldText: String? = null
    var linkText: String? = null
    var linkText2: String? = null
    var linkUrl: String? = null
    var linkUrl2: String? = null

    private val appController: AppController by inject()
    private val urlUtility: UrlUtility by inject()
    private val pdfDownloadUtil: PdfDownloadUtil by inject()

    init {
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        // The layout text is turned from HTML markup into styled text once, at construction.
        text = Html.fromHtml(text.toString())

        context.obtainStyledAttributes(attrs, R.styleable.TypefaceLinkView).run {
            // Missing link texts become empty strings, which applyLinks treats the same as absent.
            linkText = getString(R.styleable.TypefaceLinkView_linkText).orEmpty()
            linkText2 = getString(R.styleable.TypefaceLinkView_linkText2).orEmpty()
            val url = getString(R.styleable.TypefaceLinkView_linkUrl)
            // A missing or empty URL is stored as null; any other value is stored with surrounding
            // whitespace trimmed.
            linkUrl = if (TextUtils.isEmpty(url)) null else url!!.trim()
            val url2 = getString(R.styleable.TypefaceLinkView_linkUrl2)
            linkUrl2 = if (!TextUtils.isEmpty(url2)) url2!!.trim() else null

            getInt(R.styleable.TypefaceLinkView_customFont, 0)
            recycle()
        }
    }

    /**
     * Must be called after the link fields are set, since it reads them only once; the flags apply
     * to every configured link alike.
     */
    fun applyLinks(
            currentFragment: BaseFragment,
            pdfDownloadListener: Startable,
            isPdfLink: Boolean = false,
            openInBrowser: Boolean = false,
            underlined: Boolean = false) {
        // Built from the plain characters of the current text, so earlier spans, including the
        // HTML styling and links from a previous call, are not kept.
        val spannableString = SpannableString(text.toString())

        if (boldText.isNotNullOrEmpty()) {
            val bold = boldText!!
            // For text "Hello World" and bold "World", startIdx is 6 and endIdx 11; a missing
            // substring gives -1 and no span.
            val startIdx = spannableString.indexOf(bold)
            val endIdx = bold.length + startIdx

            if (startIdx != -1) {
                spannableString.setSpan(StyleSpan(Typeface.BOLD), startIdx, endIdx, 0)
            }
        }

        // A link is added only when its text is non-empty and it has a non-empty URL or a fragment
        // target.
        if (linkText.isNotNullOrEmpty() && (linkUrl.isNotNullOrEmpty() || linkFragment != null)) {
            makeLinkClickable(spannableString, linkText!!, linkUrl, linkFragment, currentFragment, pdfDownloadListener, isPdfLink, openInBrowser, openLinkInOverlay, underlined)
        }

        if (linkText2.isNotNullOrEmpty() && (linkUrl2.isNotNullOrEmpty() || linkFragment2 != null)) {
            makeLinkClickable(spannableString, linkText2!!, linkUrl2, linkFragment2, currentFragment, pdfDownloadListener, isPdfLink, openInBrowser, false, underlined)
        }

        if (linkText3.isNotNullOrEmpty() && (linkUrl3.isNotNullOrEmpty() || linkFragment3 != null)) {
            makeLinkClickable(spannableString, linkText3!!, linkUrl3, linkFragment3, currentFragment, pdfDownloadListener, isPdfLink, openInBrowser, false, underlined)
        }

        text = spannableString
        // ClickableSpan receives taps only with LinkMovementMethod set on the view.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Tags the first occurrence of text with a click handler and a colour span, changing
     * spannableString in place and returning it; if text is not found, nothing is attached.
     */
    fun makeLinkClickable(
        spannableString: SpannableString,
        text: String,
        url: String?,
        linkFragment: Fragment?,
        currentFragment: BaseFragment,
        pdfDownloadListener: Startable,
        isPdfLink: Boolean,
        openInBrowser: Boolean,
        openInOverlay: Boolean,
        underlined: Boolean
    ): SpannableString {
        val clickableLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Branch order decides the target: fragment first, then PDF (URL ending in
                    // ".pdf", or any non-null URL when isPdfLink), then browser, overlay, or
                    // in-app web view.
                    if (linkFragment != null) {
                        // Without a ContentManager context the tap does nothing.
                        if (context is ContentManager) {
                            (context as ContentManager).showFragment(linkFragment, true)
                        }
                    } else if (url?.takeLast(4) == ".pdf" || (isPdfLink && url != null)) {
                        // PDF links are downloaded to a file named after the link text
                        val fileName = text.replace(" ", "_").replace(".", "_").replace("/", "_")
                        // For link text "Terms v1.2/AGB" the file name becomes "Terms_v1_2_AGB".
                        val outputPath = PdfDownloadUtil.getPdfFilePath(context, fileName)
                        pdfDownloadUtil.downloadPdf(currentFragment, url, outputPath, pdfDownloadListener)
                    } else if (url.isNotNullOrEmpty()) {
                        if (openInBrowser) {
                            // The UTM source is appended first, then the result goes through
                            // resolveAutologinUrl before opening.
                            appController.openUrl(urlUtility.resolveAutologinUrl(urlUtility.appendUtmSource(url), false))
                        } else if (openInOverlay) {
                            val extras = bundleOf(
                                Pair("WEBVIEW_URL_ARG", url),
                                Pair("WEBVIEW_USE_URL_TITLE_ARG", true)
                            )
                            (context as? ContentManager)?.showFragment(WebViewOverlayFragment().apply { arguments = extras }, true)
                        } else {
                            val extras = bundleOf(
                                Pair("WEBVIEW_URL_ARG", url),
                                Pair("WEBVIEW_USE_URL_TITLE_ARG", true)
                            )
                            (context as? ContentManager)?.showFragment(A1WebviewFragment().apply { arguments = extras }, true)
                        }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Applied after the base link styling, so the underline follows the flag rather
                // than the default.
                ds.isUnderlineText = underlined
            }
        }
        val startIdx = spannableString.indexOf(text)
        val endIdx = text.length + startIdx

        if (startIdx == -1) {
            return spannableString
        }

        spannableString.setSpan(clickableLink, startIdx, endIdx, 0)
        // Plain links take the brand colour; underlined links take the default row text colour.
        val colorId = if (!underlined) R.color.brand_primary else R.color.list_row_text_default
        val spanForegroundColor = ForegroundColorSpan(getThemeColor(context, colorId))
        spannableString.setSpan(spanForegroundColor, startIdx, endIdx, 0)
        return spannableString
    }
}
