/*
 * Builds a list row whose right side shows an info value, with an optional description below it.
 * Text, description, info colour and icon tint are read from XML attributes into fields, and
 * `applyState` replays them into the inflated binding. Setters show or hide the info value and set
 * the start margin of the info container to match, so a hidden value leaves no gap. Amount setters
 * format a `BigDecimal`, can strike it through, and switch the value to the action font.
 * `inflateLayout` must run before any setter, and `readAttributes` before `applyState`.
 */
package at.galvevio.android.meina1.ui.widget.list

import at.galvevio.android.meina1.R

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import attrs.ColorAttributeReader
import databinding.TextListRowBinding
import androidx.core.content.res.ResourcesCompat
import java.math.BigDecimal
import android.view.ViewGroup
import strings.StringUtils

@Deprecated("Deprecated")
open class TextListRowView : ListRowView {

    @ColorInt
    private var infoColor: Int? = null

    @ColorInt
    private var iconTint: Int? = null

    private var infoText: String? = null

    private var actionText: String? = null

    private var infoDescription: String? = null

    private lateinit var binding: TextListRowBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    final override fun inflateLayout() {
        // `binding` is `lateinit`, so any setter called before this assignment throws
        // `UninitializedPropertyAccessException`.
        binding = TextListRowBinding.inflate(LayoutInflater.from(context), this, true)
        bindViews()
    }

    final override fun applyState() {
        super.applyState()

        // Only non-empty stored values are replayed, so a row with no info attribute keeps the
        // visibility the layout gave the value view.
        if (!infoText.isNullOrEmpty()) {
            setInfo(infoText)
        }

        // This runs after `setInfo`, so when both attributes are set, the action text replaces the
        // plain info text and also sets the action font.
        if (!actionText.isNullOrEmpty()) {
            setActionInfo(actionText)
        }

        if (!infoDescription.isNullOrEmpty()) {
            setInfoDescription(infoDescription)
        }

        applyTextAppearance(
            binding.infoValue,
            iconTint,
            infoColor
        )
    }

    final override fun readAttributes(context: Context, attrs: AttributeSet?) {
        super.readAttributes(context, attrs)

        val array = context.obtainStyledAttributes(attrs, R.styleable.ListRowStyleable)

        infoText = StringUtils.trimToEmpty(array.getString(R.styleable.ListRowStyleable_list_row_info))
        actionText = StringUtils.trimToEmpty(array.getString(R.styleable.ListRowStyleable_list_row_action_text))
        infoDescription = StringUtils.trimToEmpty(array.getString(R.styleable.ListRowStyleable_list_row_info_description))

        // `infoColor` stays null unless the attribute is present, while `iconTint` may also come
        // back null from `readColorOrNull`. Both are passed on as they are in `applyState`.
        if (array.hasValue(R.styleable.ListRowStyleable_list_row_info_color)) {
            infoColor = ColorAttributeReader.getColor(
                context,
                array,
                R.styleable.ListRowStyleable_list_row_info_color,
                R.color.list_row_text_default
            )
        }
        iconTint = ColorAttributeReader.readColorOrNull(array, R.styleable.ListRowStyleable_list_row_icon_tint)
        // The array is recycled only after every read, and it must not be touched after this call.
        array.recycle()
    }

    open fun setInfo(text: CharSequence?) {
        val isVisible = !text.isNullOrEmpty()
        if (isVisible) {
            binding.infoValue.text = text
            binding.infoValue.visibility = View.VISIBLE
            // The cast requires the container's layout params to be `MarginLayoutParams`,
            // otherwise it throws `ClassCastException`.
            val lp = binding.infoContainer.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = resources.getDimensionPixelSize(R.dimen.list_row_info_extra_margin)
        } else {
            binding.infoValue.visibility = View.GONE
            // clear margin
            val lp = binding.infoContainer.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = 0
        }
    }

    open fun setInfo(resInfo: Int) {
        // Writes the integer's decimal form, so 5 displays "5". The value is always made visible,
        // with the extra margin.
        binding.infoValue.text = resInfo.toString()
        binding.infoValue.visibility = View.VISIBLE
        val lp = binding.infoContainer.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = resources.getDimensionPixelSize(R.dimen.list_row_info_extra_margin)
    }

    /**
     * Sets the info text from a string resource and applies the action typeface.
     */
    open fun setActionInfo(id: Int) {
        setActionInfo(context.getString(id))
    }

    /**
     * Sets the info text and applies the action typeface, or hides the info when the text is empty.
     */
    open fun setActionInfo(text: String?) {
        // An empty or null text goes through `setInfo(null)`, which hides the value and zeroes the
        // margin but leaves any earlier typeface in place.
        if (!text.isNullOrEmpty()) {
            setInfo(text)
            val icon = ResourcesCompat.getFont(context, R.font.list_row_action)
            binding.infoValue.typeface = icon
        } else {
            setInfo(null)
        }
    }

    open fun setInfoWithEuroStyle(amount: BigDecimal?) {
        // Passing false means no strikethrough span is added.
        setInfoAmount(amount, false)
    }

    open fun setInfoDescription(text: CharSequence?) {
        if (!text.isNullOrEmpty()) {
            binding.infoDescription.text = text
            binding.infoDescription.visibility = View.VISIBLE
        } else {
            // In the layout preview, an empty description still shows the placeholder
            // "Description" so the row can be laid out.
            if (isInEditMode) {
                binding.infoDescription.visibility = View.VISIBLE
                binding.infoDescription.text = "Description"
            } else {
                binding.infoDescription.visibility = View.GONE
            }
        }
    }

    fun setDefaultRightIcon2() {
        val drawable = resources.getDrawable(R.drawable.ic_list_row_chevron_alt)
        setRightIcon(drawable)
        setRightIconTint(R.color.mainpage_info_accent)
    }

    open fun setInfoColor(@ColorInt color: Int?) {
        infoColor = color
        // A null colour is stored but leaves the current text colours unchanged. A non-null colour
        // is applied to both the value and the description.
        color?.let {
            binding.infoValue.setTextColor(it)
            binding.infoDescription.setTextColor(it)
        }
    }

    fun setInfoAmount(bd: BigDecimal?, appliedStrikeThrough: Boolean) {
        if (bd != null) {
            val amount = serviceProvider.format(bd, FormatStyle.EURO_SIMPLE_SMALL, "")
            if (appliedStrikeThrough) {
                val spannable = SpannableString(amount)
                // The span runs from index 0 to `amount.length`, so the whole formatted amount is
                // struck through, e.g. all 6 characters of a 6-character result.
                spannable.setSpan(StrikethroughSpan(), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setInfo(spannable)
            } else {
                setInfo(amount)
            }
            // The font is set after `setInfo` in both branches, so struck and plain amounts look
            // the same.
            val icon = ResourcesCompat.getFont(context, R.font.list_row_action)
            binding.infoValue.typeface = icon
        } else {
            setInfo(null)
        }
    }
}
