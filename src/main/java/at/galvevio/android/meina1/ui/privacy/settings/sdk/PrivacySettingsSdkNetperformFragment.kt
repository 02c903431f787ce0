/*
 * Shows a privacy-settings detail screen that fills three containers with lines taken from string
 * resources. onCreateView inflates the view binding and picks a toolbar layout from a fragment
 * argument. onViewCreated then passes each resource, split on newlines, to an injected
 * DataListRenderer, and onDestroyView drops the binding. The binding is set only from onCreateView
 * until onDestroyView, so every binding!! access relies on being called inside that window.
 */
package at.galvevio.android.meina1.ui.privacy.settings.sdk

import databinding.PrivacySettingsSdkNetperformBinding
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
import at.galvevio.android.meina1.util.ViewUtils
import org.koin.android.ext.android.inject

class PrivacySettingsSdkNetperformFragment : ErrorScreenFragment() {

    /**
     * Nullable so the fragment stops referencing the view hierarchy once onDestroyView clears it.
     */
    private var binding: PrivacySettingsSdkNetperformBinding? = null
    /**
     * Resolved from Koin on the first .value read in onViewCreated; all three render calls then
     * share that one renderer.
     */
    private val textRendererLazy: Lazy<DataListRenderer> = inject()

    override fun getAnalyticsPage(): String = "PRIVACY_SETTINGS"

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getScreenIdentifier(): MeinA1Screen? = null

    /**
     * Gives null when no context is attached rather than throwing.
     */
    override fun getTitle(context: Context?): String? = context?.getString(R.string.privacy_setting_sdk_netperform_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PrivacySettingsSdkNetperformBinding.inflate(inflater, container, false)

        // Opened from onboarding: swap the detail toolbar for the overlay toolbar with a back text
        if (arguments?.getBoolean("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG") == true) {
            ViewUtils.hide(binding!!.detailToolbar)
            ViewUtils.hide(binding!!.toolbarSupport)
            ViewUtils.hide(binding!!.marginSpacer)
            ViewUtils.show(binding!!.overlayToolbar)
            // Inside the overlay toolbar only the back text shows; the arrow stays hidden.
            ViewUtils.hide(binding!!.overlayToolbar.findViewById(R.id.toolbar_overlay_back_arrow))
            ViewUtils.show(binding!!.overlayToolbar.findViewById(R.id.toolbar_overlay_back_text))
        } else {
            // Only this branch writes the title, so the onboarding layout gets no title from this
            // method.
            binding!!.detailToolbar.findViewById<TextView>(R.id.toolbar_title).text = getTitle(context)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the base class still sees its views during its own teardown.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A resource such as "A\nB" becomes two lines, "A" and "B"; the why-collected text goes
        // into layout3 even though it is rendered first.
        textRendererLazy.value.renderLines(
            context = context,
            container = binding!!.layout3,
            lines = getString(R.string.privacy_setting_sdk_netperform_why_data_collected).split("\n"),
            createItemView = false
        )
        textRendererLazy.value.renderLines(
            context = context,
            container = binding!!.layout1,
            lines = getString(R.string.privacy_setting_sdk_netperform_what_data_collected).split("\n"),
            createItemView = false
        )

        textRendererLazy.value.renderLines(
            context = context,
            container = binding!!.layout2,
            lines = getString(R.string.privacy_setting_sdk_netperform_what_purpose).split("\n"),
            createItemView = false
        )
    }
}
