package app.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonSheetBinding
import databinding.ListItemButtonBinding
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart
import at.galvevio.android.meina1.util.getColorStateList
import at.galvevio.android.meina1.util.getDimensionPixelSize2
import at.galvevio.android.meina1.util.getThemeColor
import com.google.android.material.button.MaterialButton
import kotlin.NoWhenBranchMatchedException

/**
 * Binds a ListButtonItem to a button row; the background, tint and text and icon colours depend on
 * listItemType, cornerType, buttonStyle and isEnabled.
 */
class ListButtonViewHolder(
    val binding: ListItemButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: ListButtonItem,
        cornerType: ListItemGroupPart
    ) {
        // This branches on the enum ordinal, so reordering the constants of the item type changes
        // which branch applies. Any ordinal above 3 throws NoWhenBranchMatchedException.
        when (item.listItemType.ordinal) {
            0 -> {
                // Type 0 uses one background whatever cornerType is.
                binding.root.setBackgroundResource(2131230883)
                applyButtonStyle(item)
            }
            1 -> {
                // Types 1 to 3 pick the background by position in the group, so TOP, MIDDLE,
                // BOTTOM and SINGLE rows each get their own corner drawable.
                val corner =
                    when (cornerType) {
                        ListItemGroupPart.MIDDLE -> 2131230897
                        ListItemGroupPart.BOTTOM -> 2131230896
                        ListItemGroupPart.TOP -> 2131230898
                        ListItemGroupPart.SINGLE -> 2131230895
                    }
                binding.root.setBackgroundResource(corner)
                val borderColor =
                    if (!item.isEnabled) {
                        binding.root.context.getColorStateList(2131100393)
                    } else {
                        binding.root.context.getColorStateList(2131099687)
                    }
                (binding.button as MaterialButton).backgroundTintList = borderColor
                when (item.buttonStyle.ordinal) {
                    // Styles 0 and 1 use the same text and icon colour whether or not the item is
                    // enabled.
                    0, 1 -> {
                        binding.button.setTextColor(
                            binding.root.context.getThemeColor(2131100848)
                        )
                        (binding.button as MaterialButton).setIconTintResource(
                            2131100848
                        )
                    }
                    // Styles 2 to 4 switch text and icon colour on isEnabled. Any other
                    // buttonStyle ordinal throws.
                    2, 3, 4 -> {
                        if (item.isEnabled) {
                            binding.button.setTextColor(
                                binding.root.context.getThemeColor(2131099687)
                            )
                            (binding.button as MaterialButton).setIconTintResource(
                                2131099687
                            )
                        } else {
                            val disabledColor =
                                binding.root.context.getThemeColor(2131099736)
                            binding.button.setTextColor(disabledColor)
                            (binding.button as MaterialButton).setIconTintResource(
                                2131099736
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val corner =
                    when (cornerType) {
                        ListItemGroupPart.MIDDLE -> 2131230893
                        ListItemGroupPart.BOTTOM ->
                            2131230892
                        ListItemGroupPart.TOP -> 2131230894
                        ListItemGroupPart.SINGLE ->
                            2131230891
                    }
                binding.root.setBackgroundResource(corner)
                applyButtonStyle(item)
            }
            3 -> {
                val corner =
                    when (cornerType) {
                        ListItemGroupPart.MIDDLE -> 2131230888
                        ListItemGroupPart.BOTTOM ->
                            2131230887
                        ListItemGroupPart.TOP ->
                            2131230889
                        ListItemGroupPart.SINGLE ->
                            2131230886
                    }
                binding.root.setBackgroundResource(corner)
                applyButtonStyle(item)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the horizontal padding changes; top and bottom keep their current values. Both
        // branches always set it, so a recycled holder does not keep the padding from its previous
        // item.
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
                    2131165277
                )
            binding.button.setPadding(margin, binding.button.paddingTop, margin, binding.button.paddingBottom)
        }
    }

    /**
     * Sets the tint, text colour and icon tint for types 0, 2 and 3. The disabled tint matches the
     * one type 1 uses.
     */
    fun applyButtonStyle(item: ListButtonItem) {
        with(binding.button as MaterialButton) {
            backgroundTintList =
                if (item.isEnabled) {
                    binding.root.context.getColorStateList(2131099649)
                } else {
                    binding.root.context.getColorStateList(2131100393)
                }
        }
        // This branches on the buttonStyle ordinal, the same way as the type 1 branch in bind.
        when (item.buttonStyle.ordinal) {
            0, 1 -> {
                binding.button.setTextColor(
                    binding.root.context.getThemeColor(2131100848)
                )
                (binding.button as MaterialButton).setIconTintResource(
                    2131100848
                )
            }
            2, 3, 4 -> {
                if (item.isEnabled) {
                    binding.button.setTextColor(
                        binding.root.context.getThemeColor(2131099649)
                    )
                    (binding.button as MaterialButton).setIconTintResource(2131099649)
                } else {
                    val disabledColor =
                        binding.root.context.getThemeColor(2131099736)
                    binding.button.setTextColor(disabledColor)
                    (binding.button as MaterialButton).setIconTintResource(2131099736)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private companion object {
        const val ZERO = 0
    }
}
