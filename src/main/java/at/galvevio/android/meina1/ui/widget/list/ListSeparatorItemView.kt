/*
 * A separator row that inflates ButtonTextBinding into itself and shows a caption, a styled
 * background and an optional action button. The init block reads the caption, item type and group
 * part from the XML attributes. onFinishInflate then applies the caption, picks the background and
 * hides the button. Callers can change any of these later through the public methods, and the
 * button becomes visible only once setActionButton receives both a listener and text.
 */
package at.galvevio.android.meina1.ui.widget.list

import at.galvevio.android.meina1.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import clicks.ViewClickBinder


import app.ui.binding.ButtonTextBinding
import app.util.TelephonyUtils



class ListSeparatorItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * The inflated layout is attached directly to this view, so binding.root is a child of the
     * separator.
     */
    var binding: ButtonTextBinding = ButtonTextBinding.inflate(LayoutInflater.from(context), this, true)

    private var itemType: ListItemType = ListItemType.NONE
    private var groupPart: ListItemGroupPart = ListItemGroupPart.SINGLE
    private var text: String? = null

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.ListSeparatorItemView)) {
            // The caption is trimmed, and a missing attribute becomes an empty string, which
            // setText later hides.
            text = getString(R.styleable.ListSeparatorItemView_separator_item_text)?.trim().orEmpty()

            // An absent attribute passes 0 to fromId, and the shown code does not say which type
            // that maps to.
            val typeId = getInt(R.styleable.ListSeparatorItemView_separator_item_type, 0)
            itemType = ListItemType.fromId(typeId)

            val partId = getInt(R.styleable.ListSeparatorItemView_separator_item_group_part, 0)
            groupPart = ListItemGroupPart.fromId(partId)

            recycle()
        }
    }

    /**
     * The button appears only when the text is non-empty and the listener is non-null; otherwise
     * it is set to GONE. A previously set listener stays attached when the button is hidden.
     */
    fun setActionButton(listener: View.OnClickListener?, text: String?) {
        if(text.isNotNullOrEmpty() && listener != null) {
            binding.separatorButton.text = text
            binding.separatorButton.setOnClickListener(listener)
            binding.separatorButton.show()
        } else {
            binding.separatorButton.gone()
        }
    }

    /**
     * NONE uses the plain background whatever the group part is. Each other type picks one of four
     * drawables by its position in the group; for example, TIP with TOP gives
     * list_row_background_tip_top.
     */
    fun applyBackground(type: ListItemType, group: ListItemGroupPart) {
        when(type) {
            ListItemType.NONE -> binding.root.setBackgroundResource(
                    R.drawable.list_row_background_plain)
            ListItemType.WARNING -> when(group) {
                ListItemGroupPart.SINGLE -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_warning)
                ListItemGroupPart.TOP -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_warning_top)
                ListItemGroupPart.MIDDLE -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_warning_middle)
                ListItemGroupPart.BOTTOM -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_warning_bottom)
            }
            ListItemType.TIP -> when(group) {
                ListItemGroupPart.SINGLE -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_tip)
                ListItemGroupPart.TOP -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_tip_top)
                ListItemGroupPart.MIDDLE -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_tip_middle)
                ListItemGroupPart.BOTTOM -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_tip_bottom)
            }
            ListItemType.SELL -> when(group) {
                ListItemGroupPart.SINGLE -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_sell)
                ListItemGroupPart.TOP -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_sell_top)
                ListItemGroupPart.MIDDLE -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_sell_middle)
                ListItemGroupPart.BOTTOM -> binding.root.setBackgroundResource(
                        R.drawable.list_row_background_sell_bottom)
            }
        }
    }

    /**
     * The button is hidden here, so it stays invisible until a caller supplies both a listener and
     * text.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        setText(text)
        applyBackground(itemType, groupPart)
        setActionButton(null, null)
    }

    /**
     * Empty content only hides the text view and leaves its previous text in place.
     */
    fun setText(content: String?) {
        if (content.isNotNullOrEmpty()) {
            binding.textView.text = content
            binding.textView.visibility = View.VISIBLE
        } else {
            binding.textView.visibility = View.GONE
        }
    }
}
