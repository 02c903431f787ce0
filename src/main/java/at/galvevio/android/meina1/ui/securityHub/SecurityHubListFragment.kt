/*
 * Builds the row list for security hub screens that offer downloads, such as network protection.
 * Subclasses supply a subtitle and four platform URLs. buildListItems combines these with the
 * first entry of details and adds each row only when its data is present. The order is fixed:
 * header, dashboard row, download separator, up to four platform rows, then a help separator and a
 * detail row.
 */
package at.galvevio.android.meina1.ui.securityHub

import list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty

abstract class SecurityHubListFragment : SecurityHubBaseFragment() {

    abstract val subtitle: String
    /**
     * Each URL may be null or empty; either hides that platform's row. When all four are so, the
     * download separator is hidden as well.
     */
    abstract val windowsUrl: String?
    abstract val macUrl: String?
    abstract val iphoneUrl: String?
    abstract val androidUrl: String?

    override fun buildListItems(listItems: ArrayList<BaseListItem>) {
        addHeader(subtitle)

        details?.details?.firstOrNull()?.downloadLink.isNotNullOrEmpty()

        // The dashboard row shows the first detail's name and icon, and it is added only when this
        // link is non-empty.
        val dashboardLink = details?.details?.firstOrNull()?.dashboardLink

        if (dashboardLink.isNotNullOrEmpty()) {
            listItems.add(
                ListItem(
                    title = getString(R.string.security_hub_dashboard_button_title),
                    subtitle = details?.details?.firstOrNull()?.name,
                    leftIconUrl = details?.details?.firstOrNull()?.icon,
                    onClickListener = SwitchClickListener(this, 0)
                )
            )
        }

        // This check repeats the four tests used by the platform rows below, so the separator
        // appears exactly when at least one platform row follows it.
        if (windowsUrl.isNotNullOrEmpty() || macUrl.isNotNullOrEmpty() || iphoneUrl.isNotNullOrEmpty() || androidUrl.isNotNullOrEmpty()) {
            listItems.add(
                ListSeparatorItem(
                    title = getString(R.string.sec_download_link_title),
                )
            )
        }

        if (windowsUrl.isNotNullOrEmpty()) {
            listItems.add(
                ListItem(
                    title = getString(R.string.sec_windows_download_link),
                    leftIcon = getFragmentDrawable(R.drawable.ic_win),
                    onClickListener = SecurityHubSwitchClickListener(this, 0)
                )
            )
        }

        if (macUrl.isNotNullOrEmpty()) {
            listItems.add(
                ListItem(
                    title = getString(R.string.sec_mac_download_link),
                    leftIcon = getFragmentDrawable(R.drawable.ic_mac),
                    onClickListener = SecurityHubMacWebviewClickListener(this)
                )
            )
        }
        if (iphoneUrl.isNotNullOrEmpty()) {
            // The iPhone row uses ic_playstore_new, the same icon as the Android row.
            listItems.add(
                ListItem(
                    title = getString(R.string.sec_iphone_download_link),
                    leftIcon = getFragmentDrawable(R.drawable.ic_playstore_new),
                    onClickListener = SecurityHubIphoneWebviewClickListener(this)
                )
            )
        }
        if (androidUrl.isNotNullOrEmpty()) {
            listItems.add(
                ListItem(
                    title = getString(R.string.sec_android_download_link),
                    leftIcon = getFragmentDrawable(R.drawable.ic_playstore_new),
                    onClickListener = SecurityHubAndroidWebviewClickListener(this)
                )
            )
        }
        // A null details chain counts as empty here. The help separator and the detail row are
        // always added or skipped together, and only when the first detail names no bundle.
        if (details?.details?.firstOrNull()?.partOfBundle.isNullOrEmpty()) {
            listItems.add(
                ListSeparatorItem(
                    title = getString(R.string.sec_need_help_question),
                )
            )
            listItems.add(
                ListItem(
                    title = getString(R.string.detail),
                    subtitle = details?.details?.firstOrNull()?.name,
                    leftIcon = getFragmentDrawable(R.drawable.plan),
                    onClickListener = SecurityHubClickListener(this, 0)
                )
            )
        }
    }


    companion object {

        const val NO_INDEX = 0
        const val STABLE = 0
    }
}
