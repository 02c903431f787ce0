/*
 * Builds a settings-style list row: a title, a subtitle, left and right icons, right labels, a
 * switch and a divider, drawn in one of several background and color styles. The constructor
 * inflates the row layout, binds its child views into a binding, and reads the XML attributes into
 * fields. Those fields are only pushed onto the views in onFinishInflate, so a row built in code
 * starts blank and must be set up through the public setters. Each setter writes straight to the
 * views, so later calls override earlier ones.
 */
package at.galvevio.android.meina1.ui.widget.list

import androidx.constraintlayout.widget.ConstraintSet
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.ViewUtils
import com.bumptech.glide.Glide
import com.google.android.material.switchmaterial.SwitchMaterial
import strings.StringUtils
import databinding.ListItemViewBinding

class ListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the inflated row's child views; it is assigned once in init, before any setter can
     * run.
     */
    val binding: ListItemViewBinding

    /**
     * Attribute values read once from XML. They are kept so onFinishInflate can apply them, and
     * setRightSubLabel still reads rightLabel and rightIcon from here later.
     */
    private val title: String?
    private val subtitle: String?
    private val leftIcon: Drawable?
    private val tintLeftIcon: Boolean
    private val leftIconUrl: String?
    private val rightIcon: Drawable?
    private var itemType: ListItemType = ListItemType.NONE
    private var groupPart: ListItemGroupPart = ListItemGroupPart.SINGLE
    private val showDivider: Boolean
    private val rightLabel: String?
    private val rightSubLabel: String?
    private val rightSubLabelStrikeThrough: Boolean
    private val showAsLink: Boolean
    private val hideChevron: Boolean

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated layout a
        // single child of this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_view, this, false)
        addView(view)
        binding = bindChildViews(view)
        val a = context.obtainStyledAttributes(attrs, R.styleable.ListItemView)
        title = StringUtils.nullIfEmpty(a.getString(R.styleable.ListItemView_title))
        subtitle = StringUtils.nullIfEmpty(a.getString(R.styleable.ListItemView_subtitle))
        leftIcon = a.getDrawable(R.styleable.ListItemView_leftIcon)
        tintLeftIcon = a.getBoolean(R.styleable.ListItemView_tintLeftIcon, false)
        leftIconUrl = StringUtils.nullIfEmpty(a.getString(R.styleable.ListItemView_leftIconUrl))
        rightIcon = a.getDrawable(R.styleable.ListItemView_rightIcon)
        // DEFAULT_INT is the fallback when the attribute is absent; fromId decides which type that
        // maps to.
        itemType = ListItemType.fromId(a.getInt(R.styleable.ListItemView_type, DEFAULT_INT))
        groupPart =
            ListItemGroupPart.fromId(a.getInt(R.styleable.ListItemView_groupPart, DEFAULT_INT))
        showDivider = a.getBoolean(R.styleable.ListItemView_showDivider, false)
        rightLabel = StringUtils.nullIfEmpty(a.getString(R.styleable.ListItemView_rightLabel))
        rightSubLabel = StringUtils.nullIfEmpty(a.getString(R.styleable.ListItemView_rightSubLabel))
        rightSubLabelStrikeThrough =
            a.getBoolean(R.styleable.ListItemView_rightSubLabelStrikeThrough, false)
        showAsLink = a.getBoolean(R.styleable.ListItemView_showAsLink, false)
        hideChevron = a.getBoolean(R.styleable.ListItemView_hideChevron, false)
        // The TypedArray is recycled only after every attribute has been copied into a field.
        a.recycle()
    }

    /**
     * Looks up every required child in a fixed order and returns the binding only if all of them
     * exist. Otherwise it throws, naming the first id that came back null; for example, a layout
     * without a subtitle fails with missingId still holding R.id.subtitle.
     */
    private fun bindChildViews(view: View): ListItemViewBinding {
        val rootView = view
        // Tracks the id being looked up so the exception names the missing view
        var missingId = R.id.barrier
        val barrier: Barrier? = view.findViewById(R.id.barrier)
        if (barrier != null) {
            missingId = R.id.divider
            val divider: View? = view.findViewById(R.id.divider)
            if (divider != null) {
                missingId = R.id.leftIcon
                val leftIcon: ImageView? = view.findViewById(R.id.leftIcon)
                if (leftIcon != null) {
                    missingId = R.id.rightIcon
                    val rightIcon: ImageView? = view.findViewById(R.id.rightIcon)
                    if (rightIcon != null) {
                        missingId = R.id.rightLabel
                        val rightLabel: TextView? = view.findViewById(R.id.rightLabel)
                        if (rightLabel != null) {
                            missingId = R.id.rightSubLabel
                            val rightSubLabel: TextView? = view.findViewById(R.id.rightSubLabel)
                            if (rightSubLabel != null) {
                                missingId = R.id.subtitle
                                val subtitle: TextView? = view.findViewById(R.id.subtitle)
                                if (subtitle != null) {
                                    missingId = R.id.item_switch
                                    val swc: SwitchMaterial? = view.findViewById(R.id.item_switch)
                                    if (swc != null) {
                                        missingId = R.id.title
                                        val title: TextView? = view.findViewById(R.id.title)
                                        if (title != null) {
                                            // The root view is cast to ConstraintLayout, so a
                                            // layout whose root is another type fails here with a
                                            // ClassCastException rather than the
                                            // NullPointerException below.
                                            return ListItemViewBinding(
                                                rootView as ConstraintLayout,
                                                rootView,
                                                divider,
                                                leftIcon,
                                                rightIcon,
                                                rightLabel,
                                                rightSubLabel,
                                                subtitle,
                                                swc,
                                                title
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message shows the
        // readable id instead of a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads the switch state even when the switch is hidden.
     */
    fun isChecked(): Boolean = binding.itemSwitch.isChecked


    /**
     * Restores the default palette: black title, dark grey subtitle and an orange filter on the
     * right icon. applyItemStyle uses it for the NONE, WARNING and SELL styles.
     */
    fun resetColors() {
        binding.title.setTextColor(Color.BLACK)
        binding.subtitle.setTextColor(ViewUtils.getColor(context, R.color.dark_grey))
        binding.rightIcon.setColorFilter(
            ViewUtils.getColor(
                context,
                R.color.orange
            )
        )
    }

    /**
     * Order matters here. applyItemStyle runs before setShowAsLink, so the link's orange title
     * wins over the black set by resetColors. setHideChevron runs last, so it decides the right
     * icon's visibility whether it is true or false, overriding setRightIcon and setShowAsLink.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        setTitle(title)
        setSubtitle(subtitle)
        setLeftIcon(leftIcon, leftIconUrl)
        setRightIcon(rightIcon, true)
        applyItemStyle(itemType, groupPart)
        // From XML the divider always starts at the title, never at the left icon.
        setDividerVisible(showDivider, false)
        setRightLabel(rightLabel)
        setRightSubLabel(rightSubLabel, rightSubLabelStrikeThrough)
        setShowAsLink(showAsLink)
        setHideChevron(hideChevron)
    }

    fun setChecked(isChecked: Boolean) {
        // On CompoundButton, changing the state this way also calls any listener installed through
        // setSwitch.
        binding.itemSwitch.isChecked = isChecked
    }

    /**
     * A disabled row is drawn at 0.3 alpha. The right sub-label and the divider are not dimmed and
     * keep full alpha.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.itemSwitch.isEnabled = enabled

        binding.title.alpha = if (enabled) 1f else 0.3f
        binding.subtitle.alpha = if (enabled) 1f else 0.3f
        binding.leftIcon.alpha = if (enabled) 1f else 0.3f
        binding.rightIcon.alpha = if (enabled) 1f else 0.3f
        binding.rightLabel.alpha = if (enabled) 1f else 0.3f
        binding.itemSwitch.alpha = if (enabled) 1f else 0.3f
    }

    /**
     * A row that is not interactive is drawn dimmed, as a disabled one; it still takes taps unless
     * enabled is false too.
     */
    fun setInteractive(interactive: Boolean, enabled: Boolean = true) {
        // The order is needed here. setEnabled(interactive) dims the children and sets the switch,
        // and then only this view's own enabled flag is replaced. Swapping the two calls would let
        // the override dimming overwrite the enabled argument.
        setEnabled(interactive)
        super.setEnabled(enabled)
    }

    fun setHideChevron(value: Boolean) {
        // True sets GONE and false sets VISIBLE. False shows the icon even when no drawable was
        // set.
        binding.rightIcon.visibility = if (value) GONE else VISIBLE
    }

    fun setRightLabel(text: String?) {
        // The text and the visibility are set together. A hidden label keeps its old text until
        // the next call with text.
        val show = ViewUtils.hasText(text)
        if (show) {
            binding.rightLabel.text = text
            ViewUtils.show(binding.rightLabel)
            return
        }
        ViewUtils.hide(binding.rightLabel)
    }

    // Only tints black; otherwise the tint set by applyItemStyle stays.
    fun setRightIconTint(shouldTintBlack: Boolean) {
        if (shouldTintBlack) binding.rightIcon.setColorFilter(Color.BLACK)
    }

    fun setShowAsLink(value: Boolean) {
        // False is a no-op. It does not undo link styling applied by an earlier call with true.
        if (!value) return
        // The link look tints the left icon, hides the chevron and colors the title orange.
        ViewUtils.tintAsLink(binding.leftIcon)
        ViewUtils.hide(binding.rightIcon)
        binding.title.setTextColor(ViewUtils.getColor(context, R.color.orange))
    }

    fun setSubtitle(text: String?) {
        val show = ViewUtils.hasText(text)
        if (show) {
            binding.subtitle.text = text
            ViewUtils.show(binding.subtitle)
            return
        }
        ViewUtils.hide(binding.subtitle)
    }

    fun setSwitch(listener: CompoundButton.OnCheckedChangeListener?) {
        // The listener is installed before the visibility change, so it is already active when the
        // switch appears. Passing null hides the switch but does not bring back the right icon
        // that an earlier call hid.
        binding.itemSwitch.setOnCheckedChangeListener(listener)
        if (listener != null) {
            ViewUtils.hide(binding.rightIcon)
            ViewUtils.show(binding.itemSwitch)
            return
        }
        ViewUtils.hide(binding.itemSwitch)
    }

    fun setTitle(text: String?) {
        val show = ViewUtils.hasText(text)
        if (show) {
            binding.title.text = text
            ViewUtils.show(binding.title)
            return
        }
        // In the layout editor an empty title shows the placeholder instead of disappearing, so
        // the preview keeps its row height. The visibility is left as it is.
        if (isInEditMode) {
            binding.title.text = "Title"
            return
        }
        ViewUtils.hide(binding.title)
    }

    /**
     * Picks the icon source by priority: an explicit drawable first, then a non-empty url loaded
     * by Glide with the badge as its placeholder, then the badge alone, and otherwise it hides the
     * icon.
     */
    fun setLeftIcon(
        drawable: Drawable?, url: String?, showBadge: Boolean = false, badge: Drawable? = null
    ) {
        // Showing a badge gives the icon a padding_m square; otherwise the square is padding_l.
        val sideLength = if (showBadge) {
            ViewUtils.getDimen(binding.leftIcon.context, R.dimen.padding_m)
        } else {
            ViewUtils.getDimen(binding.leftIcon.context, R.dimen.padding_l)
        }
        val layoutParams = binding.leftIcon.layoutParams
        layoutParams?.width = sideLength
        layoutParams?.height = sideLength
        // Assigning the params back is what makes the view request a layout with the new size.
        // Changing the fields alone would not.
        binding.leftIcon.layoutParams = layoutParams

        if (drawable != null) {
            binding.leftIcon.setImageDrawable(drawable)
            // The black SRC_IN tint is applied only to local drawables, never to images loaded
            // from a url. A tint already set is not cleared by this method.
            if (tintLeftIcon) {
                binding.leftIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            }
            ViewUtils.show(binding.leftIcon)
        } else {
            if (ViewUtils.hasText(url)) {
                val requestBuilder = Glide.with(context)
                // Glide loads asynchronously, so the icon is shown at once with the badge, or
                // empty if there is no badge, until the image arrives.
                requestBuilder.load(url).placeholder(badge).into(binding.leftIcon)

                ViewUtils.show(binding.leftIcon)
            } else {
                if (badge != null) {
                    binding.leftIcon.setImageDrawable(badge)
                    if (tintLeftIcon) {
                        binding.leftIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                    }
                    ViewUtils.show(binding.leftIcon)
                } else {
                    ViewUtils.hide(binding.leftIcon)
                }
            }
        }
    }

    fun setRightIcon(drawable: Drawable?, show: Boolean) {
        // A null drawable hides the icon even when show is true, and the previous image stays set
        // on the view.
        if (drawable != null) {
            binding.rightIcon.setImageDrawable(drawable)
            if (show) {
                ViewUtils.show(binding.rightIcon)
            } else {
                ViewUtils.hide(binding.rightIcon)
            }
        } else {
            ViewUtils.hide(binding.rightIcon)
        }
    }

    fun setRightSubLabel(text: String?, strikeThrough: Boolean = false) {
        val show = ViewUtils.hasText(text)

        // Hidden sub-labels keep their old text and flags until the next call with text.
        if (show) {
            binding.rightSubLabel.text = text

            // Only the strike-through flag is changed; other paint flags are kept. Passing false
            // removes strike-through set by an earlier call.
            binding.rightSubLabel.paintFlags = if (strikeThrough) {
                binding.rightSubLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.rightSubLabel.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            ViewUtils.show(binding.rightSubLabel)

            // The width limit depends on the fields read from XML, not on later setRightLabel or
            // setRightIcon calls. With no XML label or icon, the sub-label may take the wider
            // right_label_max_width.
            if (rightLabel.isNullOrEmpty() && rightIcon == null) {
                binding.rightSubLabel.setMaxWidth(
                    ViewUtils.getDimen(context, R.dimen.right_label_max_width)
                )
            } else {
                binding.rightSubLabel.setMaxWidth(
                    ViewUtils.getDimen(context, R.dimen.right_sublabel_max_width)
                )
            }

            return
        } else {
            ViewUtils.hide(binding.rightSubLabel)
        }
    }

    /**
     * Sets the background drawable, the divider tint and the text and icon colors for one style.
     * For TIP, WARNING and SELL, groupPart picks the shape of the top, middle, bottom or single
     * drawable. Any other part leaves the previous background in place.
     */
    fun applyItemStyle(type: ListItemType, groupPart: ListItemGroupPart) {
        when (type) {
            ListItemType.NONE -> {
                // NONE ignores groupPart and always uses the drawable without a stroke.
                binding.container.setBackgroundResource(R.drawable.list_item_background_editable_without_stroke)
                binding.dividingLine.backgroundTintList =
                    ViewUtils.getColorStateList(context, R.color.light_grey)
                resetColors()
            }

            ListItemType.TIP -> {
                when (groupPart) {
                    ListItemGroupPart.SINGLE -> binding.container.setBackgroundResource(R.drawable.list_item_background_editable)
                    ListItemGroupPart.TOP -> binding.container.setBackgroundResource(R.drawable.list_item_background_editable_top)
                    ListItemGroupPart.MIDDLE -> binding.container.setBackgroundResource(R.drawable.list_item_background_editable_middle)
                    ListItemGroupPart.BOTTOM -> binding.container.setBackgroundResource(R.drawable.list_item_background_editable_bottom)
                    else -> {}
                }
                binding.dividingLine.backgroundTintList =
                    ViewUtils.getColorStateList(context, R.color.divider_gray)

                // TIP turns the subtitle and the right icon black instead of using the resetColors
                // palette, so a later resetColors call undoes this.
                binding.title.setTextColor(Color.BLACK)
                binding.subtitle.setTextColor(Color.BLACK)
                binding.rightIcon.setColorFilter(Color.BLACK)
            }

            ListItemType.WARNING -> {
                when (groupPart) {
                    ListItemGroupPart.SINGLE -> binding.container.setBackgroundResource(R.drawable.list_item_background_orange)
                    ListItemGroupPart.TOP -> binding.container.setBackgroundResource(R.drawable.list_item_background_orange_top)
                    ListItemGroupPart.MIDDLE -> binding.container.setBackgroundResource(R.drawable.list_item_background_orange_middle)
                    ListItemGroupPart.BOTTOM -> binding.container.setBackgroundResource(R.drawable.list_item_background_orange_bottom)
                    else -> {}
                }
                // resetColors only touches the text and icon colors, so its place among the other
                // steps does not affect the divider tint.
                resetColors()
                binding.dividingLine.backgroundTintList =
                    ViewUtils.getColorStateList(context, R.color.transparent_white)
            }

            ListItemType.SELL -> {
                when (groupPart) {
                    ListItemGroupPart.SINGLE -> binding.container.setBackgroundResource(R.drawable.list_item_background)
                    ListItemGroupPart.TOP -> binding.container.setBackgroundResource(R.drawable.list_item_background_top)
                    ListItemGroupPart.MIDDLE -> binding.container.setBackgroundResource(R.drawable.list_item_background_middle)
                    ListItemGroupPart.BOTTOM -> binding.container.setBackgroundResource(R.drawable.list_item_background_bottom)
                    else -> {}
                }
                resetColors()
                binding.dividingLine.backgroundTintList =
                    ViewUtils.getColorStateList(context, R.color.brown_transparent)
            }
        }
    }

    /**
     * Showing the divider combines the tint list set by applyItemStyle with its background using
     * MULTIPLY. Hiding it leaves the start constraint as it was.
     */
    fun setDividerVisible(visible: Boolean, startAlignsWithLeftIcon: Boolean) {
        if (visible) {
            ViewUtils.show(binding.dividingLine)
            binding.dividingLine.backgroundTintMode = PorterDuff.Mode.MULTIPLY
            // Side 6 is the start side: the divider starts where the anchor view starts
            if (startAlignsWithLeftIcon) {
                // The constraints are cloned from the current root, so only the divider's start
                // link changes. The margin is 0, and applyTo writes the result back to the root.
                val constraints = ConstraintSet()
                constraints.clone(binding.root)
                constraints.connect(
                    R.id.divider,
                    6,
                    R.id.leftIcon,
                    6,
                    0
                )
                constraints.applyTo(binding.root)
            } else {
                val constraints = ConstraintSet()
                constraints.clone(binding.root)
                constraints.connect(
                    R.id.divider,
                    6,
                    R.id.title,
                    6,
                    0
                )
                constraints.applyTo(binding.root)
            }
        } else {
            ViewUtils.hide(binding.dividingLine)
        }
    }

    /**
     * Returns the text the view holds, not what is visible. After setTitle(null) it still returns
     * the previous title, and in edit mode it can return the placeholder.
     */
    fun getTitle(): String = binding.title.text.toString()

    companion object {
        // Fallback passed to getInt when the type or groupPart attribute is missing.
        const val DEFAULT_INT = 0
    }
}
