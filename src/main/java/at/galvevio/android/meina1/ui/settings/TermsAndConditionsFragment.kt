/*
 * Terms and conditions screen. After inflating its binding, it attaches links to termsLink and
 * builds the terms text. In that text, the part matching the link string is coloured and made
 * clickable through TermsLinkSpan. The data privacy view is underlined and opens the privacy web
 * view when clicked. The companion exposes the screen's full-screen overlay as a static accessor.
 */
package at.galvevio.android.meina1.ui.settings

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.TermsAndConditionsBinding

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.util.getFragmentThemeColor

import clicks.ViewClickBinder

class TermsAndConditionsFragment : ErrorScreenFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses in onViewCreated depend on
     * onCreateView having run first.
     */
    var binding: TermsAndConditionsBinding? = null

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.TERMS_AND_CONDITIONS

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            "terms of use",
            "service page"
        )
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageType = GA4PageType.SERVICE_PAGE
        )
    }

    override fun getAnalyticsPage(): String {
        return "TERMS_AND_CONDITIONS"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return TermsAndConditionsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.termsLink.applyLinks(this, ProgressIndicatorCallback(this))
        val link = getString(R.string.agb_linktext)
        val text = getString(R.string.agb_text)
        // Colour the link part of the terms text and make it clickable
        val span = SpannableString(text)
        val foregroundSpan = ForegroundColorSpan(getFragmentThemeColor(R.color.purple_link))
        // The link text must occur inside the terms text; only its first occurrence is marked. For
        // example, with text "Read the terms here" and link "terms", indexOf gives 9 and the end
        // is 5 + 9 = 14, so characters 9 to 13 are coloured.
        span.setSpan(foregroundSpan,
            text.indexOf(link),
            link.length + text.indexOf(link),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The click span uses the same range as the colour span, so exactly the coloured
        // characters react to taps.
        val termsLink = TermsLinkSpan(this)
        span.setSpan(termsLink,
            text.indexOf(link),
            link.length + text.indexOf(link),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.termsText.text = span
        // Without LinkMovementMethod, a TextView does not send taps to ClickableSpan, and
        // TermsLinkSpan.onClick would never run.
        binding!!.termsText.movementMethod = LinkMovementMethod.getInstance()

        // Using "or" adds the underline while keeping the paint flags already set.
        binding!!.agbDataPrivacy.paintFlags = binding!!.agbDataPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ViewClickBinder.bindClick(
            binding!!.agbDataPrivacy,
            PrivacyWebviewClickListener(this)
        )
    }

    companion object {
        /**
         * The loading overlay of the given screen, for ProgressIndicatorCallback.
         */
        @JvmStatic
        fun getFullScreenOverlay(fragment: TermsAndConditionsFragment) = fragment.fullScreenOverlay
    }
}
