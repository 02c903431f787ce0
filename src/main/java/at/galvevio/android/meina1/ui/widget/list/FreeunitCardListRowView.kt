/*
 * Renders one free-unit allowance as a list row. The model's description, with HTML stripped,
 * becomes the title, and a usage sentence is chosen from the model's flags and amounts. A progress
 * ring with a status icon shows how much is used. inflateLayout builds the child views that
 * bindFreeUnitCard later fills. Each bind call resets the text and progress state from the new
 * model.
 */
package at.galvevio.android.meina1.ui.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.FreeUnitsStatus
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.HtmlUtils
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.dashboard.DashboardFreeUnitModel
import databinding.RowFreeunitCardBinding
import app.list.ProgressListRowView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Deprecated("")
class FreeunitCardListRowView(
    context: Context,
    attrs: AttributeSet?
) : ProgressListRowView(context, attrs), KoinComponent {

    /**
     * Resolved lazily through Koin on first use; only the percentage calculation needs it.
     */
    private val freeUnitsUtility by inject<FreeUnitsUtility>()

    override fun inflateLayout() {
        // Inflates the row layout and checks that all required child views exist
        RowFreeunitCardBinding.inflate(LayoutInflater.from(context), this, true)
        bindViews()
    }

    /**
     * Fills the title, the description and the progress area from one model.
     */
    fun bindFreeUnitCard(freeUnitCardModel: DashboardFreeUnitModel) {
        val unlimited = freeUnitCardModel.isUnlimited
        val fairUse = freeUnitCardModel.isFairUse
        val currentAvailable = freeUnitCardModel.currentAvailable
        val currentUsed = freeUnitCardModel.currentUsed

        val currentUsedText = freeUnitCardModel.currentUsedFormatted
        val unitName = freeUnitCardModel.unitFormatted
        val currentRemaining = freeUnitCardModel.currentRemainingFormatted
        val currentAvailableText = freeUnitCardModel.currentAvailableFormatted

        // Picks the first matching case. Unlimited wins over fair use, then comes a
        // used-of-available text when both raw amounts exist, then a remaining text, otherwise no
        // description. For example, used 3 and available 10 give the used_current format, and a
        // model with only a remaining amount gets the remaining format. The null checks test the
        // raw numbers, but the formatted strings are what is shown.
        val descriptionText = when {
            unlimited -> context.getString(
                R.string.dashboard_freeunit_format_used,
                currentUsedText,
                unitName,
                context.getString(R.string.unlimited)
            )
            fairUse -> context.getString(
                R.string.dashboard_freeunit_format_used,
                currentUsedText,
                unitName,
                context.getString(R.string.fair_use)
            )
            currentUsed != null && currentAvailable != null -> context.getString(
                R.string.dashboard_freeunit_format_used_current,
                currentUsedText,
                currentAvailableText,
                unitName
            )
            freeUnitCardModel.currentRemaining != null -> context.getString(
                R.string.dashboard_freeunit_format_remaining,
                currentRemaining,
                unitName
            )
            else -> null
        }

        setTitle(HtmlUtils.stripHtml(freeUnitCardModel.description))
        setDescription(descriptionText)
        setDefaultRightIcon()

        // Only metered units get a percentage ring; unlimited or fair-use units take the last
        // branch.
        if (!fairUse && !unlimited) {
            if (currentUsed != null && currentAvailable != null) {
                val percentUsed = freeUnitsUtility.calculatePercent(currentUsed, currentAvailable)
                // Thresholds use the exact percentage: 80 gives WARNING, 100 or more gives
                // CRITICAL, and 74.9 is still NORMAL.
                val status =
                    if (percentUsed >= 100) {
                        FreeUnitsStatus.CRITICAL
                    } else if (percentUsed >= 75) {
                        FreeUnitsStatus.WARNING
                    } else {
                        FreeUnitsStatus.NORMAL
                    }
                val colorInt = context.getThemeColor(status.colorResId)
                val drawableResId = status.drawableResId

                // toInt truncates, so 99.6 shows as 99 on the ring while its status stays WARNING.
                progressView.progress = percentUsed.toInt().toFloat()
                progressView.finishedStrokeColor = colorInt
                progressIconView.setImageResource(drawableResId)
                progressContainerView.show()
                progressView.show()
                progressIconView.show()
                unlimitedIconView.gone()
            } else {
                // Without both used and available amounts, the ring is emptied and hidden, its
                // colour is kept and the NORMAL icon is loaded. The status and unlimited icons
                // keep whatever visibility the previous bind set.
                val status = FreeUnitsStatus.NORMAL
                val colorInt = progressView.finishedStrokeColor
                val drawableResId = status.drawableResId

                progressView.progress = 0f
                progressView.finishedStrokeColor = colorInt
                progressIconView.setImageResource(drawableResId)
                progressContainerView.show()
                progressView.gone()
            }
        } else {
            // Unlimited and fair-use units hide the ring and status icon and show the unlimited
            // icon instead.
            progressContainerView.show()
            progressView.gone()
            progressIconView.gone()
            unlimitedIconView.show()
        }
    }

}
