/*
 * A notification card view that fills itself from a CardPart, colours itself by the card's clue
 * type, and reports display, click and dismissal to analytics. applyCardModel hides the view if
 * the card or its screen position is already dismissed; otherwise it binds the headline, the text
 * and the action buttons, logs the state, sends a display event and shows the view. dismiss,
 * logCardState and sendEvent read the cardModel, screen and position fields, not the
 * applyCardModel arguments, so the caller assigns those fields. applyStyle picks colours from
 * cardModel's clue type, so it should run after cardModel is set.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4NotificationType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardClueType
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.getThemeColor
import androidx.core.content.ContextCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.FlowItemBinding
import click.setOnClick
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import analytics2.logCardState

/**
 * Koin's `by inject()` resolves each dependency lazily, on first access.
 */
class ServiceClueView : LinearLayout, KoinComponent {

    enum class Style {
        DEFAULT,
        LEGACY,
    }

    enum class ServiceClueId(val id: String) {
        CFS_HUM_WARNING("CFS_HUM_WARNING"),
        CFS_HUM_SUSPENDED("CFS_HUM_SUSPENDED"),
        CFS_HUM_SUSPENDED_COLL("CFS_HUM_SUSPENDED_COLL")
    }

    /**
     * Inflated once at construction; every method below updates these child views.
     */
    private val binding = FlowItemBinding.inflate(LayoutInflater.from(context), this)
    internal val cardsForScreenProvider: CardsForScreenProvider by inject()
    internal val cardActionController: CardActionController by inject()
    private val analytics: AnalyticsHelper by inject()
    private val meinA1RemoteConfig: MeinA1RemoteConfig by inject()

    /**
     * dismiss, logCardState and sendEvent read these fields. applyCardModel never assigns them, so
     * analytics ids and dismissal records stay null until the caller sets them.
     */
    var position: CardsForScreenPosition? = null
    var screen: MeinA1Screen? = null
    var cardModel: CardPart? = null

    /**
     * Set only by dismiss and never reset in this class.
     */
    var dismissed = false
    /**
     * When true, dismissing also stores a preference flag saying the swipe hint was dismissed.
     */
    var showSwipeHint = false

    private var onDismissListener: AnimationEndListener? = null
    internal var onPositiveListener: CardActionListener? = null

    /**
     * Sent as click_text only with notification_click events, and is empty unless the caller
     * assigns it.
     */
    var clickText = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setOnDismissListener(onDismissListener: AnimationEndListener) {
        this.onDismissListener = onDismissListener
    }

    fun setOnPositiveListener(onPositiveListener: CardActionListener) {
        this.onPositiveListener = onPositiveListener
    }

    fun applyCardModel(
        part: CardPart?,
        screen: MeinA1Screen?,
        position: CardsForScreenPosition?,
        style: Style,
    ) {

        // check if dismissed
        val isDismissed = cardsForScreenProvider.isDismissed(screen, position?.key)
        // Hidden if there is no card, if the card itself is flagged dismissed, or if the provider
        // has a dismissal for this screen and position key. No analytics are logged in that case.
        if (part == null || part.isDismissed || isDismissed) {
            gone()
            return
        }

        val headline = part.content.headline
        val text = part.content.text

        // A blank headline or text hides its view instead of leaving an empty line.
        if (headline.isNotBlank()) {
            binding.notificationTitle.text = headline
        } else {
            binding.notificationTitle.gone()
        }

        if (text.isNotBlank()) {
            binding.notificationText.text = text
        } else {
            binding.notificationText.gone()
        }

        // Each action rewrites the same two buttons, so with several actions only the last one's
        // title and handlers remain. A DISMISS target shows only the primary button, which
        // dismisses. Any other target shows both buttons: the secondary one dismisses and the
        // primary one runs the action.
        part.actions.forEach { action ->
            binding.notificationPrimaryAction.text = action.title

            if (action.target == ActionTarget.DISMISS) {
                binding.notificationSecondaryAction.gone()
                binding.notificationPrimaryAction.show()
                binding.notificationPrimaryAction.setOnClick { dismiss(style) }
            } else {
                binding.notificationPrimaryAction.show()
                binding.notificationSecondaryAction.show()
                binding.notificationSecondaryAction.setOnClick { dismiss(style) }
                binding.notificationPrimaryAction.setOnClick {
                    // handleCardActionClick is a suspend function, so each click launches it in a
                    // main-thread coroutine scope.
                    MainScope().launch {
                        handleCardActionClick(view = this@ServiceClueView, action, part)
                    }
                }
            }
        }

        // State and the display event are logged before the view becomes visible.
        logCardState()
        sendEvent("notification_display")
        show()
    }

    /**
     * LEGACY slides the view up by its own height and fades it out over 300 ms, notifying the
     * listener only after that delay. Other styles notify at once. In both cases the state changes
     * below happen immediately, not after the animation.
     */
    fun dismiss(style: Style) {
        if (style == Style.LEGACY) {
            animate()
                .setDuration(300)
                .translationY(-height.toFloat())
                .alpha(0f)

            // The delay equals the animation duration, so the listener fires once the fade has
            // finished.
            postDelayed({ onDismissListener?.onAnimationEnd() }, 300)
        } else {
            onDismissListener?.onAnimationEnd()
        }

        dismissed = true
        cardModel?.isDismissed = true

        val sharedPreferences = context.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)

        // The flag is written only when this card was showing the swipe hint.
        if (showSwipeHint) {
            sharedPreferences.edit().putBoolean("swipeHintDismissed", true).apply()
        }

        // Stores the dismissal with the provider, which applyCardModel queries through
        // isDismissed.
        cardsForScreenProvider.setDismissed(screen, position)

        logCardState()
    }

    /**
     * Any of the three ids is passed as null when its field is unset.
     */
    fun logCardState() {
        analytics.logCardState(cardModel?.trackingId, screen?.screenId, position?.key)
    }

    /**
     * Builds the event parameters: notification type, title and id, then click_text for click
     * events, then any per-notification parameters that remote config holds for the card's
     * trackingId.
     */
    fun sendEvent(name: String) {
        val notificationId = cardModel?.trackingId ?: ""
        val notificationParameters = meinA1RemoteConfig.getNotificationParameters(notificationId)
        // SALES maps to the tip type and WARN to the warning type; anything else, including a null
        // card, counts as a service notification.
        val notificationType = when (cardModel?.clueType) {
            CardClueType.SALES -> GA4NotificationType.NOTIFICATION_TIP
            CardClueType.WARN -> GA4NotificationType.NOTIFICATION_WARNING
            else -> GA4NotificationType.NOTIFICATION_SERVICE
        }

        val clickParams =
            if (name == "notification_click") {
                listOf(AnalyticsStringParameter("click_text", clickText))
            } else {
                emptyList()
            }

        // The order is fixed: base parameters, then click parameters, then remote-config
        // parameters. A null remote-config result adds nothing.
        val parameters =
            listOf(
                AnalyticsStringParameter("notification_type", notificationType.value),
                AnalyticsStringParameter("title", cardModel?.content?.headline ?: ""),
                AnalyticsStringParameter("notification_id", cardModel?.id ?: ""),
            ) + clickParams + (notificationParameters ?: emptyList())

        analytics.logEvent(name, parameters)
    }

    /**
     * SALES and WARN cards get black text and icons, while every other type, including a null
     * card, gets white. LEGACY fills the container with a flat colour; other styles use a drawable
     * background and also receive the size and padding changes at the end.
     */
    fun applyStyle(style: Style) {
        when (cardModel?.clueType) {
            CardClueType.SALES -> {
                if (style == Style.LEGACY) {
                    binding.container.setBackgroundColor(getThemeColor(context, R.color.service_clue_tip))
                } else {
                    binding.container.setBackgroundResource(R.drawable.clue_background_tip)
                }
                binding.secondIcon.setColorFilter(
                    getThemeColor(context, R.color.service_clue_tip),
                    PorterDuff.Mode.SRC_IN,
                )
                binding.firstIcon.setImageResource(R.drawable.ic_warning)
                binding.firstIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                binding.notificationTitle.setTextColor(Color.BLACK)
                binding.notificationText.setTextColor(Color.BLACK)
                // Unlike WARN, SALES action buttons use the themed primary text colour rather than
                // black.
                binding.notificationPrimaryAction.setTextColor(
                    getThemeColor(context, R.color.service_clue_primary_text),
                )
                binding.notificationSecondaryAction.setTextColor(
                    getThemeColor(context, R.color.service_clue_primary_text),
                )
            }
            CardClueType.WARN -> {
                if (style == Style.LEGACY) {
                    binding.container.setBackgroundColor(getThemeColor(context, R.color.service_clue_warning))
                } else {
                    binding.container.setBackgroundResource(R.drawable.clue_background_warning)
                }
                binding.secondIcon.setColorFilter(
                    getThemeColor(context, R.color.service_clue_warning),
                    PorterDuff.Mode.SRC_IN,
                )
                binding.firstIcon.setImageResource(R.drawable.ic_error)
                binding.firstIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                binding.notificationTitle.setTextColor(Color.BLACK)
                binding.notificationText.setTextColor(Color.BLACK)
                binding.notificationPrimaryAction.setTextColor(Color.BLACK)
                binding.notificationSecondaryAction.setTextColor(Color.BLACK)
            }
            else -> {
                if (style == Style.LEGACY) {
                    binding.container.setBackgroundColor(getThemeColor(context, R.color.service_clue_service))
                } else {
                    binding.container.setBackgroundResource(R.drawable.clue_background_service)
                }
                binding.secondIcon.setColorFilter(
                    getThemeColor(context, R.color.service_clue_service),
                    PorterDuff.Mode.SRC_IN,
                )
                binding.firstIcon.setImageResource(R.drawable.ic_service)
                binding.firstIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                binding.notificationTitle.setTextColor(Color.WHITE)
                binding.notificationText.setTextColor(Color.WHITE)
                binding.notificationPrimaryAction.setTextColor(Color.WHITE)
                binding.notificationSecondaryAction.setTextColor(Color.WHITE)
            }
        }

        // Size, padding and margin changes apply only to non-legacy styles; LEGACY keeps the
        // layout's own dimensions.
        if (style != Style.LEGACY) {
            binding.firstIcon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.service_clue_icon_size)
            binding.firstIcon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.service_clue_icon_size)

            val padding = resources.getDimensionPixelSize(R.dimen.service_clue_padding)
            val paddingRight = resources.getDimensionPixelSize(R.dimen.service_clue_padding_right)
            // Right padding uses its own dimension; the other three sides share one value.
            binding.container.setPadding(padding, padding, paddingRight, padding)

            (binding.notificationText.layoutParams as? ViewGroup.MarginLayoutParams)?.setMarginStart(resources.getDimensionPixelSize(R.dimen.service_clue_price_margin_left))
            (binding.notificationTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.setMarginStart(resources.getDimensionPixelSize(R.dimen.service_clue_price_margin_left))

            // This padding goes on the root, outside the container's inner padding.
            val cardControlsPadding = resources.getDimensionPixelSize(R.dimen.spacing_8)
            binding.root.setPadding(
                cardControlsPadding,
                cardControlsPadding,
                cardControlsPadding,
                cardControlsPadding,
            )
        }
    }
}
