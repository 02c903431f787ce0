/*
 * Header row showing one text line about the current subscriber. It shows the subscriber's name by
 * default, or the description produced by SubscriptionViewMapper when the
 * header_item_custom_name_enabled attribute is true. The attribute is read in init and applied in
 * onFinishInflate, and setCustomName can switch it later.
 */
package at.galvevio.android.meina1.ui.widget.list

import at.galvevio.android.meina1.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper
import app.ui.binding.OneTextBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscription.SubscriberContext

open class ListHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), KoinComponent {

    private val subscriberContext by inject<SubscriberContext>()

    private val productInfoProvider by inject<SubscriptionViewMapper>()

    private val binding: OneTextBinding

    private val customNameEnabled: Boolean

    init {
        binding = OneTextBinding.inflate(LayoutInflater.from(context), this, true)
        // The flag defaults to false when the attribute is absent; the typed array is recycled
        // once the value is read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListHeaderItemView)
        customNameEnabled = typedArray.getBoolean(R.styleable.ListHeaderItemView_header_item_custom_name_enabled, false)
        typedArray.recycle()
    }

    /**
     * Final so subclasses cannot skip applying the flag. Android calls this only for XML
     * inflation, so views built in code show no text until setCustomName runs.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        setCustomName(customNameEnabled)
    }

    /**
     * Always writes the name first and overwrites it with the description when the flag is true.
     * In layout editor mode, fixed literal text is shown instead, so the injected dependencies are
     * never resolved there.
     */
    fun setCustomName(showIdentifierInsteadName: Boolean) {
        binding.textView.text = if (isInEditMode) {
            "Mein Handy"
        } else {
            subscriberContext.currentSubscriber.name
        }
        if (showIdentifierInsteadName) {
            binding.textView.text = if (isInEditMode) {
                "0660 1234567"
            } else {
                productInfoProvider.toViewModel(subscriberContext.getCurrentSubscriber()).description
            }
        }
    }

}
