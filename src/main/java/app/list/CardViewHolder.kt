/*
 * Binds one ListCardItem onto a card row held by a RecyclerView. bind first replaces the row's top
 * and bottom margins with dimension resources picked from the item's two margin values, and keeps
 * the existing start and end margins. It then handles the image, title, subtitle and the two
 * buttons in turn. Each part is filled and passed to show() when the item supplies it, and gone()
 * is called on it otherwise. Holders are reused for other items, so every part is set on both
 * paths and nothing from an earlier item stays on screen.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickBinder
import app.ui.binding.CardItemBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.getDimensionPixelSize2
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import kotlin.NoWhenBranchMatchedException

class CardViewHolder(
    val binding: CardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ListCardItem) {
        // The cast assumes the parent layout gives margin-aware params; any other params class
        // would throw ClassCastException here.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        val topMarginPx =
            when (item.topMargin.ordinal) {
                0 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_zero)
                1 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_ten)
                2 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_sixteen)
                3 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_twenty)
                4 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_twentyfour)
                5 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_twentyeight)
                6 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_thirtytwo)
                7 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_thirtysix)
                8 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_fiftytwo)
                else -> throw NoWhenBranchMatchedException()
            }
        val bottomMarginPx =
            when (item.bottomMargin.ordinal) {
                0 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_zero)
                1 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_ten)
                2 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_sixteen)
                3 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_twenty)
                4 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_twentyfour)
                5 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_twentyeight)
                6 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_thirtytwo)
                7 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_thirtysix)
                8 -> itemView.context.getDimensionPixelSize2(R.dimen.list_margin_fiftytwo)
                else -> throw NoWhenBranchMatchedException()
            }
        params.setMargins(
            params.marginStart,
            topMarginPx,
            params.marginEnd,
            bottomMarginPx
        )
        // Assigning the params back, rather than only changing them in place, makes the view lay
        // itself out again with the new margins.
        binding.root.layoutParams = params
        item.image?.let {
            binding.cardImageView.setImageDrawable(it)
            binding.cardImageView.show()
        } ?: run {
            binding.cardImageView.gone()
        }

        item.title
            ?.takeIf { it.isNotNullOrEmpty() }
            ?.let {
                binding.cardTitle.text = it
                binding.cardTitle.show()
            } ?: run {
            binding.cardTitle.gone()
        }

        item.subtitle
            ?.takeIf { it.isNotNullOrEmpty() }
            ?.let {
                binding.cardText.text = it
                binding.cardText.show()
            } ?: run {
            binding.cardText.gone()
        }

        // The primary button appears only when its label passes isNotNullOrEmpty and primaryAction
        // is set; a label without an action, or an action without a label, hides the button.
        item.primaryButton
            ?.takeIf { it.isNotNullOrEmpty() }
            ?.takeIf {
                item.primaryAction != null
            }
            ?.let {
                binding.cardPrimaryButton.text = it
                binding.cardPrimaryButton.show()
                val listener = ContentManager(item)
                ViewClickBinder.bindClick(
                    binding.cardPrimaryButton,
                    listener
                )
            } ?: run {
            binding.cardPrimaryButton.gone()
        }

        // The secondary button follows the same rule and needs both a label and secondaryAction;
        // its click listener is built from the whole item.
        item.secondaryButton
            ?.takeIf { it.isNotNullOrEmpty() }
            ?.takeIf {
                item.secondaryAction != null
            }?.let {
                binding.cardSecondaryButton.text = it
                binding.cardSecondaryButton.show()
                val listener = BackButtonListener(item)
                ViewClickBinder.bindClick(binding.cardSecondaryButton, listener)
            } ?: run {
            binding.cardSecondaryButton.gone()
        }
    }

    private companion object {
        const val ZERO = 0
    }
}
