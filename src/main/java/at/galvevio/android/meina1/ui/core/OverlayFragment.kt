/*
 * Provides an abstract base for overlay screens: after the view is created it looks up the
 * overlay's toolbar, action and error views by id, then setupViews wires the back and close
 * buttons to closeOverlay, fills the title and configures the action views. Subclasses supply
 * getActionText, onPrimaryAction and onSecondaryAction, which updateAction routes into whichever
 * action views the layout contains. The remaining helpers swap the overlay for an error screen or
 * show a radio-button selection dialog.
 */
package at.galvevio.android.meina1.ui.core

import a5.m0_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.databinding.ViewMobilboxCustomDialogBinding
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.widget.ErrorCallback
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.OverlayActionView
import at.galvevio.android.meina1.util.ViewUtils

/**
 * Base class for overlay fragments.
 */
abstract class OverlayFragment : MeinA1Fragment() {

    /**
     * All these view fields stay null until onViewCreated runs, and each stays null if the layout
     * has no view with its id, so every use goes through a null check or safe call.
     */
    var fullscreenOverlay: RelativeLayout? = null
    var contentContainer: ViewGroup? = null
    var titleView: TextView? = null
    var closeButton: View? = null
    var backButton: View? = null
    var oldActionText: TextView? = null
    var overlayAction: OverlayActionView? = null
    var errorScreen: ErrorScreenView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fullscreenOverlay = view.findViewById(R.id.fullscreen_overlay)
        contentContainer = view.findViewById(R.id.content)
        titleView = view.findViewById(R.id.toolbar_title)
        closeButton = view.findViewById(R.id.toolbar_close)
        backButton = view.findViewById(R.id.toolbar_back)
        oldActionText = view.findViewById(R.id.overlay_action_old)
        overlayAction = view.findViewById(R.id.overlay_action)
        errorScreen = view.findViewById(R.id.error_screen)

        // This runs last, so the overrides of setupViews can rely on the view fields already being
        // looked up.
        setupViews()
    }

    /**
     * Sets up the toolbar buttons, the action views and the title.
     */
    open fun setupViews() {
        // The back button is shown and the close button hidden, yet both get the same closeOverlay
        // lambda, so a layout that shows either one still closes the overlay.
        backButton?.let { ViewUtils.show(it) }
        backButton?.let {
            m0_2.v({
                closeOverlay()
            }, it)
        }
        closeButton?.let { ViewUtils.hide(it) }
        closeButton?.let {
            m0_2.v({
                closeOverlay()
            }, it)
        }

        // Subclasses that change their action text later can call updateAction again to refresh
        // both action views.
        updateAction(context);
        //Set the title
        titleView?.text = getTitle(activity)
    }

    open fun closeOverlay() {
        // Both branches finish the hosting activity; if no activity is attached, the safe call
        // does nothing.
        when (val activity = activity) {
            is OverlayActivity -> activity.finish()
            else -> activity?.finish()
        }
    }

    /**
     * Returns the text of the overlay's action, or null if there is none.
     */
    open fun getActionText(context: Context?): String? {
        // With this default of null, updateAction hides the old action text but still shows
        // overlayAction, configured without text.
        return null
    }

    /**
     * Called by the primary action of the overlay.
     */
    open fun onPrimaryAction() {
        /* override */
    }

    /**
     * This is final, so no overlay subclass can turn the keyboard utility back on.
     */
    final override fun usesKeyboardUtility(): Boolean {
        return false
    }

    /**
     * Called by the secondary action of the overlay.
     */
    open fun onSecondaryAction() {
        /* override */
    }

    /***************
     ***** UI METHODS *****
     **************/

    /**
     * Shows the error screen for the given exception.
     */
    fun showErrorScreen(message: String?, e: MiddlewareException?, callback: ErrorCallback) {
        // Both button texts are left at their null defaults.
        showErrorWithButtons(message, e, callback = callback)
    }

    /**
     * Shows a dialog with a radio button for each item and reports the checked item's id.
     */
    fun showSelectionDialog(
            dialogTitle: String,
            description: String?,
            items: List<Pair<Int, String>>,
            selectedOption: Int,
            onItemChecked: (Int) -> Unit) {
        // An empty list returns before any dialog is built.
        if (items.isEmpty()) return
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(dialogTitle)

        val dialog = builder.create()

        val binding = ViewMobilboxCustomDialogBinding.inflate(layoutInflater)
        description?.let {
            binding.descriptionText.text = it
            ViewUtils.show(binding.descriptionText)
        }
        items.forEach {
            val radioButton = layoutInflater.inflate(R.layout.item_custom_radio_button, null) as RadioButton
            // Each pair's first value becomes the radio button's id, so the selection callback
            // receives that number back.
            radioButton.id = it.first
            radioButton.text = it.second
            radioButton.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.radioGroup.addView(radioButton)
        }
        // The initial check happens before the listener is attached, so it neither calls
        // onItemChecked nor dismisses the dialog. For example, with items (1,"A") and (2,"B") and
        // selectedOption 2, B starts checked, and tapping A calls onItemChecked(1) and then closes
        // the dialog.
        binding.radioGroup.check(selectedOption)
        binding.radioGroup.setOnCheckedChangeListener { _, selectedId ->
            onItemChecked(selectedId)
            dialog.dismiss()
        }

        dialog.setView(binding.root)
        dialog.show()
    }

    /**
     * Shows the error screen in place of the overlay.
     */
    fun showErrorWithButtons(
            title: String?,
            e: MiddlewareException?,
            mainButtonText: String? = null,
            backButtonText: String? = null,
            callback: ErrorCallback
    ) {
        // The overlay content is hidden before the error screen appears, so the two never show
        // together.
        fullscreenOverlay?.let { ViewUtils.hide(it) }
        errorScreen?.showError(
                title,
                e,
                mainButtonText,
                backButtonText,
                null,
                callback)
        errorScreen?.let { ViewUtils.show(it) }
    }

    /**
     * Show the appropriate views given the result of [getActionText].
     */
    fun updateAction(context: Context?) {
        // The text is read once and used for both views, which are handled independently, so a
        // layout may contain either one, both or neither.
        val actionText = getActionText(context)
        if (oldActionText != null) {
            if (ViewUtils.hasText(actionText)) {
                oldActionText?.text = actionText
                oldActionText?.let {
                    m0_2.v({
                        onPrimaryAction()
                    }, it)
                }
                oldActionText?.let { ViewUtils.show(it) }
            } else {
                oldActionText?.let { ViewUtils.hide(it) }
            }
        }

        if (overlayAction != null) {
            if (ViewUtils.hasText(actionText)) {
                // When text is present it is passed positionally as the label. Otherwise it is
                // omitted and the named secondaryAction argument is used, leaving the label to
                // configure's default.
                overlayAction?.configure({
                    onPrimaryAction()
                }, actionText, {
                    onSecondaryAction()
                })
            } else {
                overlayAction?.configure({
                    onPrimaryAction()
                }, secondaryAction = {
                    onSecondaryAction()
                })
            }
            // Unlike oldActionText, overlayAction is shown whether or not there is action text.
            overlayAction?.let { ViewUtils.show(it) }
        }
    }

    inner class ServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            throw NullPointerException()
        }

    }

    companion object {
        const val defaultFlags = 0
    }
}
