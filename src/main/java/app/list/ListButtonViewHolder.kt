/*
 * Binds a ListButtonItem to a row holding one MaterialButton by choosing the row background, the
 * button tint, the text and icon colours, and then the horizontal padding. The listItemType
 * ordinal picks the scheme. Ordinals 0, 2 and 3 get their colours from applyButtonStyle, while
 * ordinal 1 applies its own set built on list_row_text_default. For ordinals 1 to 3 the background
 * drawable also depends on the row's place in its group, passed as cornerType, and ordinal 0
 * always uses the plain background. A listItemType ordinal above 3 or a buttonStyle ordinal above
 * 4 throws NoWhenBranchMatchedException.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonSheetBinding
import databinding.ListItemButtonBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart
import at.galvevio.android.meina1.util.getColorStateList
import at.galvevio.android.meina1.util.getDimensionPixelSize2
import at.galvevio.android.meina1.util.getThemeColor
import com.google.android.material.button.MaterialButton
import kotlin.NoWhenBranchMatchedException

class ListButtonViewHolder(
    val binding: ListItemButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every path sets the background, tint, text colour, icon tint and padding, so a reused holder
     * keeps nothing from the item it showed before.
     */
    fun bind(
        item: ListButtonItem,
        cornerType: ListItemGroupPart
    ) {
        when (item.listItemType.ordinal) {
            0 -> {
                binding.root.setBackgroundResource(R.drawable.list_row_background_plain)
                applyButtonStyle(item)
            }
            1 -> {
                // The drawable follows the row's place in its group, with a distinct warning
                // background for TOP, MIDDLE, BOTTOM and SINGLE rows.
                val corner =
                    when (cornerType) {
                        ListItemGroupPart.MIDDLE -> R.drawable.list_row_background_warning_middle
                        ListItemGroupPart.BOTTOM -> R.drawable.list_row_background_warning_bottom
                        ListItemGroupPart.TOP -> R.drawable.list_row_background_warning_top
                        ListItemGroupPart.SINGLE -> R.drawable.list_row_background_warning
                    }
                binding.root.setBackgroundResource(corner)
                // Here the tint is list_row_text_default when enabled and list_button_disabled
                // when not, unlike the brand_primary tint that applyButtonStyle uses.
                val borderColor =
                    if (!item.isEnabled) {
                        binding.root.context.getColorStateList(R.color.list_button_disabled)
                    } else {
                        binding.root.context.getColorStateList(R.color.list_row_text_default)
                    }
                (binding.button as MaterialButton).backgroundTintList = borderColor
                // Styles 0 and 1 keep list_button_text_main whatever isEnabled is, and styles 2 to
                // 4 switch on it. For example, type 1 with style 3 and disabled gives the
                // list_button_disabled tint with tariff_period_text_color on text and icon, while
                // the same item enabled gets list_row_text_default for tint, text and icon.
                when (item.buttonStyle.ordinal) {
                    0, 1 -> {
                        binding.button.setTextColor(
                            binding.root.context.getThemeColor(R.color.list_button_text_main)
                        )
                        (binding.button as MaterialButton).setIconTintResource(
                            R.color.list_button_text_main
                        )
                    }
                    2, 3, 4 -> {
                        if (item.isEnabled) {
                            binding.button.setTextColor(
                                binding.root.context.getThemeColor(R.color.list_row_text_default)
                            )
                            (binding.button as MaterialButton).setIconTintResource(
                                R.color.list_row_text_default
                            )
                        } else {
                            val disabledColor =
                                binding.root.context.getThemeColor(R.color.tariff_period_text_color)
                            binding.button.setTextColor(disabledColor)
                            (binding.button as MaterialButton).setIconTintResource(
                                R.color.tariff_period_text_color
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Tip rows pick a background by group position like warning rows but take their
            // colours from applyButtonStyle.
            2 -> {
                val corner =
                    when (cornerType) {
                        ListItemGroupPart.MIDDLE -> R.drawable.list_row_background_tip_middle
                        ListItemGroupPart.BOTTOM ->
                            R.drawable.list_row_background_tip_bottom
                        ListItemGroupPart.TOP -> R.drawable.list_row_background_tip_top
                        ListItemGroupPart.SINGLE ->
                            R.drawable.list_row_background_tip
                    }
                binding.root.setBackgroundResource(corner)
                applyButtonStyle(item)
            }
            // Sell rows follow the same pattern with the sell backgrounds.
            3 -> {
                val corner =
                    when (cornerType) {
                        ListItemGroupPart.MIDDLE -> R.drawable.list_row_background_sell_middle
                        ListItemGroupPart.BOTTOM ->
                            R.drawable.list_row_background_sell_bottom
                        ListItemGroupPart.TOP ->
                            R.drawable.list_row_background_sell_top
                        ListItemGroupPart.SINGLE ->
                            R.drawable.list_row_background_sell
                    }
                binding.root.setBackgroundResource(corner)
                applyButtonStyle(item)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the left and right padding change, and top and bottom keep the button's current
        // values. withoutPaddings sets both sides to zero, and otherwise both get
        // list_button_padding_horizontal, so a reused holder never keeps the other case's padding.
        if (item.withoutPaddings) {
            binding.button.setPadding(
                ZERO,
                binding.button.paddingTop,
                ZERO,
                binding.button.paddingBottom
            )
        } else {
            val margin =
                binding.button.context.getDimensionPixelSize2(
                    R.dimen.list_button_padding_horizontal
                )
            binding.button.setPadding(margin, binding.button.paddingTop, margin, binding.button.paddingBottom)
        }
    }

    /**
     * Sets only the tint and the text and icon colours, and leaves the background and padding to
     * bind. It reads only isEnabled and buttonStyle from the item.
     */
    fun applyButtonStyle(item: ListButtonItem) {
        // binding.button is cast to MaterialButton for the tint and icon calls; a button of any
        // other class would throw ClassCastException.
        with(binding.button as MaterialButton) {
            backgroundTintList =
                if (item.isEnabled) {
                    binding.root.context.getColorStateList(R.color.brand_primary)
                } else {
                    binding.root.context.getColorStateList(R.color.list_button_disabled)
                }
        }
        // As in the type 1 branch, styles 0 and 1 ignore isEnabled, while styles 2 to 4 use
        // brand_primary when enabled and tariff_period_text_color when disabled.
        when (item.buttonStyle.ordinal) {
            0, 1 -> {
                binding.button.setTextColor(
                    binding.root.context.getThemeColor(R.color.list_button_text_main)
                )
                (binding.button as MaterialButton).setIconTintResource(
                    R.color.list_button_text_main
                )
            }
            2, 3, 4 -> {
                if (item.isEnabled) {
                    binding.button.setTextColor(
                        binding.root.context.getThemeColor(R.color.brand_primary)
                    )
                    (binding.button as MaterialButton).setIconTintResource(R.color.brand_primary)
                } else {
                    val disabledColor =
                        binding.root.context.getThemeColor(R.color.tariff_period_text_color)
                    binding.button.setTextColor(disabledColor)
                    (binding.button as MaterialButton).setIconTintResource(R.color.tariff_period_text_color)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private companion object {
        const val ZERO = 0
    }
}
