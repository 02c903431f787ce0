/*
 * Fills one free-unit grid card from a DashboardFreeUnitModel: a title, an amount, a description,
 * and either a donut progress or a plain background. bindFreeUnitCard picks one of three layouts:
 * unlimited or fair use, used/available usage, or remaining only. When none of these apply, only
 * the title changes and the other views keep whatever state they had before. PriceFormatter and
 * FreeUnitsUtility come from Koin and are used only in that method.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.dashboard.DashboardFreeUnitModel
import app.format.PriceFormatter
import app.ui.binding.FreeunitGridItemBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.FreeUnitsStatus
import at.galvevio.android.meina1.util.HtmlUtils
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FreeunitGridItemView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {
    private val amountFormatter: PriceFormatter by inject()
    private val freeUnitsUtility: FreeUnitsUtility by inject()

    // Inflated without attaching and then added by hand, so the binding's root is this frame's
    // only child.
    val binding = FreeunitGridItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.freeunit_grid_item, this, false).also {
        addView(it)
    })

    fun bindFreeUnitCard(freeUnitCardModel: DashboardFreeUnitModel) {
        // The !! below throws if stripHtml returns null for the short description.
        val strippedTitle = HtmlUtils.stripHtml(freeUnitCardModel.shortDescription)
        val strippedDescription = HtmlUtils.stripHtml(freeUnitCardModel.description)
        with(binding) {
            // If there is no shortDescription show only description.
            if (strippedTitle!!.isNotEmpty()) {
                title.text = strippedTitle
            } else {
                title.text = strippedDescription
            }

            val unlimited = freeUnitCardModel.isUnlimited
            val unitFormatted = freeUnitCardModel.unitFormatted
            val isFairUse = freeUnitCardModel.isFairUse

            // Fair use takes precedence over unlimited for the description text. The amount shows
            // the used value, and the method returns before any usage logic.
            if (unlimited || isFairUse) {
                freeunitProgress.gone()
                freeunitBackground.show2()
                freeunitDescription.text = if (isFairUse) {
                    context.getString(R.string.freeunit_in_fair_use_text)
                } else {
                    context.getString(R.string.freeunit_unlimited)
                }
                amount.text = amountFormatter.format(freeUnitCardModel.currentUsedFormatted, FormatStyle.FREEUNIT_AMOUNT, unitFormatted)
                return
            }

            val currentAvailable = freeUnitCardModel.currentAvailable
            val currentUsed = freeUnitCardModel.currentUsed
            val currentRemaining = freeUnitCardModel.currentRemaining

            // Either value alone is enough to show the progress layout.
            val hasUsageValues = currentUsed != null || currentAvailable != null

            if (hasUsageValues) {
                freeunitProgress.show2()
                freeunitBackground.gone()
                freeunitDescription.show2()

                if (currentUsed != null && currentAvailable != null) {
                    val donutProgress = freeUnitsUtility.calculatePercent(currentUsed, currentAvailable)
                    // The status comes from the percentage calculatePercent returns: 80.0 gives
                    // WARNING, and 100.0 or more gives CRITICAL.
                    val status = when {
                        donutProgress >= 100.0 -> FreeUnitsStatus.CRITICAL
                        donutProgress >= 75.0 -> FreeUnitsStatus.WARNING
                        else -> FreeUnitsStatus.NORMAL
                    }
                    val color = context.getThemeColor(status.colorResId)
                    freeunitProgress.progress = donutProgress.toFloat()
                    freeunitProgress.setFinishedStrokeColor(color)
                } else {
                    // With only one of used or available known, the donut stays empty in the
                    // normal color.
                    val color = context.getThemeColor(FreeUnitsStatus.NORMAL.colorResId)
                    freeunitProgress.progress = 0f
                    freeunitProgress.setFinishedStrokeColor(color)
                }

                // Builds the text "used, separator, available" from string resources before
                // formatting it with the unit.
                amount.text = amountFormatter.format(
                        context.getString(
                                R.string.freeunit_amount_of_amount,
                                freeUnitCardModel.currentUsedFormatted,
                                context.getString(R.string.u2013),
                                freeUnitCardModel.currentAvailableFormatted
                        ),
                        FormatStyle.FREEUNIT_AMOUNT,
                        unitFormatted
                )
                freeunitDescription.text = context.getString(R.string.freeunit_amount_used_text)
            } else if (currentRemaining != null) {
                // The remaining-only case shows the remaining amount on the background, without a
                // donut.
                freeunitProgress.gone()
                freeunitBackground.show2()

                amount.text = amountFormatter.format(
                        freeUnitCardModel.currentRemainingFormatted,
                        FormatStyle.FREEUNIT_AMOUNT,
                        unitFormatted
                )
                freeunitDescription.text = context.getString(R.string.freeunit_available_text).trim()
            }
        }
    }
}
