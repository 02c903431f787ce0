/*
 * A deprecated list row widget that shows a title, an optional description and link, left and
 * right icons and an optional colour strip. The attribute constructor inflates the row layout into
 * itself, checks that the required child views exist and binds them to fields. It then copies the
 * XML attributes into plain fields, and applyState pushes those fields into the views once
 * onFinishInflate runs. The public setters change one part of the row at a time afterwards. Empty
 * text hides the matching view, and null drawables either hide the icon or leave the current one
 * in place. None of the setters may run before bindViews has filled the lateinit view fields.
 */
package at.galvevio.android.meina1.ui.widget.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import at.galvevio.android.meina1.R

import attrs.ColorAttributeReader
import clicks.ViewClickBinder


import com.bumptech.glide.Glide

import app.format.PriceFormatter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions


import locator.ServiceLocator

import androidx.core.content.res.ResourcesCompat

import strings.StringUtils
import app.util.TelephonyUtils




import app.beacon.ViewFinder

@Deprecated("")
open class ListRowView : RelativeLayout {

    /**
     * Assigned from ServiceLocator in the two-argument constructor, before any view is inflated.
     */
    lateinit var serviceProvider: PriceFormatter

    private lateinit var rowContainer: ViewGroup
    private lateinit var contentContainer: ViewGroup
    private lateinit var minHeightView: ViewGroup
    protected lateinit var titleView: TextView
    protected lateinit var descriptionView: TextView
    private lateinit var linkView : TextView
    private lateinit var leftIconView: ImageView
    private lateinit var leftIconContainer : View
    protected lateinit var rightIconView: ImageView
    private lateinit var rightIconContainer: FrameLayout
    private lateinit var colorMappingView : View

    /**
     * readAttributes fills this with -1f when the attribute is missing, so applyState's check for
     * a value above 0 keeps the layout's own minimum height in that case.
     */
    @JvmField
    protected var minRowHeight = 0f
    /**
     * The fields from here to colorMappingColor hold attribute values until applyState copies them
     * into the views; a null value means the attribute was absent and the view keeps what the
     * layout defines.
     */
    private var titleText: String? = null
    private var descriptionText: String? = null
    private var link : String? = null
    @JvmField
    protected var leftIcon: Drawable? = null
    @JvmField
    protected var rightIcon: Drawable? = null
    private var rowBackground: Drawable? = null
    @JvmField
    protected var titleColor: Int? = null
    @JvmField
    protected var descriptionColor: Int? = null
    @JvmField
    protected var leftIconTint: Int? = null
    @JvmField
    protected var titleTextSize: Int? = null
    @JvmField
    protected var descriptionTextSize: Int? = null
    private var contentMargin: Int? = null
    private var titleBold = false
    /**
     * readAttributes always sets this to true or false, and it is true only when colorMappingColor
     * has also been read.
     */
    private var colorMappingVisible : Boolean? = null
    private var colorMappingColor : Int? = null

    /**
     * The layout must be inflated before the attributes are read, and applying them waits for
     * onFinishInflate, so the order here matters for subclasses that override inflateLayout or
     * readAttributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        serviceProvider = ServiceLocator.get(PriceFormatter::class.java)
        inflateLayout()
        readAttributes(context, attrs)
    }

    /**
     * The row is inflated without attaching and then added explicitly. Each listed id is looked up
     * under it and a missing one throws with its resource name, so a layout change fails at
     * construction rather than later in bindViews.
     */
    open fun inflateLayout() {
        val row = LayoutInflater.from(context)
                .inflate(R.layout.list_row_view, this, false)
        addView(row)

        // every view of the row layout has to be present
        fun requireView(id: Int) {
            val found: View? = ViewFinder.findChildView(row, id)
            if (found == null) {
                throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(id))
            }
        }
        requireView(R.id.colorMapping)
        requireView(R.id.list_row_space_start)
        requireView(R.id.contentContainer)
        requireView(R.id.topRow)
        requireView(R.id.minHeightContainer)
        requireView(R.id.list_row_text_container)
        requireView(R.id.description)
        requireView(R.id.leftIcon)
        requireView(R.id.link)
        requireView(R.id.rightIcon)
        requireView(R.id.title)
        // The cast throws a ClassCastException if the root of list_row_view is not a LinearLayout.
        row as LinearLayout
        requireView(R.id.infoIcon)
        requireView(R.id.list_row_space_top)
        requireView(R.id.leftIconContainer)
        requireView(R.id.list_row_space_end)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }


    /**
     * Runs from onFinishInflate, after readAttributes, and turns the stored attribute values into
     * view state. The description is set without animation here, so the initial inflate does not
     * fade it in.
     */
    open fun applyState() {
        if (minRowHeight > 0) {
            setMinRowHeight(minRowHeight)
        }
        setTitle(titleText)
        setDescriptionText(descriptionText, false)
        setLink(link)
        setRowBackground(rowBackground)
        StringUtils.isEmpty(descriptionText)
        setLeftIcon(leftIcon)
        setRightIcon(rightIcon)
        applyTextAppearance(titleView, titleTextSize, titleColor)
        applyTextAppearance(descriptionView, descriptionTextSize, descriptionColor)

        // A margin of 0 is ignored. Any other value replaces the container's layout params with
        // MATCH_PARENT by WRAP_CONTENT plus equal start and end margins; for example, 24 gives
        // 24px on both sides.
        contentMargin?.let {
            if (it != 0) {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.marginStart = it
                params.marginEnd = it
                contentContainer.layoutParams = params
            }
        }
        // Only switches to bold and never back, so a false attribute leaves the layout's typeface
        // unchanged.
        if (titleBold) {
            titleView.setTypeface(null, Typeface.BOLD)
        }
        leftIconTint?.let { tint ->
            rightIconView?.apply { setColorFilter(tint) }
        }
        // colorMappingVisible is never null after readAttributes, so this always either shows the
        // strip with colorMappingColor or hides it.
        colorMappingView?.apply {
            colorMappingVisible?.let { visible->setColorMappingVisibility(visible) }
        }
    }

    fun setText(text: String?) {
        setTitle(text)
    }


    /**
     * Looks the views up under this widget; each !! throws if an id is missing. Subclasses
     * overriding this must still assign every lateinit field that the setters use.
     */
    protected open fun bindViews() {
        rowContainer = findViewById<ViewGroup>(R.id.rowContainer)!!
        contentContainer = findViewById<ViewGroup>(R.id.contentContainer)!!
        minHeightView = findViewById<ViewGroup>(R.id.minHeightContainer)!!
        titleView = findViewById<TextView>(R.id.title)!!
        descriptionView = findViewById<TextView>(R.id.description)!!
        linkView = findViewById<TextView>(R.id.link)!!
        leftIconView = findViewById<ImageView>(R.id.leftIcon)!!
        leftIconContainer = findViewById<View>(R.id.leftIconContainer)!!
        rightIconView = findViewById<ImageView>(R.id.rightIcon)!!
        rightIconContainer = findViewById<FrameLayout>(R.id.rightIconContainer)!!
        val topRow: ViewGroup = findViewById<ViewGroup>(R.id.topRow)!!
        findViewById<View>(R.id.infoIcon)
        colorMappingView = findViewById<View>(R.id.colorMapping)!!
    }

	/**
	 * Non-empty text is shown and made visible, with a fade-in when animate is true. Null or empty
	 * text clears the view and sets it to GONE, so it takes no space.
	 */
	protected fun setDescriptionText(description: String?, animate: Boolean) {
		if (!StringUtils.isEmpty(description)) {
			descriptionView.text = description
			descriptionView.visibility = View.VISIBLE
			if (animate) {
				context?.apply {
					val bottomUp = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in)
					descriptionView.startAnimation(bottomUp)
				}
			}
		} else {
			descriptionView.text = ""
			descriptionView.visibility = View.GONE
		}
	}

    /**
     * Dims the title, description and right icon to 30% opacity when disabled and restores full
     * opacity when enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val alpha = if (enabled) 1f else 0.3f
        titleView.alpha = alpha
        descriptionView.alpha = alpha
        rightIconView?.apply { setAlpha(alpha) }
    }

    /**
     * A non-empty error disables the row and shows the error as the description. A null or empty
     * error enables the row again and hides the description.
     */
    @Deprecated("")
    fun setError(error: String?) {
        isEnabled = StringUtils.isEmpty(error)
        setDescription(error)
    }

    fun setLeftIcon(@DrawableRes icon: Int) {
        setLeftIcon(resources.getDrawable(icon))
    }

    fun setLeftIcon(icon: Drawable?) {
        setLeftIconDrawable(icon)
    }

    /**
     * A non-null string is passed to Glide, which loads it into the left icon with a cross-fade,
     * and the icon and its container are shown. Null hides both.
     */
    fun setLeftIcon(leftIcon: String?) {
        leftIconView?.let {
            if (leftIcon != null) {
                val request = Glide.with(context).load(leftIcon)
                request.transition(DrawableTransitionOptions.withCrossFade())
                    .into(leftIconView)
                leftIconView.visibility = View.VISIBLE
                leftIconContainer.visibility = View.VISIBLE
            } else {
                leftIconView.visibility = View.GONE
                leftIconContainer.visibility = View.GONE
            }
        }
    }

    /**
     * A null tint leaves any existing colour filter in place.
     */
    fun setLeftIconTint(@ColorInt tint: Int?) {
        tint?.let { leftIconView.setColorFilter(it) }
    }

    /**
     * Sets the minimum height both on the View and, when the container is a ConstraintLayout, on
     * its own constraint minimum. The float is truncated, so 48.7f becomes 48.
     */
    fun setMinRowHeight(height: Float) {
        minHeightView.setMinimumHeight(height.toInt())
        ((minHeightView as? ConstraintLayout)?.apply { setMinHeight(height.toInt()) })
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
    }

    fun setRightIcon(@DrawableRes icon: Int) {
        setRightIcon(resources.getDrawable(icon))
    }

    /**
     * A null drawable hides the right icon and keeps whatever image it had. A non-null one
     * replaces the image and shows the view.
     */
    fun setRightIcon(icon: Drawable?) {
        rightIconView?.apply {
            icon ?.let {
                setImageDrawable(it)
                setVisibility(View.VISIBLE)
            } ?: setVisibility(View.GONE)
        }
    }

    /**
     * The listener goes on the container rather than the image, so taps anywhere in the
     * container's area trigger it.
     */
    fun setRightIconClickListener(listener: OnClickListener?) {
        if (rightIconView != null) {
            rightIconView.apply { rightIconContainer.setOnClickListener(listener) }
        }
    }

    /**
     * The argument is a colour resource id, which is resolved to a colour value before it is
     * applied as a colour filter.
     */
    fun setRightIconTint(@ColorRes tint: Int) {
        leftIconTint = tint
        rightIconView.setColorFilter(ResourcesCompat.getColor(getResources(), tint, null))
    }

    fun setRowBackground(@ColorInt color: Int) {
        rowContainer.setBackgroundColor(color)
    }

    /**
     * A null background leaves the current row background unchanged, unlike the colour overload,
     * which always sets one.
     */
    fun setRowBackground(background: Drawable?) {
        background?.apply { rowContainer.setBackground(background) }
    }


    @Deprecated("")
    fun setSubtitleText(subtitle: String?) {
        setDescription(subtitle)
    }

	fun setDescription(@StringRes description: Int) {
		setDescription(context.getString(description))
	}

	fun setDescription(description: String?) {
		setDescriptionText(description, true)
	}

	fun setLink(@StringRes link : Int){
		setLink(context.getString(link))
	}

	/**
	 * Empty text hides the link, except in the layout editor, where a placeholder is shown
	 * instead.
	 */
	fun setLink(link : String?){
		linkView?.let {
			if(!StringUtils.isEmpty(link)){
				linkView.text = link
				linkView.visibility = View.VISIBLE
			} else if (isInEditMode) {
				linkView.text = "Title"
			} else {
				linkView.visibility = View.GONE
			}
		}
	}

    /**
     * When strikeThrough is set, the span covers the whole title, from index 0 to its length.
     * Empty text hides the title, except in the layout editor, where it shows a placeholder.
     */
    fun setTitleText(title: String?, strikeThrough: Boolean) {
        if (!StringUtils.isEmpty(title)) {
            val spannable = SpannableString(title)
            if (strikeThrough) {
                spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            titleView.text = spannable
            titleView.visibility = View.VISIBLE
        } else if (isInEditMode) {
            titleView.text = "Title"
        } else {
            titleView.visibility = View.GONE
        }
    }

    /**
     * Sets left icon.
     *
     * @param leftIcon     the left icon
     */
    protected fun setLeftIconDrawable(leftIcon: Drawable?) {
        if (leftIconView != null && leftIconContainer != null) {
            if (leftIcon != null) {
                leftIconView.setImageDrawable(leftIcon)
                leftIconView.visibility = View.VISIBLE
                leftIconContainer.visibility = View.VISIBLE
            } else {
                leftIconView.visibility = View.GONE
                leftIconContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Returns an empty string rather than the raw text when the title view holds only whitespace
     * or nothing.
     */
    val title: String
        get() {
            val text = titleView.text
            return if (text.isNullOrBlank()) "" else text.toString()
        }

    fun setTitle(title: String?) {
        setTitleText(title, false)
    }

    val description: String
        get() {
            val text = descriptionView.text
            return if (text.isNullOrBlank()) "" else text.toString()
        }

    /**
     * Shows the chevron drawable and tints it with brand_primary through setRightIconTint.
     */
    fun setDefaultRightIcon() {
        setRightIcon(resources.getDrawable(R.drawable.ic_list_row_chevron))
        setRightIconTint(R.color.brand_primary)
    }

    /**
     * Read attributes.
     */
    open fun readAttributes(context: Context, attrs: AttributeSet?) {
        @SuppressLint("ResourceType") val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ListRowStyleable)
        minRowHeight = styledAttrs.getDimension(R.styleable.ListRowStyleable_list_row_min_height, -1f)
        titleText = TelephonyUtils.trimToEmpty(styledAttrs.getString(R.styleable.ListRowStyleable_list_row_title))
        if (StringUtils.isEmpty(titleText)) {
            titleText = TelephonyUtils.trimToEmpty(styledAttrs.getString(R.styleable.ListRowStyleable_list_row_title_alt))
        }
        descriptionText = TelephonyUtils.trimToEmpty(styledAttrs.getString(R.styleable.ListRowStyleable_list_row_description))
        link = TelephonyUtils.trimToEmpty(styledAttrs.getString(R.styleable.ListRowStyleable_list_row_link))
        if (StringUtils.isEmpty(descriptionText)) {
            descriptionText = TelephonyUtils.trimToEmpty(styledAttrs.getString(R.styleable.ListRowStyleable_list_row_description_alt))
        }
        if (styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_left_icon)) {
            leftIcon = styledAttrs.getDrawable(R.styleable.ListRowStyleable_list_row_left_icon)
        }
        if (styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_right_icon)) {
            rightIcon = styledAttrs.getDrawable(R.styleable.ListRowStyleable_list_row_right_icon)
        }
        if (styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_background)) {
            rowBackground = styledAttrs.getDrawable(R.styleable.ListRowStyleable_list_row_background)
        }
        if (styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_title_color)) {
            titleColor = ColorAttributeReader.getColor(context, styledAttrs, R.styleable.ListRowStyleable_list_row_title_color, R.color.list_row_text_default)
        }
        if (styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_title_bold)) {
            titleBold = styledAttrs.getBoolean(R.styleable.ListRowStyleable_list_row_title_bold, false)
        }
        if (styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_description_color)) {
            descriptionColor = ColorAttributeReader.getColor(context, styledAttrs, R.styleable.ListRowStyleable_list_row_description_color, R.color.list_row_text_default)
        }
        if (styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_left_icon_tint)) {
            leftIconTint = ColorAttributeReader.getColor(context, styledAttrs, R.styleable.ListRowStyleable_list_row_left_icon_tint, R.color.brand_primary)
        }
        if(styledAttrs.hasValue(R.styleable.ListRowStyleable_list_row_color_mapping)){
            colorMappingVisible = true
            colorMappingColor = ColorAttributeReader.getColor(context,styledAttrs,R.styleable.ListRowStyleable_list_row_color_mapping,R.color.mainpage_support_background)
        } else {
            colorMappingVisible = false
        }

        titleTextSize = ColorAttributeReader.getIntOrNull(styledAttrs, R.styleable.ListRowStyleable_list_row_title_text_size)
        descriptionTextSize = ColorAttributeReader.getIntOrNull(styledAttrs, R.styleable.ListRowStyleable_list_row_description_text_size)
        contentMargin = ColorAttributeReader.getIntOrNull(styledAttrs, R.styleable.ListRowStyleable_list_row_content_margin)
        styledAttrs.recycle()
    }

    /**
     * Subclasses overriding this must call super, because applyState runs only from here.
     */
    @CallSuper
    override fun onFinishInflate() {
        super.onFinishInflate()
        applyState()
    }

    /**
     * Passing null throws at the !!. Passing true needs colorMappingColor, which readAttributes
     * sets only when list_row_color_mapping is present; otherwise the second !! throws.
     */
    fun setColorMappingVisibility(visible : Boolean?) {
        if (visible!!) {
            colorMappingView.setBackgroundColor(colorMappingColor!!)
            colorMappingView.visibility = View.VISIBLE
        } else {
            colorMappingView.visibility = View.GONE
        }
    }

    companion object {

        /**
         * The size is applied in raw pixels, so 42 means 42px, not sp. A null size or colour
         * leaves that property as it is, and a null view does nothing.
         */
        @JvmStatic
        fun applyTextAppearance(textView: TextView?, textSize: Int?, @ColorInt textColor: Int?) {
            textView?.apply {
                textSize?.apply { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.toFloat()) }
                textColor?.apply { textView.setTextColor(this) }
            }
        }
    }
}
