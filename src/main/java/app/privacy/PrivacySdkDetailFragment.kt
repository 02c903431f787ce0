/*
 * Shows the detail screen of one SDK in the privacy settings. onCreateView inflates the layout,
 * verifies each required view in a fixed order and builds a PrivacySdkBinding, throwing with the
 * resource name of the first view it cannot find. onViewCreated then copies the string and boolean
 * arguments into fields and pushes them into the purpose, data, duration and sources views. The
 * data and duration sections are hidden when their text is absent, and the data can appear either
 * as a rendered list or as linked text. The linked views receive a PrivacyLinkCallback that shows
 * and hides the data section through this fragment's binding, so the binding must still be set
 * while those callbacks run.
 */
package app.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.beacon.ViewFinder
import app.ui.binding.DoubleRelativeBinding
import app.ui.binding.PrivacySdkBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import kotlin.LazyThreadSafetyMode

/**
 * Detail view of an SDK in the privacy settings
 */
class PrivacySdkDetailFragment : ErrorScreenFragment() {
    /**
     * Non-null from the end of onCreateView until onDestroyView; PrivacyLinkCallback also reads it
     * through binding!!.
     */
    var binding: PrivacySdkBinding? = null

    /**
     * Each text and link field is reassigned from the arguments on every onViewCreated; an absent
     * key or a null arguments bundle leaves it null.
     */
    var purposeText: String? = null
    var dataText: String? = null
    var dataLinkText1: String? = null
    var dataLinkUrl1: String? = null
    var dataLinkText2: String? = null
    var dataLinkUrl2: String? = null
    /**
     * Selects the list rendering for the data text; false when the key or the whole bundle is
     * missing.
     */
    var dataAsList: Boolean = false
    var durationText: String? = null
    var sourcesText: String? = null
    var sourcesLinkText1: String? = null
    var sourcesLinkUrl1: String? = null
    var sourcesLinkText2: String? = null
    var sourcesLinkUrl2: String? = null
    var sourcesLinkText3: String? = null
    var sourcesLinkUrl3: String? = null

    /**
     * Built lazily on the first list render and reused afterwards.
     */
    val bulletFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SnippetRenderer()
    }

    override fun getAnalyticsPage(): String {
        return "PRIVACY_SETTINGS"
    }

    override fun getScreenIdentifier(): MeinA1Screen? {
        return null
    }

    /**
     * The title comes from the fragment arguments rather than a resource, so the context is
     * ignored and a missing key gives a null toolbar title.
     */
    override fun getTitle(context: Context?): String? {
        return arguments?.getString("PRIVACY_SETTINGS_SDK_TITLE_ARG")
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_privacy_sdk, container, false)
        // every view of the layout is required; the first missing one is reported below
        var missingId = R.id.privacy_sdk_scroll_view
        // Each return@bind leaves the block and reaches the throw below; missingId is set just
        // before every lookup, so it names the first view that was not found, e.g.
        // R.id.margin_spacer when the spacer is absent.
        run bind@{
            if ((ViewFinder.findChildViewById(rootView, R.id.privacy_sdk_scroll_view) as ScrollView?) == null) return@bind
            missingId = R.id.detail_toolbar
            val detailToolbar = ViewFinder.findChildViewById(rootView, R.id.detail_toolbar) as DetailPageToolbar?
                ?: return@bind
            missingId = R.id.error_view
            if ((ViewFinder.findChildViewById(rootView, R.id.error_view) as ErrorScreenView?) == null) return@bind
            missingId = R.id.loading_layout
            // The loading layout serves as the data section: it is passed as both constructor
            // arguments of DoubleRelativeBinding, and PrivacyLinkCallback later toggles
            // dataSection.root.
            val dataSectionLayout = ViewFinder.findChildViewById(rootView, R.id.loading_layout) as RelativeLayout?
                ?: return@bind
            val dataSection = DoubleRelativeBinding(dataSectionLayout, dataSectionLayout)
            missingId = R.id.margin_spacer
            val marginSpacer = ViewFinder.findChildViewById(rootView, R.id.margin_spacer) as Space?
                ?: return@bind
            missingId = R.id.overlay_toolbar
            val overlayToolbar = ViewFinder.findChildViewById(rootView, R.id.overlay_toolbar) as OverlayToolbar?
                ?: return@bind
            missingId = R.id.privacy_settings_sdk_data_list
            val dataListView = ViewFinder.findChildViewById(rootView, R.id.privacy_settings_sdk_data_list) as LinearLayout?
                ?: return@bind
            missingId = R.id.privacy_settings_sdk_data_text
            val dataTextView = ViewFinder.findChildViewById(rootView, R.id.privacy_settings_sdk_data_text) as TypefaceLinkView?
                ?: return@bind
            missingId = R.id.privacy_settings_sdk_data_title
            val dataTitleView = ViewFinder.findChildViewById(rootView, R.id.privacy_settings_sdk_data_title) as TextView?
                ?: return@bind
            missingId = R.id.privacy_settings_sdk_duration_text
            val durationTextView = ViewFinder.findChildViewById(rootView, R.id.privacy_settings_sdk_duration_text) as TextView?
                ?: return@bind
            missingId = R.id.privacy_settings_sdk_duration_title
            val durationTitleView = ViewFinder.findChildViewById(rootView, R.id.privacy_settings_sdk_duration_title) as TextView?
                ?: return@bind
            missingId = R.id.privacy_settings_sdk_purpose_text
            val purposeTextView = ViewFinder.findChildViewById(rootView, R.id.privacy_settings_sdk_purpose_text) as TextView?
                ?: return@bind
            missingId = R.id.privacy_settings_sdk_sources_text
            val sourcesTextView = ViewFinder.findChildViewById(rootView, R.id.privacy_settings_sdk_sources_text) as TypefaceLinkView?
                ?: return@bind
            missingId = R.id.privacy_sdk_barrier
            if ((ViewFinder.findChildViewById(rootView, R.id.privacy_sdk_barrier) as Barrier?) == null) return@bind

            // rootView must be a ConstraintLayout or this cast throws; the scroll view, error view
            // and barrier were only checked and are not stored.
            binding = PrivacySdkBinding(
                rootView as ConstraintLayout, detailToolbar, dataSection, marginSpacer,
                overlayToolbar, dataListView, dataTextView, dataTitleView, durationTextView,
                durationTitleView, purposeTextView, sourcesTextView
            )
            // Only an explicit true switches to the onboarding toolbars; a null bundle or a
            // missing key keeps the detail toolbar, titled from getTitle.
            if (arguments?.getBoolean("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG") == true) {
                binding!!.detailToolbar.gone()
                binding!!.marginSpacer.gone()

                binding!!.overlayToolbar.show()
                binding!!.overlayToolbar.findViewById<View>(R.id.onboarding_toolbar_title)
                    ?.gone()
                binding!!.overlayToolbar.findViewById<View>(R.id.onboarding_toolbar_leading_icon)
                    ?.show()
            } else {
                binding!!.detailToolbar.setTitle(getTitle(context))
            }
            // This return leaves onCreateView, so the throw runs only after a failed lookup.
            return binding!!.root
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references; a PrivacyLinkCallback call after this would throw on
        // binding!!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        purposeText = arguments?.getString("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG")
        dataText = arguments?.getString("PRIVACY_SETTINGS_DATA_TEXT_ARG")
        dataLinkText1 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_TEXT_1_ARG")
        dataLinkUrl1 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_URL_1_ARG")
        dataLinkText2 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_TEXT_2_ARG")
        dataLinkUrl2 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_URL_2_ARG")
        // The elvis covers a null bundle; for a present bundle getBoolean already defaults to
        // false.
        dataAsList = arguments?.getBoolean("PRIVACY_SETTINGS_DATA_AS_LIST_ARG") ?: false
        durationText = arguments?.getString("PRIVACY_SETTINGS_DURATION_TEXT_ARG")
        sourcesText = arguments?.getString("PRIVACY_SETTINGS_SOURCES_TEXT_ARG")
        sourcesLinkText1 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG")
        sourcesLinkUrl1 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG")
        sourcesLinkText2 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_2_ARG")
        sourcesLinkUrl2 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_URL_2_ARG")
        sourcesLinkText3 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_3_ARG")
        sourcesLinkUrl3 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_URL_3_ARG")

        // The purpose text is always assigned, and a null value leaves the view empty.
        binding!!.privacySettingsSdkPurposeText.text = purposeText
        // A local copy of the mutable field lets the compiler smart-cast it to non-null in the
        // branches below.
        val dataText = this.dataText
        // Three cases: no data text hides the title and the text; list mode splits on newlines,
        // e.g. "x\ny" into ["x", "y"], renders those lines into the list view and hides the plain
        // text; otherwise the text view gets the text and up to two link pairs.
        if (dataText == null) {
            binding!!.privacySettingsSdkDataTitle.gone()
            binding!!.privacySettingsSdkDataText.gone()
        } else if (dataAsList) {
            bulletFormatter.render(
                context, binding!!.privacySettingsSdkDataList,
                dataText.split("\n"), false
            )
            binding!!.privacySettingsSdkDataList.show()
            binding!!.privacySettingsSdkDataText.gone()
        } else {
            binding!!.privacySettingsSdkDataText.text = dataText
            binding!!.privacySettingsSdkDataText.linkText = dataLinkText1
            binding!!.privacySettingsSdkDataText.linkUrl = dataLinkUrl1
            binding!!.privacySettingsSdkDataText.linkText2 = dataLinkText2
            binding!!.privacySettingsSdkDataText.linkUrl2 = dataLinkUrl2
            // applyLinks receives this fragment and a new PrivacyLinkCallback, whose start and
            // stop show and hide the data section.
            binding!!.privacySettingsSdkDataText.applyLinks(this, PrivacyLinkCallback(this), false, true)
        }

        // Without duration text both the title and the text view are hidden; otherwise only the
        // text is set and the title stays as laid out.
        if (durationText == null) {
            binding!!.privacySettingsSdkDurationTitle.gone()
            binding!!.privacySettingsSdkDurationText.gone()
        } else {
            binding!!.privacySettingsSdkDurationText.text = durationText
        }

        // The sources text is always shown and, unlike the data text, takes up to three link
        // pairs; pairs missing from the arguments stay null.
        binding!!.privacySettingsSdkSourcesText.text = sourcesText
        binding!!.privacySettingsSdkSourcesText.linkText = sourcesLinkText1
        binding!!.privacySettingsSdkSourcesText.linkUrl = sourcesLinkUrl1
        binding!!.privacySettingsSdkSourcesText.linkText2 = sourcesLinkText2
        binding!!.privacySettingsSdkSourcesText.linkUrl2 = sourcesLinkUrl2
        binding!!.privacySettingsSdkSourcesText.linkText3 = sourcesLinkText3
        binding!!.privacySettingsSdkSourcesText.linkUrl3 = sourcesLinkUrl3
        binding!!.privacySettingsSdkSourcesText.applyLinks(this, PrivacyLinkCallback(this), false, true)
    }
}
