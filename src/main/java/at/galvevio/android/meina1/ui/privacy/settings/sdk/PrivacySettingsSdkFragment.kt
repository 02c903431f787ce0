/*
 * Shows one SDK's privacy details, read entirely from the fragment's arguments, with no screen or
 * GA4 tracking and the analytics page "PRIVACY_SETTINGS". onCreateView inflates the binding and
 * chooses between the onboarding overlay toolbar and the titled detail toolbar. onViewCreated then
 * copies the arguments into fields and fills the purpose, data, duration and sources sections,
 * hiding data or duration when their text is absent. The binding only exists between onCreateView
 * and onDestroyView.
 */
package at.galvevio.android.meina1.ui.privacy.settings.sdk

import databinding.SdkFragmentBinding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import at.galvevio.android.meina1.R
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.util.DataListRenderer
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show

import org.koin.android.ext.android.inject

class PrivacySettingsSdkFragment : ErrorScreenFragment() {
    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getAnalyticsPage(): String = "PRIVACY_SETTINGS"

    /**
     * Returns null when the arguments or the title key are missing, which leaves the detail
     * toolbar title empty.
     */
    override fun getTitle(context: Context?): String? {
        return arguments?.getString("PRIVACY_SETTINGS_SDK_TITLE_ARG")
    }

    private var _binding: SdkFragmentBinding? = null
    /**
     * Non-null access that throws if used before onCreateView or after onDestroyView, so only call
     * it while the view exists.
     */
    private val binding get() = _binding!!

    private var purposeText: String? = null
    private var dataText: String? = null
    private var dataLinkText1: String? = null
    private var dataLinkUrl1: String? = null
    private var dataLinkText2: String? = null
    private var dataLinkUrl2: String? = null
    private var dataAsList = false
    private var durationText: String? = null
    private var sourcesText: String? = null
    private var sourcesLinkText1: String? = null
    private var sourcesLinkUrl1: String? = null
    private var sourcesLinkText2: String? = null
    private var sourcesLinkUrl2: String? = null
    private var sourcesLinkText3: String? = null
    private var sourcesLinkUrl3: String? = null

    private val dataListRenderer: DataListRenderer by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = SdkFragmentBinding.inflate(inflater, container, false)

        // Only an explicit true selects the overlay toolbar; null arguments or a missing key fall
        // through to the detail toolbar.
        if (arguments?.getBoolean("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG") == true) {
            hide(binding.detailToolbar)
            hide(binding.toolbarSupport)
            hide(binding.marginSpacer)
            binding.overlayToolbar.show()
            // Inside the overlay toolbar, the support view is hidden and the close view is shown.
            hide(binding.overlayToolbar.findViewById(R.id.privacy_settings_toolbar_support))
            binding.overlayToolbar.findViewById(R.id.privacySettingsToolbarOverlayClose).show()
        } else {
            binding.detailToolbar
                .findViewById<TextView>(R.id.toolbar_title)
                .setText(getTitle(context))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields are refilled from the arguments every time the view is recreated, so they
        // always match the current arguments.
        purposeText = arguments?.getString("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG")
        dataText = arguments?.getString("PRIVACY_SETTINGS_DATA_TEXT_ARG")
        dataLinkText1 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_TEXT_1_ARG")
        dataLinkUrl1 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_URL_1_ARG")
        dataLinkText2 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_TEXT_2_ARG")
        dataLinkUrl2 = arguments?.getString("PRIVACY_SETTINGS_DATA_LINK_URL_2_ARG")
        // getBoolean already yields false for a missing key, and the elvis covers null arguments.
        dataAsList = arguments?.getBoolean("PRIVACY_SETTINGS_DATA_AS_LIST_ARG") ?: false
        durationText = arguments?.getString("PRIVACY_SETTINGS_DURATION_TEXT_ARG")
        sourcesText = arguments?.getString("PRIVACY_SETTINGS_SOURCES_TEXT_ARG")
        sourcesLinkText1 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG")
        sourcesLinkUrl1 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG")
        sourcesLinkText2 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_2_ARG")
        sourcesLinkUrl2 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_URL_2_ARG")
        sourcesLinkText3 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_3_ARG")
        sourcesLinkUrl3 = arguments?.getString("PRIVACY_SETTINGS_SOURCES_LINK_URL_3_ARG")

        binding.privacySettingsSdkPurposeText.text = purposeText
        // There are three cases. Null text hides the data title and text. In list mode the text is
        // split into lines, so "Name\nEmail" becomes two entries and the data title stays visible.
        // Otherwise the text is shown with up to two links.
        if (dataText == null) {
            hide(binding.privacySettingsSdkDataTitle)
            hide(binding.privacySettingsSdkDataText)
        } else if (dataAsList) {
            // The non-null assertion holds because the first branch has already excluded null
            // dataText.
            dataListRenderer.render(context, binding.privacySettingsSdkDataList, dataText!!.split("\n"), false)
            binding.privacySettingsSdkDataList.show()
            hide(binding.privacySettingsSdkDataText)
        } else {
            binding.privacySettingsSdkDataText.text = dataText!!
            binding.privacySettingsSdkDataText.linkText = dataLinkText1
            binding.privacySettingsSdkDataText.linkUrl = dataLinkUrl1
            binding.privacySettingsSdkDataText.linkText2 = dataLinkText2
            binding.privacySettingsSdkDataText.linkUrl2 = dataLinkUrl2
            // Link clicks in the text handle mailto links but not tel links.
            binding.privacySettingsSdkDataText.setLinkClickListener(
                this, HuntingGroupSwitchListener(this), handleTelLinks = false, handleMailToLinks = true
            )
        }
        // When durationText is null, both the duration title and the duration text are hidden.
        if (durationText == null) {
            hide(binding.privacySettingsSdkDurationTitle)
            hide(binding.privacySettingsSdkDurationText)
        } else {
            binding.privacySettingsSdkDurationText.text = durationText!!
        }
        // The sources section is never hidden; null text and links are passed straight to the
        // view, which supports up to three links.
        binding.privacySettingsSdkSourcesText.text = sourcesText
        binding.privacySettingsSdkSourcesText.linkText = sourcesLinkText1
        binding.privacySettingsSdkSourcesText.linkUrl = sourcesLinkUrl1
        binding.privacySettingsSdkSourcesText.linkText2 = sourcesLinkText2
        binding.privacySettingsSdkSourcesText.linkUrl2 = sourcesLinkUrl2
        binding.privacySettingsSdkSourcesText.linkText3 = sourcesLinkText3
        binding.privacySettingsSdkSourcesText.linkUrl3 = sourcesLinkUrl3
        binding.privacySettingsSdkSourcesText.setLinkClickListener(
            this, HuntingGroupSwitchListener(this), handleTelLinks = false, handleMailToLinks = true
        )
    }
}
