/*
 * Checkbox card row whose title, warning text and warning flag come from XML attributes. The init
 * block inflates the layout, binds its views and stores the attribute values. onFinishInflate then
 * applies them through the title setter and applyState, so they take effect only once inflation is
 * complete. applyState is the one place that switches between the warning and normal look and can
 * add links to the title. setOnCheckedListener wires clicks on the card and the title, plus the
 * checkbox's own change listener.
 */
package at.galvevio.android.meina1.ui.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.MeinA1Fragment
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView
import at.galvevio.android.meina1.util.FilterOption
import at.galvevio.android.meina1.util.colorStateList
import at.galvevio.android.meina1.util.hasText
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show
import databinding.ListCheckboxItemBinding
import lifecycle.LifecycleTracker
import app.beacon.ViewFinder

/**
 * List item with a checkbox, a title and a warning text.
 */
class ListCheckboxItemView
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    companion object {

        /**
         * Passed to ItemClickListener for the card; the title's listener gets 1 instead.
         */
        const val DEFAULT_VALUE = 0
    }

    private val binding: ListCheckboxItemBinding

    private val initialTitle: String

    // Starts as the XML warning flag, false if absent, and is then overwritten by every applyState
    // call.
    var isWarning: Boolean

    private val initialWarningText: String

    init {
        // Inflated without attaching and added by hand, so root is the layout's ConstraintLayout
        // and can be cast for the binding.
        val root: View = LayoutInflater.from(context).inflate(
                R.layout.view_list_checkbox_item, this, false)
        addView(root)

        val checkBox = ViewFinder.findChildViewById(root, R.id.list_item_checkbox) as CheckBox?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.list_item_checkbox))
        val card = ViewFinder.findChildViewById(root, R.id.list_item_checkbox_layout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.list_item_checkbox_layout))
        val container = root as ConstraintLayout
        val titleText = ViewFinder.findChildViewById(root, R.id.list_item_title) as TypefaceLinkView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.list_item_title))
        val warningText = ViewFinder.findChildViewById(root, R.id.list_item_warning_text) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.list_item_warning_text))
        binding = ListCheckboxItemBinding(container, checkBox, card, container, titleText, warningText, 14)

        // Attributes are read by index within R.styleable.ListCheckboxItem: 0 is the title, 1 the
        // warning text and 2 the warning flag.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ListCheckboxItem)

        // A missing title or warning text attribute becomes an empty string rather than null.
        initialTitle = attributes.getString(0).orEmpty()

        isWarning = attributes.getBoolean(2, false)

        initialWarningText = attributes.getString(1).orEmpty()

        // The TypedArray is recycled only after its last read; it must not be read after this.
        attributes.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Applied here rather than in init, with fragment and filter null, so no links are added
        // to the title at this point.
        title = initialTitle
        applyState(isWarning, initialWarningText, null, null)
    }

    fun setOnCheckedListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.run {

            LifecycleTracker.setOnClickListener(ItemClickListener(this@ListCheckboxItemView, DEFAULT_VALUE), card as LinearLayout)
            LifecycleTracker.setOnClickListener(ItemClickListener(this@ListCheckboxItemView, 1), titleText as TypefaceLinkView)
            (checkBox as CheckBox).setOnCheckedChangeListener(listener)
        }
    }

    fun setChecked(isChecked: Boolean) {
        (binding.checkBox as CheckBox).isChecked = isChecked
    }

    // Only the title fades, to alpha 0.3 when disabled and 1 when enabled; the card and checkbox
    // keep their alpha.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            (titleText as TypefaceLinkView).alpha = if (enabled) 1f else 0.3f
        }
    }

    fun applyState(warning: Boolean,
                   warningText: String?,
                   fragment: MeinA1Fragment?,
                   filter: FilterOption?) {

        // isWarning is set first so the stored flag matches the look applied below.
        isWarning = warning
        if (warning) {
            (binding.card as LinearLayout).setBackgroundResource(R.drawable.card_background_warning)
            (binding.checkBox as CheckBox).also {
                it.buttonTintList = colorStateList(R.color.black, it.context)
            }
            // With warning true but no text, the warning view is left untouched, so text and
            // visibility from an earlier call remain.
            if (warningText.hasText) {
                (binding.warningText as TextView).also {
                    it.show()
                    it.text = warningText
                }
            }
        } else {
            (binding.card as LinearLayout).setBackgroundResource(R.drawable.card_background_grey)
            (binding.checkBox as CheckBox).also { it.buttonTintList = null }
            (binding.warningText as TextView).also {
                // The normal state hides the warning view and clears its text, so a later warning
                // call without text shows nothing stale.
                it.hide()
                it.text = null
            }
        }

        // Links are applied only when both fragment and filter are given; warning is passed on as
        // isWarning.
        if (fragment != null && filter != null) {
            (binding.titleText as TypefaceLinkView).also { titleText ->
                titleText.applyLinks(fragment, filter, isWarning = warning)
            }
        }
    }

    // The getter returns the view's current text as a String, never null, even while the title
    // view is hidden.
    var title: String?
        get() = (binding.titleText as TypefaceLinkView).text.toString()
        set(value) {
            // A title with no text hides the view at runtime, but in the layout editor
            // (isInEditMode) the placeholder "Title" is shown so the row stays visible in preview.
            if (value.hasText) {
                (binding.titleText as TypefaceLinkView).also {
                    it.text = value
                    it.show()
                }
            } else {
                if (isInEditMode) {
                    (binding.titleText as TypefaceLinkView).text = "Title"
                } else {
                    (binding.titleText as TypefaceLinkView).hide()
                }
            }
        }
}
