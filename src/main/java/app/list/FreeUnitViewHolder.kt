/*
 * Fills one free-unit row from a `ListFreeUnitItem` and the item that follows it. It sets the
 * usage text and the favourite or forward icon, then chooses between the circular progress and the
 * unlimited icon. It also sets the divider and attaches the click listener. Because holders are
 * recycled, each branch sets every view it could have changed in an earlier bind.
 */
package app.list

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.FreeUnitBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.FreeUnitsStatus
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.stripHTMLTags

/**
 * View holder for [ListFreeUnitItem] list items.
 */
class FreeUnitViewHolder(val binding: FreeUnitBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * `nextItem` is null for the last row, and in that case no divider is shown.
     */
    fun bind(item: ListFreeUnitItem, nextItem: BaseListItem?) {
        val freeUnit = item.model
        val context = binding.root.context

        binding.hintText.text = freeUnit.freeUnitHintText.stripHTMLTags()

        // The branches are checked in order, so unlimited wins over fair use, and both win over
        // amounts. For example, used "2", unit "GB" and unlimited gives "2 GB" plus the unlimited
        // text. `trim` removes the gaps left by blank parts.
        binding.usageText.text = when {
            freeUnit.isUnlimited -> {
                "${freeUnit.usedAmountFormatted} ${freeUnit.unitFormatted} ${context.getString(R.string.text_unlimited)}".trim()
            }
            freeUnit.isFairUse -> {
                "${freeUnit.usedAmountFormatted} ${freeUnit.unitFormatted} ${context.getString(R.string.text_fair_use)}".trim()
            }
            // This branch is taken only when both the used amount and the available amount are
            // present. If only the remaining amount is known, the next branch is used.
            freeUnit.usedAmountFormatted != null && freeUnit.availableAmountFormatted != null
            -> {
                "${freeUnit.usedAmountFormatted} ${
                context.getString(
                    R.string.text_format_used_of_available_suffix,
                    freeUnit.availableAmountFormatted,
                    freeUnit.unitFormatted
                )
                } ${freeUnit.label}".trim()
            }
            freeUnit.currentRemainingFormatted != null
            -> {
                context
                    .getString(
                        R.string.text_format_remaining,
                        freeUnit.currentRemainingFormatted,
                        freeUnit.unitFormatted
                    )
                    .trim()
            }
            else -> {
                ""
            }
        }

        val isSettings = item.isSettings
        if (isSettings) {
            // In settings mode the heart shows the pending value, which is not yet saved, so a tap
            // is visible as soon as the row is rebound.
            if (freeUnit.isPendingFavourite) {
                binding.favouriteIcon.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_favourite_filled)
                )
            } else {
                binding.favouriteIcon.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_favourite)
                )
            }
            // The tint is set in both branches, because a recycled view would otherwise keep the
            // tint from its previous row.
            binding.favouriteIcon.setColorFilter(
                ContextCompat.getColor(context, R.color.red_400)
            )
        } else {
            // Reset favourite icon to default if it was a favourite item before.
            binding.favouriteIcon.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_freeunit_detail_forward_icon)
            )
            binding.favouriteIcon.setColorFilter(
                ContextCompat.getColor(context, R.color.black_900)
            )
        }

        // Fair-use and unlimited units never get a progress circle. They show only the unlimited
        // icon.
        if (!freeUnit.isFairUse && !freeUnit.isUnlimited) {
            if (!freeUnit.isFreeUnitLimitedWithoutMax) {
                showProgress()
                val percent = FreeUnitsUtility.usagePercentOf(freeUnit)
                // The thresholds are inclusive. For example, 74.9 gives NORMAL, 75.0 gives WARNING
                // and 120.0 gives CRITICAL.
                val progressState = when {
                    percent >= 100.0 -> FreeUnitsStatus.CRITICAL
                    percent >= 75.0 -> FreeUnitsStatus.WARNING
                    else -> FreeUnitsStatus.NORMAL
                }
                val color = itemView.context.getThemeColor(progressState.colorResId)
                val drawableResId = progressState.drawableResId
                // The fraction is dropped before drawing, so 74.9 is drawn as 74.
                binding.listRowItemProgress.setProgress(percent.toInt().toFloat())
                binding.listRowItemProgress.finishedStrokeColor = color
                binding.listRowItemProgressIcon.setImageResource(drawableResId)
                showProgress()
            } else {
                // No maximum known: show an empty progress with the normal icon, then hide the progress
                val progressState = FreeUnitsStatus.NORMAL
                val finishedStrokeColor = binding.listRowItemProgress.finishedStrokeColor
                val drawableResId = progressState.drawableResId
                binding.listRowItemProgress.setProgress(0f)
                binding.listRowItemProgress.finishedStrokeColor = finishedStrokeColor
                binding.listRowItemProgressIcon.setImageResource(drawableResId)
                showProgress()
                // `showProgress` has shown the progress icon and hidden the unlimited icon. Hiding
                // the circle afterwards leaves only the normal progress icon visible.
                binding.listRowItemProgress.gone()
            }
        } else {
            binding.listRowItemProgress.gone()
            binding.listRowItemProgressIcon.gone()
            binding.listRowItemUnlimitedIcon.show()
        }

        // The divider is shown only when the following item reports view type 15.
        binding.listItemDividingLine.visibility = if (nextItem != null && nextItem.viewType == 15) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A new listener is built on every bind so it holds the current item. It reads the
        // holder's adapter position when the row is tapped, not when it is bound.
        binding.root.setOnClickListener(FreeUnitFavouriteClickListener(item, this, freeUnit))
    }

    /**
     * Shows the progress circle and its icon and hides the unlimited icon. Those two states are
     * mutually exclusive.
     */
    fun showProgress() {
        binding.listRowItemProgress.show()
        binding.listRowItemProgressIcon.show()
        binding.listRowItemUnlimitedIcon.gone()
    }
}
