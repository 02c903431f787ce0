/*
 * A ConstraintLayout widget that shows one or two action buttons, set up from XML attributes that
 * init reads into fields. onFinishInflate calls bindActions with no callbacks, then applies the
 * styledPrimary colours, the link style and the compact spacing. Callers later pass real lambdas
 * through bindActions or setActions. bindActions then hides the bar, shows only the main button,
 * or shows a primary and secondary pair, and useMainAction picks which two button views form that
 * pair.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.getDrawable
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import databinding.OverlayActionBinding
import extensions.setClickAction

/**
 * All attributes are read once in init, and the binding methods reread the stored fields on every
 * call, so these fields act as the defaults for every later bind.
 */
class OverlayActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: OverlayActionBinding
    private val styledPrimary: Boolean
    /**
     * XML fallback texts: bindActions uses them whenever the passed text is null, and hides the
     * whole view when both the passed and the fallback primary text are null.
     */
    val overlayPrimaryActionText: String?
    val overlaySecondaryActionText: String?
    private var primaryActionIcon: Int
    private var secondaryActionIcon: Int
    /**
     * Applied only once, from onFinishInflate; a later change goes through setSecondaryAsLink
     * directly.
     */
    private var secondaryAsLink: Boolean
    /**
     * In the two-action layout, true puts the actions on overlayMainAction and
     * overlaySecondaryActionNl instead of overlayPrimaryAction and overlaySecondaryAction.
     */
    private var useMainAction: Boolean
    private var compactLayout: Boolean

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With null callbacks, bindActions hides the root outside the layout editor, so the bar
        // stays gone until a caller binds a primary action; in the editor the XML texts still
        // render.
        bindActions(null,
                overlayPrimaryActionText,
                null,
                overlaySecondaryActionText)
        val binding: OverlayActionBinding = binding
        // Only overlayPrimaryAction is restyled; overlayMainAction keeps its layout styling.
        if (styledPrimary) {
            binding.overlayPrimaryAction.background = context.getDrawable(R.drawable.primary_action_button)
            binding.overlayPrimaryAction.setTextColor(context.getThemeColor(R.color.primaryColor))
            binding.overlayPrimaryAction.setIconTintResource(R.color.primaryColor)
        }
        setSecondaryAsLink(secondaryAsLink)
        if (compactLayout) {
            binding.overlayLine.gone()
            binding.overlayFixedMargin.show()
        }
    }

    /**
     * Example: with XML texts "A" and "B", bindActions(onClick) leaves secondaryAction null, so
     * outside the editor only the main button shows, with text "A" and primaryActionIcon.
     */
    @JvmOverloads
    fun bindActions(primaryAction: (() -> Unit)?,
                    primaryActionText: String? = overlayPrimaryActionText,
                    secondaryAction: (() -> Unit)? = null,
                    secondaryActionText: String? = overlaySecondaryActionText) {
        val binding: OverlayActionBinding = binding
        // Outside the editor a missing callback hides everything; in the editor the view hides
        // only when no primary text exists at all.
        if ((!isInEditMode && primaryAction == null) || (primaryActionText == null && overlayPrimaryActionText == null)) {
            binding.getRoot().gone()
            return
        }
        // Without a secondary action only the main action button is shown
        if ((!isInEditMode && secondaryAction == null) || (secondaryActionText == null && overlaySecondaryActionText == null)) {
            binding.getRoot().show()
            // The null-safe invoke matters in the editor, where this branch can run with a null
            // primaryAction.
            binding.overlayMainAction.setClickAction { primaryAction?.invoke() }
            binding.overlayMainAction.text = primaryActionText ?: overlayPrimaryActionText
            binding.overlayMainAction.setIconResource(primaryActionIcon)
            binding.overlayMainAction.show()
            binding.overlayPrimaryAction.gone()
            binding.overlaySecondaryAction.gone()
            binding.overlaySecondaryActionNl.gone()
            return
        }
        binding.getRoot().show()
        // Cleared first so the pair branch starts from a known state; the useMainAction branch
        // below shows it again.
        binding.overlayMainAction.gone()
        if (useMainAction) {
            binding.overlayMainAction.setClickAction { primaryAction?.invoke() }
            binding.overlayMainAction.text = primaryActionText ?: overlayPrimaryActionText
            binding.overlayMainAction.setIconResource(primaryActionIcon)
            binding.overlayMainAction.show()
            binding.overlayPrimaryAction.gone()
        } else {
            binding.overlayPrimaryAction.setClickAction { primaryAction?.invoke() }
            binding.overlayPrimaryAction.text = primaryActionText ?: overlayPrimaryActionText
            binding.overlayPrimaryAction.setIconResource(primaryActionIcon)
            binding.overlayPrimaryAction.show()
            binding.overlayMainAction.gone()
        }
        // Uses the same flag as the primary choice above, so the two buttons always come from the
        // same pair of views.
        if (useMainAction) {
            binding.overlaySecondaryActionNl.setClickAction { secondaryAction?.invoke() }
            binding.overlaySecondaryActionNl.text = secondaryActionText ?: overlaySecondaryActionText
            binding.overlaySecondaryActionNl.setIconResource(secondaryActionIcon)
            binding.overlaySecondaryActionNl.show()
            binding.overlaySecondaryAction.gone()
        } else {
            binding.overlaySecondaryAction.setClickAction { secondaryAction?.invoke() }
            binding.overlaySecondaryAction.text = secondaryActionText ?: overlaySecondaryActionText
            binding.overlaySecondaryAction.setIconResource(secondaryActionIcon)
            binding.overlaySecondaryAction.show()
            binding.overlaySecondaryActionNl.gone()
        }
    }

    /**
     * Texts fall back to the XML values and the secondary action is null, so outside the editor
     * this ends in the hidden or the main-only layout.
     */
    fun setActions(primaryAction: (() -> Unit)?) {
        bindActions(primaryAction)
    }

    fun setMainActionState(isActive: Boolean) {
        val binding: OverlayActionBinding = binding
        binding.overlayMainAction.isEnabled = isActive
    }

    /**
     * Unlike setMainActionState, this toggles both views, so it works whichever view currently
     * holds the primary action.
     */
    fun setPrimaryActionState(isActive: Boolean) {
        val binding: OverlayActionBinding = binding
        binding.overlayMainAction.isEnabled = isActive
        binding.overlayPrimaryAction.isEnabled = isActive
    }

    /**
     * true sizes both buttons to their content, shows the spacer and gives the secondary button
     * its own drawable; false sets width 0, which in a ConstraintLayout means match-constraint, so
     * both buttons stretch between their constraints.
     */
    fun setSecondaryAsLink(status: Boolean) {
        val binding: OverlayActionBinding = binding
        if (status) {
            // The params are changed and then assigned back, because assigning layoutParams is
            // what requests a new layout.
            var layoutParams: ViewGroup.LayoutParams = binding.overlayPrimaryAction.layoutParams
            layoutParams.width = LayoutParams.WRAP_CONTENT
            binding.overlayPrimaryAction.layoutParams = layoutParams
            binding.overlayActionMargin.show()
            binding.overlaySecondaryAction.background = context.getDrawable(R.drawable.primary_secondary_action_button)
            layoutParams = binding.overlaySecondaryAction.layoutParams
            layoutParams.width = LayoutParams.WRAP_CONTENT
            binding.overlaySecondaryAction.layoutParams = layoutParams
        } else {
            var layoutParams: ViewGroup.LayoutParams = binding.overlayPrimaryAction.layoutParams
            layoutParams.width = 0
            binding.overlayPrimaryAction.layoutParams = layoutParams
            binding.overlayActionMargin.gone()
            binding.overlaySecondaryAction.background = context.getDrawable(R.drawable.primary_action_button)
            layoutParams = binding.overlaySecondaryAction.layoutParams
            layoutParams.width = 0
            binding.overlaySecondaryAction.layoutParams = layoutParams
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    init {
        // Inflated without attaching and then added explicitly, so the binding root becomes the
        // only child of this layout.
        binding = OverlayActionBinding.inflate(LayoutInflater.from(getContext()), this, false)
        addView(binding.getRoot())
        var a: TypedArray? = null
        // The TypedArray must be recycled after reading, which is done at the end of init.
        a = context?.obtainStyledAttributes(attrs, R.styleable.OverlayActionView)
        overlayPrimaryActionText = a?.getString(R.styleable.OverlayActionView_primaryActionText)
        overlaySecondaryActionText = a?.getString(R.styleable.OverlayActionView_secondaryActionText)
        primaryActionIcon = a?.getResourceId(R.styleable.OverlayActionView_primaryActionIcon, DEFAULT_VALUE) ?: DEFAULT_VALUE
        secondaryActionIcon = a?.getResourceId(R.styleable.OverlayActionView_secondaryActionIcon, DEFAULT_VALUE) ?: DEFAULT_VALUE
        styledPrimary = a?.getBoolean(R.styleable.OverlayActionView_styledPrimaryAction, false) ?: false
        secondaryAsLink = a?.getBoolean(R.styleable.OverlayActionView_secondaryAsLink, false) ?: false
        useMainAction = a?.getBoolean(R.styleable.OverlayActionView_useMainAction, false) ?: false
        compactLayout = a?.getBoolean(R.styleable.OverlayActionView_compactLayout, false) ?: false
        a?.recycle()
    }
}
