/*
 * Builds the eID damage case help screen from remote config values. It offers an optional portal
 * action in the notification and optional phone, email and info-page entries. Each entry is hidden
 * when its config value is empty, and dividers and the separator are adjusted to match. Click
 * handling is delegated to small listener classes that hold this fragment and use its context,
 * navigation and analytics. No GA4 screen or parameters are reported, since both hooks return
 * null.
 */
package at.galvevio.android.meina1.ui.ott

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.ui.binding.EidDamageCaseBinding
import clickbinding.ViewClickBinder

class EidDamageCaseFragment : ErrorScreenFragment() {
    private var binding: EidDamageCaseBinding? = null

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_EID

    override fun getAnalyticsPage(): String = "PRODUCT_EID_DAMAGE_CASE"

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getTitle(context: Context?): String? =
        context?.getString(R.string.screen_title_eid_damage_case)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is stored inside apply before the root is returned; onDestroyView clears it
        // again.
        return EidDamageCaseBinding
            .inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open the eID portal from the notification's primary action
        val portalUrl = meinA1RemoteConfig.getString("eid_portal_url")
        if (portalUrl.isNotNullOrEmpty()) {
            // Keeps the notification's existing primary action label and only attaches the portal
            // handler to it.
            binding!!.notificationView.setPrimaryAction(
                binding!!.notificationView.notificationPrimaryActionText,
                OpenEidPortalAction(this, portalUrl)
            )
        }

        // Contact via service line/mail/info url
        val serviceLineNumber =
            meinA1RemoteConfig.getString("eid_service_line_number")

        val supportMail = meinA1RemoteConfig.getString("eid_email_address")

        // Hide the contact separator if there are no contact options
        if (serviceLineNumber.isEmpty() && supportMail.isEmpty()) {
            binding!!.eidDamageCaseContactSeparator.gone()
        }

        // Hide the service line option if there is no service line number
        if (serviceLineNumber.isNotEmpty()) {
            // Unlike the email row, whose subtitle is the address itself, the phone row's subtitle
            // comes from its own config key rather than the number.
            binding!!.eidDamageCaseTelephone.run {
                setSubtitle(meinA1RemoteConfig.getString("eid_service_line_subtitle"))
            }

            ViewClickBinder.bind(
                binding!!.eidDamageCaseTelephone,
                DialServiceLineListener(this, serviceLineNumber)
            )
        } else {
            binding!!.eidDamageCaseTelephone.gone()
        }

        // Hide the email option if there is no email address
        if (supportMail.isNotEmpty()) {
            binding!!.eidDamageCaseEmail.setSubtitle(supportMail)
            ViewClickBinder.bind(
                binding!!.eidDamageCaseEmail,
                SupportEmailClickListener(this, supportMail)
            )
        } else {
            // Without the email row, the telephone row becomes the last contact entry, so its
            // divider is switched off.
            binding!!.eidDamageCaseTelephone.setDividerVisible(false, false)

            binding!!.eidDamageCaseEmail.gone()
        }

        // Hide the help page option if there is no info url
        val infoUrl = meinA1RemoteConfig.getString("eid_info_url")
        // Uses the same null-or-empty check as the portal URL; without a URL the protection info
        // row is removed.
        if (infoUrl.isNotNullOrEmpty()) {
            ViewClickBinder.bind(
                binding!!.eidDamageCaseProtectionInfo,
                HelpPageClickListener(this, infoUrl)
            )
        } else {
            binding!!.eidDamageCaseProtectionInfo.gone()
        }
    }
}
