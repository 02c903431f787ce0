/*
 * Builds the More screen once its view exists. It wires window insets, the toolbar back callback,
 * the logo and the subscriber name, then calls loadData. If a context is attached and the
 * fragment's item list is still empty, it fills that list with rows in a fixed order: top actions,
 * then the settings, tariff and login sections, then the footer rows, the rating view, optional
 * markdown text and the version line. It then attaches the list to the RecyclerView, runs a
 * pending rating highlight once, and tracks the display. preloadShops runs last, whether or not a
 * context was present.
 */
package at.galvevio.android.meina1.ui.main

import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.mfa.ProtectedLoginMethods
import at.galvevio.android.meina1.ui.help.HelpAction
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListButtonItem
import at.galvevio.android.meina1.ui.widget.list.ListItem
import app.list.ListNotificationItem
import app.list.ListRatingViewItem
import at.galvevio.android.meina1.ui.widget.list.ListTextItem
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.BiometricState
import at.galvevio.android.meina1.util.BiometricLoginHelper
import at.galvevio.android.meina1.util.ViewUtils
import at.galvevio.android.meina1.ui.core.BaseActivity
import at.galvevio.android.meina1.ui.core.WindowInsetsListener
import io.noties.markwon.Markwon
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Declared as a suspend extension on MoreFragment, so it reads the fragment's fields directly and
 * must be called from a coroutine.
 */
internal suspend fun MoreFragment.onViewCreatedBody() {
    val fragment = this

    // The insets are kept on the hosting activity.
    (fragment.activity as? BaseActivity)?.let {
        // The listener is set on the fragment's root view, so requireView must already return a
        // view here, and nothing is installed when the host is not a BaseActivity.
        ViewCompat.setOnApplyWindowInsetsListener(fragment.requireView(), WindowInsetsListener(it))
    }
    // binding is nullable, so without a binding or toolbar no back callback is set.
    fragment.binding?.toolbar?.setCallback(MoreBackPressedCallback(fragment))

    (fragment.findViewById(R.id.moreTopLogo) as ImageView?)?.let { logoView ->
        ViewUtils.styleLogo(logoView)
    }
    val nameText = fragment.subscriberContext.displayName()
    // If the display name fails hasText, the subscriberName view keeps whatever text it already
    // has.
    if (ViewUtils.hasText(nameText)) {
        fragment.binding?.subscriberName?.text = nameText
    }

    // loadData is called before the context check, so it runs even when the list and adapter setup
    // below are skipped.
    fragment.loadData()
    val context = fragment.context
    // With no context, none of the rows, the layout manager or the adapter are set up.
    if (context != null) {
        // Rows are built only while items is empty, so a re-created view reuses the rows built
        // earlier, along with any state on them, rather than adding a second copy.
        if (fragment.items.isEmpty()) {
            fragment.items.clear()
            // The outlined benefits button at the top is added only when the contract
            // subscription's username is missing or fails hasText.
            if (!ViewUtils.hasText(fragment.subscriberContext.contractSubscriptions?.username)) {
                val benefitsTitle = fragment.getString(R.string.more_benefits_title)
                fragment.items.add(
                    ListButtonItem(
                        title = benefitsTitle,
                        buttonStyle = ButtonStyle.OUTLINE_BIG,
                        bottomMargin = ListMargin.THIRTYTWO,
                        onClickListener = BenefitsClickAction(fragment, benefitsTitle)
                    )
                )
            }
            if (fragment.sdmHomeEnabled) {
                val tariffTitle = fragment.getString(R.string.tariff_detail_title)
                // When phoneNumber returns null, the subtitle stays null and the tariff row shows
                // only its title.
                val subtitle = fragment.subscriberContext.getCurrentSubscriber().phoneNumber()?.let { msisdn ->
                    fragment.getString(R.string.tariff_title_formatted, msisdn)
                }
                fragment.items.add(
                    ListItem(
                        listItemType = ListItemType.TIP, title = tariffTitle,
                        subtitle = subtitle,leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_upload_change_tariff), onClickListener = ModifyUserDataClickListener(fragment, tariffTitle)
                    )
                )
            }
            if (fragment.voucherLinkEnabled) {
                val voucherTitle = fragment.getString(R.string.voucher_request)
                val voucherSubtitle = fragment.getString(R.string.voucher_request_text)
                fragment.items.add(
                    ListItem(
                        title = voucherTitle,
                        subtitle = voucherSubtitle,
                        leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_cinema),
                        onClickListener = SmileInfoClickListener(fragment, voucherTitle)
                    )
                )
            }
            // The contract status row appears only when the subscriber has at least one contract
            // status.
            if (fragment.subscriberContext.contractStatuses.isNotEmpty()) {
                val contractStatusTitle = fragment.getString(R.string.contract_status_headline)
                fragment.items.add(
                    ListItem(
                        title = contractStatusTitle,
                        leftIcon = ViewUtils.getDrawable(fragment, R.drawable.ic_contract_status),
                        onClickListener = ContractClickAction(fragment, contractStatusTitle)
                    )
                )
            }

            val messageTitle = fragment.getString(R.string.inbox)
            val messageItemNew = ListItem(
                title = messageTitle,
                onClickListener = MessageCenterClickListener(fragment)
            )
            // The message row is stored on the fragment and added to the list before
            // updateMessageCount is called.
            fragment.messageItem = messageItemNew
            fragment.items.add(messageItemNew)
            fragment.updateMessageCount()

            val callbackTitle = fragment.getString(R.string.more_callback_title)
            val callbackSubtitle = fragment.getString(R.string.more_callback_subtitle)
            // The callback URL is passed on exactly as read from remote config. Unlike the
            // speed-test address below, it is not parsed first.
            fragment.items.add(
                ListItem(
                    title = callbackTitle,
                    subtitle = callbackSubtitle,
                    leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_more_tippcallback),
                    onClickListener = WebviewUrlClickListener(fragment, callbackTitle, fragment.meinA1RemoteConfig.getString("help_callback_url"))
                )
            )
            val headerTitle = fragment.getString(R.string.more_settings_header)
            // Section headers go in through addItem rather than items.add, and they group the rows
            // that follow until the next header.
            fragment.addItem(headerTitle)
            // Personal data appears only for subscribers with a contract, and its display is
            // tracked before the row is added.
            if (fragment.subscriberContext.hasContract()) {
                val personalDataTitle = fragment.getString(R.string.settings_personal_data_title)
                fragment.analytics.trackEvent(
                    "MORE__DISPLAY__LIST_ITEM",
                    personalDataTitle
                )
                fragment.items.add(
                    ListItem(
                        title = personalDataTitle,
                        subtitle = fragment.getString(R.string.settings_personal_data_text),
                        leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_more_personal_data),
                        onClickListener = PrivacySettingsClickListener(fragment, personalDataTitle)
                    )
                )
            }

            val subscriptionTitle = fragment.getString(R.string.more_subscription_header)
            // The subscription row is added unconditionally and takes SwitchOverlayClickListener
            // as its click action.
            fragment.items.add(
                ListItem(
                    title = subscriptionTitle,
                    subtitle = fragment.getString(R.string.more_subscription_subtitle),
                    leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_more_subscription),
                    onClickListener = SwitchOverlayClickListener(fragment, subscriptionTitle)
                )
            )

            // Business and residential customers read different config keys. The address is used
            // as configured, since its path and query may be case-sensitive.
            val smartWaitBaseUrl = if (fragment.subscriberContext.isCurrentBusiness()) {
                fragment.meinA1RemoteConfig.getString("smartwait_bus_url")
            } else {
                fragment.meinA1RemoteConfig.getString("smartwait_res_url")
            }
            // An empty config value for the chosen key leaves out the SmartWait row, and its
            // display event is not tracked.
            if (!smartWaitBaseUrl.isEmpty()) {
                val addIdentifier =
                    fragment.meinA1RemoteConfig.getBoolean("smartwait_url_add_identifier")
                // Shared with the click action, which reads the final URL from it
                val smartWaitUrl = Ref.ObjectRef<String>()
                smartWaitUrl.element = smartWaitBaseUrl
                // When the identifier flag is set, appendUtmSource may return null. In that case
                // the elvis operator keeps the base URL, so the row never ends up with a null
                // address.
                if (addIdentifier) {
                    smartWaitUrl.element = fragment.urlUtility.value.appendUtmSource(smartWaitUrl.element) ?: smartWaitUrl.element
                }
                val smartWaitTitle = fragment.getString(R.string.smartwait_header)
                fragment.analytics.trackEvent(
                    "MORE__DISPLAY__LIST_ITEM",
                    smartWaitTitle
                )
                fragment.items.add(
                    ListItem(
                        title = smartWaitTitle,
                        subtitle = fragment.getString(R.string.smartwait_subtitle),
                        leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_more_smartwait),
                        onClickListener = PrivacyWebViewClickListener(fragment, smartWaitTitle, smartWaitUrl)
                    )
                )
            }

            // The tariff section starts here. Its options row is always shown, while speed test
            // and tariff change depend on config.
            val tariffHeader = fragment.getString(R.string.more_tariff_header)
            fragment.addItem(tariffHeader)
            val tariffOptionsTitle = fragment.getString(R.string.tariff_options_headline)
            fragment.items.add(
                ListItem(
                    title = tariffOptionsTitle,
                    leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_more_tariff_options),
                    onClickListener = TariffClickListener(fragment, tariffOptionsTitle)
                )
            )

            val speedTestTitle = fragment.getString(R.string.more_speedtest_header)
            val speedTestUrlStr = fragment.meinA1RemoteConfig.getString("speedtest_url")
            // A configured value that java.net.URL cannot parse, for example one with no protocol,
            // throws MalformedURLException. It is caught as null, and the speed-test row is then
            // left out.
            val speedTestUrl = try { URL(speedTestUrlStr) } catch (e: MalformedURLException) { null }
            if (speedTestUrl != null) {
                // The listener receives the string form of the parsed URL, not the raw config
                // value.
                val speedTestUrlString = speedTestUrl.toString()
                val speedTestSubtitle = fragment.getString(R.string.more_speedtest_subtitle)
                fragment.items.add(
                    ListItem(
                        title = speedTestTitle,
                        subtitle = speedTestSubtitle,
                        leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_more_signal),
                        onClickListener = WebviewUrlClickListener(fragment, speedTestTitle, speedTestUrlString)
                    )
                )
            }

            // The tariff change row is controlled only by the tariffChangeEnabled flag.
            if (fragment.tariffChangeEnabled) {
                val changeTariffTitle = fragment.getString(R.string.more_changetariff_header)
                fragment.items.add(
                    ListItem(
                        title = changeTariffTitle,
                        leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_change_tariff),
                        onClickListener = TariffChangeClickAction(fragment, changeTariffTitle)
                    )
                )
            }

            val qrTitle = fragment.getString(R.string.more_qr_code_title)
            fragment.items.add(
                ListItem(
                    title = qrTitle,
                    leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_more_qr),
                    onClickListener = QrCodeClickAction(fragment, qrTitle)
                )
            )
            // When contentEnabled is set, the extra content row is tracked as displayed and then
            // added.
            if (fragment.contentEnabled) {
                val moreTitle = fragment.getString(R.string.more_header_title)
                fragment.analytics.trackEvent(
                    "MORE__DISPLAY__LIST_ITEM",
                    moreTitle
                )
                fragment.items.add(
                    ListItem(
                        title = moreTitle,
                        leftIcon = ViewUtils.getDrawable(fragment, R.drawable.mnc_other_details),
                        onClickListener = AppsClickListener(fragment, moreTitle)
                    )
                )
            }
            val loginTitle = fragment.getString(R.string.settings_login_header)
            fragment.addItem(loginTitle)
            val enableBiometricTitle = fragment.getString(R.string.biometric_enable)
            // The biometric row is created and stored on the fragment whatever the state, even
            // though in the UNAVAILABLE state it is never added to the list.
            val biometricItem = ListItem(title = enableBiometricTitle)
            fragment.biometricItem = biometricItem
            // requireContext is used here, which matches the non-null context checked above. Any
            // state other than the three named ones adds the plain row with no subtitle and no
            // toggle listener.
            when (BiometricLoginHelper.getBiometricState(fragment.requireContext())) {
                BiometricState.UNAVAILABLE -> Unit
                // No enrolled biometrics: a service notification prompting enrolment is added
                // first, then the row with a details subtitle but no toggle listener.
                BiometricState.NONE_ENROLLED -> {
                    val biometricPromoTitle = fragment.getString(R.string.biometric_promo_title)
                    val biometricPromoSubtitle = fragment.getString(R.string.biometric_promo_subtitle)
                    fragment.biometricPromoItem = ListNotificationItem(
                        title = biometricPromoTitle,
                        text = biometricPromoSubtitle,
                        icon = ViewUtils.getDrawable(fragment, R.drawable.mnc_error),
                        notificationType = NotificationType.SERVICE,
                        primaryAction = MoreFragmentBiometricEnrollAction(fragment),
                        primaryActionText = fragment.getString(R.string.biometric_now)
                    )
                    // biometricPromoItem was assigned just above, so the non-null assertion holds
                    // at this point.
                    fragment.items.add(fragment.biometricPromoItem!!)
                    biometricItem.subtitle = fragment.getString(R.string.biometric_details)
                    fragment.items.add(biometricItem)
                }
                // Biometrics usable: the row becomes a toggle whose initial checked state comes
                // from isSameAccount, and it has no subtitle.
                BiometricState.AVAILABLE -> {
                    biometricItem.subtitle = null
                    biometricItem.onCheckedChangeListener = BiometricToggleListener(fragment, biometricItem)
                    biometricItem.isChecked = fragment.isSameAccount()
                    fragment.items.add(biometricItem)
                }
                else -> fragment.items.add(biometricItem)
            }
            // The MFA toggle row is added only when the MFA service reports availability.
            if(fragment.mfaService.checkMFAAvailability()){
                // isActive is true only when smsTanRequired and its protectedMethods are both
                // non-null and contain CREDENTIAL_LOGIN. Any null along the chain gives false.
                val isActive = fragment.smsTanRequired?.protectedMethods?.contains(ProtectedLoginMethods.CREDENTIAL_LOGIN) ?: false
                // The active subtitle is formatted with the msisdn. When inactive, the subtitle is
                // null, so the row shows only its title.
                val mfaSubtitle = if(isActive) fragment.getString(R.string.mfa_services_active,fragment.smsTanRequired?.msisdn) else null
                val mfaItem = ListItem(
                    title = fragment.getString(R.string.mfa_card_title),
                    subtitle = mfaSubtitle,
                    isChecked = isActive,
                )
                fragment.mfaItem = mfaItem
                // The checked state is passed to the constructor, and the change listener is
                // attached afterwards, just before the row joins the list.
                mfaItem.onCheckedChangeListener = MfaCheckedChangeListener(fragment)
                fragment.items.add(mfaItem)
            }
            // Logout closes the login section; MoreFragment.logout tracks the click with this title.
            val logoutTitle = fragment.getString(R.string.more_logout)
            fragment.items.add(ListItem(title = logoutTitle, onClickListener = LogoutClickListener(fragment, logoutTitle)))
            val moreTitle = fragment.getString(R.string.more_title)
            // This row uses BenefitsClickAction, the same action as the top benefits button, but
            // with its own title.
            fragment.items.add(ListItem(
                title = moreTitle,
                onClickListener = BenefitsClickAction(fragment, moreTitle)
            )
            )
            val helpTitle = fragment.getString(R.string.help_title)
            fragment.items.add(
                ListItem(
                    title = helpTitle,
                    onClickListener = HelpAction(fragment, helpTitle)
                )
            )
            val shopTitle = fragment.getString(R.string.more_tariff_button)
            fragment.items.add(
                ListButtonItem(
                    title = shopTitle,
                    buttonStyle = ButtonStyle.OUTLINE_BIG,
                    topMargin = ListMargin.THIRTYTWO,
                    onClickListener = ShopClickListener(fragment, shopTitle)
                )
            )
            // The rating view is added unhighlighted. The highlight, if pending, is applied after
            // the adapter is attached.
            fragment.items.add(ListRatingViewItem(fragment.ratingCallback, highlighted = false))
            val markdown = fragment.meinA1RemoteConfig.getString("delete_user_markdown")
            // The markdown text row is inserted only when the config value passes hasText, which
            // places it between the rating view and the version line.
            if (ViewUtils.hasText(markdown)) {
                DeleteUserMarkdownRenderer(fragment, markdown)
            }
            // The version header string is formatted with the version value. It becomes the last
            // row, centred in small grey text.
            val version = String.format(fragment.getString(R.string.more_version_header), "25.11.1")
            fragment.items.add(
                ListTextItem(
                    title = version,
                    size = ListTextSize.ELEVEN,
                    color = ViewUtils.getColor(fragment, R.color.mnc_grey_500),
                    topMargin = ListMargin.FIFTYTWO,
                    alignment = ListAlignment.CENTER
                )
            )
        }
        // The list uses a vertical, non-reversed layout, with items in the order they were added.
        fragment.binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The list is submitted before the adapter is attached, so the RecyclerView receives an
        // adapter that already holds the rows.
        fragment.adapter.submitList(fragment.items)
        fragment.binding?.recyclerView?.adapter = fragment.adapter
        // highlightRatingView is a one-shot flag. It is cleared after use, so the highlight does
        // not repeat on later view creations.
        if (fragment.highlightRatingView) {
            fragment.highlightRatingView()
            fragment.highlightRatingView = false
        }
        // The screen display is tracked on every pass that has a context, including passes where
        // the rows were reused.
        fragment.analytics.trackEvent("display", "more")
    }
    // Shop preloading sits outside the context check and runs on every call.
    fragment.preloadShops()
}

/**
 * Builds a Markwon renderer with the LinkBuilderConfigurer plugin. The rendered spans go in as
 * the subtitle, centred and in grey.
 */
private fun MoreFragment.DeleteUserMarkdownRenderer(fragment: MoreFragment, markdown: String) {
    // A new Markwon instance is built for each call, using the fragment's context and the
    // LinkBuilderConfigurer plugin.
    val markdownRenderer = Markwon.builder(fragment.requireContext())
        .usePlugin(LinkBuilderConfigurer(fragment))
        .build()
    // toMarkdown parses the markdown and returns styled spans, which carry the links handled by
    // the plugin.
    val spanned = markdownRenderer.toMarkdown(markdown)
    // The plain title is left empty because the visible text comes from spannableTitle, shown
    // centred in grey with a 24 margin on top.
    val item = ListTextItem(
        title = "",
        spannableTitle = spanned,
        size = ListTextSize.FIFTEEN,
        topMargin = ListMargin.TWENTYFOUR,
        color = ViewUtils.getColor(fragment, R.color.mnc_grey_500),
        alignment = ListAlignment.CENTER
    )
    // The row is appended at the current end of items, which at this point is after the rating
    // view and before the version line.
    fragment.items.add(item)
}
