/*
 * Provides a notification banner built from an inflated item layout, with an icon, a title, a text
 * and up to two action buttons. Values come either from XML attributes, which the attribute
 * constructor reads and onFinishInflate applies, or from the public setters at run time.
 * applyStyle colours the views for one NotificationType and can add extra spacing. The stored type
 * and title feed trackEvent, which sends analytics events through an injected AnalyticsHelper.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.getDimensionPixelSize2
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import click.ViewClickBinder
import app.ui.binding.FlowItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationView : ConstraintLayout, KoinComponent {
    /**
     * Inflated during instance initialisation with this view as parent, so the child views exist
     * before any constructor body or setter runs.
     */
    val binding: FlowItemBinding = FlowItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Resolved lazily through Koin on first use, so only trackEvent needs the dependency to be
     * registered.
     */
    private val analytics by inject<AnalyticsHelper>()

    companion object {
        const val DEFAULT_ID = 0
    }

    constructor(context: Context) : super(context)

    /**
     * Only stores the attribute values; nothing is shown until onFinishInflate pushes them into
     * the views. Property initializers run before this body, so the defaults declared below do not
     * overwrite what is read here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var id: Int? = null
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.NotificationView)
        notificationIcon = typedArray?.getDrawable(R.styleable.NotificationView_notificationIcon)
        notificationTitle = typedArray?.getString(R.styleable.NotificationView_notificationTitle)
        notificationText = typedArray?.getString(R.styleable.NotificationView_notificationText)
        notificationPrimaryActionText = typedArray?.getString(R.styleable.NotificationView_notificationPrimaryActionText)
        notificationSecondaryActionText = typedArray?.getString(R.styleable.NotificationView_notificationSecondaryActionText)
        // A missing attribute yields 0, so inflating without it only works if some
        // NotificationType has id 0.
        id = typedArray?.getInteger(R.styleable.NotificationView_velocity, 0)
        // The attribute holds the id of the notification type; an unknown id is rejected
        val notificationType = NotificationType.values().firstOrNull { it.id == id }
            ?: throw IllegalArgumentException()
        this.notificationType = notificationType
        showNotificationAsCard =
            typedArray?.getBoolean(R.styleable.NotificationView_notificationAppearanceAsCard, false)
                ?: false

        addSpacing = typedArray?.getBoolean(R.styleable.NotificationView_addSpacing, false) ?: false
        // Recycling after the last read returns the shared attribute storage.
        typedArray?.recycle()
    }

    var notificationIcon: Drawable? = null
    var notificationTitle: String? = null
    var notificationText: String? = null
    var notificationPrimaryActionText: String? = null
    var notificationSecondaryActionText: String? = null
    /**
     * Also read by trackEvent, so it should match the style that was last applied.
     */
    var notificationType: NotificationType = NotificationType.TIP
    var showNotificationAsCard: Boolean = false
    var addSpacing: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        // run passes the nullable property as the argument, so a null icon, title or text hides
        // its view.
        notificationIcon.run(::setIcon)
        notificationTitle.run(::setTitle)
        notificationText.run(::setText)
        // With a null action both buttons are hidden outside edit mode; callers must call the
        // setters again with a lambda to show them.
        setPrimaryAction(notificationPrimaryActionText, null)
        setSecondaryAction(notificationSecondaryActionText, null)
        applyStyle(notificationType, showNotificationAsCard, addSpacing)
    }

    /**
     * Hides the whole action row only when both buttons are GONE; for example, primary visible and
     * secondary GONE keeps the row shown.
     */
    fun updateActionsVisibility() {
        if (binding.notificationSecondaryAction.visibility == View.GONE && binding.notificationPrimaryAction.visibility == View.GONE)
            binding.notificationFlowLayout.gone()
        else
            binding.notificationFlowLayout.show()
    }

    fun setPrimaryAction(actionText: String?, action: (() -> Unit)?) {
        // && binds tighter than ||, so edit mode always shows the button, while at run time both a
        // non-null action and non-blank text are required. In edit mode the listener can hold a
        // null action, which the safe call ignores.
        if (isInEditMode || action != null && !actionText.isNullOrBlank()) {
            binding.notificationPrimaryAction.setOnClickListener { action?.invoke() }
            binding.notificationPrimaryAction.show()
            binding.notificationPrimaryAction.text = actionText
        } else {
            binding.notificationPrimaryAction.gone()
        }
        // Called after every change so the action row follows the button states.
        updateActionsVisibility()
    }

    fun setSecondaryAction(actionText: String?, action: (() -> Unit)?) {
        if (isInEditMode || action != null && !actionText.isNullOrBlank()) {
            binding.notificationSecondaryAction.setOnClickListener { action?.invoke() }
            binding.notificationSecondaryAction.show()
            binding.notificationSecondaryAction.text = actionText
        } else {
            binding.notificationSecondaryAction.gone()
        }
        updateActionsVisibility()
    }

    /**
     * addSpacing defaults to false here, not to the property, so a later applyStyle(type) call
     * does not add spacing. It also never removes spacing added earlier.
     */
    fun applyStyle(
        type: NotificationType,
        showCard: Boolean = showNotificationAsCard,
        addSpacing: Boolean = false
    ) {
        // Stored so trackEvent reports the type that was last applied.
        this.notificationType = type
        when (type) {
            NotificationType.DANGER -> {
                // showCard picks a card drawable background; otherwise a flat theme colour fills
                // the container.
                if (showCard)
                    binding.container.setBackgroundResource(R.drawable.card_error)
                else
                    binding.container.setBackgroundColor(context.getThemeColor(R.color.brand_primary))
                binding.notificationTitle.setTextColor(Color.WHITE)
                binding.notificationText.setTextColor(Color.WHITE)
                binding.firstIcon.setColorFilter(Color.WHITE)

                binding.notificationPrimaryAction.setTextColor(Color.WHITE)
                binding.notificationSecondaryAction.setTextColor(Color.WHITE)
            }

            NotificationType.WARNING -> {
                if (showCard)
                    binding.container.setBackgroundResource(R.drawable.card_success)
                else
                    binding.container.setBackgroundColor(context.getThemeColor(R.color.card_section_emphasized_text))
                binding.notificationTitle.setTextColor(Color.BLACK)
                binding.notificationText.setTextColor(Color.BLACK)
                binding.firstIcon.setColorFilter(Color.BLACK)

                binding.notificationPrimaryAction.setTextColor(Color.BLACK)
                binding.notificationSecondaryAction.setTextColor(Color.BLACK)
            }

            NotificationType.TIP -> {
                if (showCard)
                    binding.container.setBackgroundResource(R.drawable.card_info)
                else
                    binding.container.setBackgroundColor(context.getThemeColor(R.color.mainpage_info_accent))
                binding.notificationTitle.setTextColor(Color.WHITE)
                binding.notificationText.setTextColor(Color.WHITE)
                binding.firstIcon.setColorFilter(Color.WHITE)

                binding.notificationPrimaryAction.setTextColor(Color.WHITE)
                binding.notificationSecondaryAction.setTextColor(Color.WHITE)
            }

            NotificationType.SERVICE -> {
                if (showCard)
                    binding.container.setBackgroundResource(R.drawable.card_tip)
                else
                    binding.container.setBackgroundColor(context.getThemeColor(R.color.mainpage_support_background))
                binding.notificationTitle.setTextColor(Color.BLACK)
                binding.notificationText.setTextColor(Color.BLACK)
                binding.firstIcon.setColorFilter(Color.BLACK)

                // Unlike the other types, SERVICE action buttons use the brand colour instead of
                // the text colour.
                binding.notificationPrimaryAction.setTextColor(context.getThemeColor(R.color.brand_primary))
                binding.notificationSecondaryAction.setTextColor(context.getThemeColor(R.color.brand_primary))
            }
        }
        // Enlarges the icon and sets paddings and margins; none of this is reset when false.
        if (addSpacing) {
            binding.firstIcon.layoutParams.height =
                context.getDimensionPixelSize2(R.dimen.general_notification_view_icon_big)
            binding.firstIcon.layoutParams.width =
                context.getDimensionPixelSize2(R.dimen.general_notification_view_icon_big)

            val sdp = context.getDimensionPixelSize2(R.dimen.general_spacing)
            // Start, top and bottom use general_spacing, while the end side uses margin_end.
            binding.container.setPadding(
                sdp,
                sdp,
                context.getDimensionPixelSize2(R.dimen.margin_end),
                sdp,
            )
            (binding.notificationText.layoutParams as? MarginLayoutParams)?.marginStart =
                context.getDimensionPixelSize2(R.dimen.margin_start)
            (binding.notificationTitle.layoutParams as? MarginLayoutParams)?.marginStart =
                context.getDimensionPixelSize2(R.dimen.margin_start)
            // The root gets equal padding on all four sides, on top of the container padding
            // above.
            val padding: Int = context.getDimensionPixelSize2(R.dimen.margin_top_headline)
            binding.root.setPadding(
                padding,
                padding,
                padding,
                padding,
            )
        }
    }

    /**
     * Parameters are sent in a fixed order: type, title, the caller's params, then
     * service_application. For example, params [a] gives notification_type, title, a,
     * service_application.
     */
    fun trackEvent(
        eventName: String,
        params: List<AnalyticsStringParameter>?,
    ) {
        val parameters = mutableListOf(
            AnalyticsStringParameter("notification_type", notificationType.name),
            AnalyticsStringParameter("title", notificationTitle ?: notificationText ?: ""),
        )
        params?.let { parameters.addAll(it) }
        parameters.add(AnalyticsStringParameter("service_application", "dashboard"))
        analytics.trackEvent(eventName, parameters)
    }

    /**
     * A null icon hides the image view rather than clearing it.
     */
    fun setIcon(icon: Drawable?) {
        icon?.let {
            binding.firstIcon.show()
            binding.firstIcon.setImageDrawable(icon)
        } ?: binding.firstIcon.gone()
    }

    /**
     * Blank or null text hides the view and leaves notificationText unchanged, so tracking may
     * still report an earlier value.
     */
    fun setText(text: String?) {
        text?.takeIf { it.isNotBlank() }?.let {
            binding.notificationText.show()
            binding.notificationText.text = it
            notificationText = it
        } ?: binding.notificationText.gone()
    }

    /**
     * Same rule as setText: only non-blank titles are shown and stored, so the title reported by
     * trackEvent is the last non-blank one.
     */
    fun setTitle(title: String?) {
        title?.takeIf { it.isNotBlank() }?.let {
            binding.notificationTitle.show()
            binding.notificationTitle.text = it
            notificationTitle = it
        } ?: binding.notificationTitle.gone()
    }
}
