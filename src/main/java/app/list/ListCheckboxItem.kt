/*
 * Describes a checkbox row with a title, an optional warning title, links, a pdfDownloadListener,
 * and its checked and warning state.
 */
package app.list

import android.widget.CompoundButton
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.util.Startable

data class ListCheckboxItem(
    val title: String,
    val warningTitle: String?,
    val enabled: Boolean = true,
    var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null,
    var isChecked: Boolean,
    val fragment: BaseFragment?,
    val pdfDownloadListener: Startable?,
    val linksArray: List<Pair<String, String>>?,
    var isWarning: Boolean = false
) : BaseListItem() {

    /**
     * hashCode covers the var properties too, so toggling isChecked or isWarning changes the
     * stable id.
     */
    override fun getStableId() = hashCode()

    override fun getViewType() = 1
}

/** The name fc callers use. */
typealias CheckboxListItem = ListCheckboxItem
