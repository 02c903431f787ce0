/*
 * A deprecated header widget that shows a title, description and icon for the current subscriber.
 * The values come from a SubscriptionViewMapper or, with showContract, are built from the contract
 * number. Services are injected through Koin, and init sets the three public flags from XML before
 * onFinishInflate calls updateHeader. With showEditButton, the edit button opens a dialog
 * prefilled with the current title. Confirming it launches a coroutine that trims and saves the
 * name, refreshes the hosting fragment, tracks an analytics event and redraws the header.
 */
package at.galvevio.android.meina1.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.ProductInfo
import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper
import at.galvevio.android.meina1.ui.product.ProductFragment
import at.galvevio.android.meina1.util.ProductNameUtility
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import databinding.ProductInfoHeaderBinding
import app.ui.binding.TextInputBinding
import extensions.setClickAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import subscriber.Subscriber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import attrs.ColorAttributeReader
import app.subscription.SubscriberContext
import analytics2.trackChangeProductName

@Deprecated("")
class ProductInfoHeader(context: Context, attrs: AttributeSet) :
        RelativeLayout(context, attrs), KoinComponent {
    /**
     * These flags can be changed from code after inflation, but they take effect only on the next
     * updateHeader call.
     */
    var showContract: Boolean = false
    var customBackgroundColor: Int? = null
    var showEditButton: Boolean = false
    /**
     * Set by setCallbacks; saveEditedName casts it to ProductFragment, so it must be one.
     */
    private var callbacks: at.galvevio.android.meina1.ui.widget.WidgetCallback? = null

    private val binding: ProductInfoHeaderBinding

    /**
     * Resolved lazily on first access, which happens in updateHeader or the dialog code and not in
     * init.
     */
    private val productInfoProvider: SubscriptionViewMapper by inject()
    private val productNameUtility: ProductNameUtility by inject()
    private val analytics: AnalyticsHelper by inject()
    private val subscriberContext: SubscriberContext by inject()

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateHeader()
    }

    fun setCallbacks(callbacks: at.galvevio.android.meina1.ui.widget.WidgetCallback) {
        this.callbacks = callbacks
    }

    fun updateHeader() {
        // Returns early in the layout editor, so previews show the inflated layout unchanged and
        // no injected service is touched.
        if (isInEditMode) {
            return
        }
        val subscriber: Subscriber = subscriberContext.getCurrentSubscriber()
        // Both branches yield a ProductInfo, destructured into title, description and drawable id;
        // in the contract case a null banOrBen shows an empty description.
        val (displayName, description, iconRes) =
                if (showContract) {
                    ProductInfo(context.getString(R.string.contract_number),
                            subscriber.banOrBen() ?: "",
                            R.drawable.ic_input_subscr)
                } else {
                    productInfoProvider.toViewModel(subscriber)
                }
        binding.title.text = displayName
        binding.description.text = description
        binding.icon.setImageResource(iconRes)
        // A null colour leaves the background as it is; once set, the colour is reapplied on every
        // update.
        customBackgroundColor?.let {
            setBackgroundColor(it)
        }
        if (showEditButton) {
            // The click captures the subscriber read in this call, so the dialog edits that
            // subscriber.
            binding.editButton.setClickAction { showEditNameDialog(this, subscriber) }
            binding.editButton.show()
        } else {
            binding.editButton.gone()
        }
    }

    /**
     * Keeps the widget and the dialog's input binding so that the suspend save can run on the main
     * dispatcher after the positive button is pressed.
     */
    class EditNameDialogConfirmListener(val widget: ProductInfoHeader, val viewBinding: TextInputBinding, val selectedSubscriber: Subscriber) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            MainScope().launch {
                saveEditedName(widget, viewBinding, selectedSubscriber)
            }
        }
    }

    /**
     * Dismisses only for the negative button and ignores a null dialog.
     */
    class EditNameDialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (dialog == null) {
                return
            }
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss()
            }
        }
    }

    companion object {
        private val DEFAULT_VALUE: Int = 0

        /**
         * Example: "  Home line  " is trimmed to "Home line", and a 40-character input would be
         * cut to 32; an empty result is still passed to saveSubscriberName.
         */
        private suspend fun saveEditedName(widget: ProductInfoHeader, viewBinding: TextInputBinding, selectedSubscriber: Subscriber) {
            var productName = viewBinding.inputEditText.text.toString().trim()
            if (productName.isNotEmpty()) {
                // cut the name to at most 32 characters
                productName = productName.substring(0, Math.min(productName.length, 32))
            }
            widget.productInfoProvider.saveSubscriberName(productName, selectedSubscriber)
            // Skipped when setCallbacks was never called; otherwise the fragment's list is
            // refreshed before tracking and redrawing.
            widget.callbacks?.let {
                (it as ProductFragment).refreshListItems()
            }
            widget.analytics.trackChangeProductName(
                    widget.subscriberContext.getCurrentProductType(),
                    selectedSubscriber.id)
            // Reads the current subscriber again instead of selectedSubscriber.
            widget.updateHeader()
        }

        private fun showEditNameDialog(widget: ProductInfoHeader, selectedSubscriber: Subscriber) {
            // The shown title is used both as the prefilled text and as the argument of the dialog
            // title string.
            val title = widget.binding.title.text.toString()
            val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val viewBinding = TextInputBinding.inflate(layoutInflater)
            viewBinding.inputEditText.apply {
                setText(title)
                // Puts the cursor at the end of the prefilled name.
                setSelection(text?.length ?: 0)
                hint = widget.productNameUtility.getSubscriberLabel(selectedSubscriber)
                // Limits typing to the same 32 characters that saveEditedName cuts to.
                filters = arrayOf(InputFilter.LengthFilter(32))
            }
            val dialog = AlertDialog.Builder(widget.context)
                    .setTitle(widget.resources.getString(R.string.title_change_subscriber_name, title))
                    .setView(viewBinding.root)
                    .setPositiveButton(R.string.button_change_subscriber_name, EditNameDialogConfirmListener(widget, viewBinding, selectedSubscriber))
                    .setNegativeButton(R.string.action_cancel, EditNameDialogCancelListener())
            dialog.show()
        }
    }

    init {
        binding = ProductInfoHeaderBinding.inflate(LayoutInflater.from(getContext()), this, false)
        addView(binding.getRoot())
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProductInfoHeader)
        // hasValue checks keep the property defaults when an attribute is absent;
        // customBackgroundColor then stays null, so updateHeader leaves the background untouched.
        if (a.hasValue(R.styleable.ProductInfoHeader_showContract)) {
            showContract = a.getBoolean(R.styleable.ProductInfoHeader_showContract, false)
        }
        if (a.hasValue(R.styleable.ProductInfoHeader_customBackgroundColor)) {
            customBackgroundColor = ColorAttributeReader.getColor(context, a, R.styleable.ProductInfoHeader_customBackgroundColor, R.color.colorBackground)
        }
        if (a.hasValue(R.styleable.ProductInfoHeader_showEditButton)) {
            showEditButton = a.getBoolean(R.styleable.ProductInfoHeader_showEditButton, false)
        }
        a.recycle()
    }
}
