/*
 * Builds the shared frame of overlay screens. Once the view exists, it looks up the toolbar,
 * content and error views, preferring the fragment's own layout and falling back to the hosting
 * activity's frame toolbar, then hands off to setupViews. setupViews wires the toolbar buttons to
 * the overridable primary and secondary actions and sets the title, while updateHeaderAndActions
 * fills the subtitle and overlay action bar from getScreenTitle. The view fields stay null until
 * onViewCreated runs, and every later use goes through a null check, so a layout that lacks a view
 * simply skips it. Error screens replace the main content, and showOptionsDialog offers a
 * single-choice radio dialog.
 */
package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.OverlayActionView
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.setVisible
import at.galvevio.android.meina1.util.show
import O.ViewClickBinder
import databinding.ModalWindowRadioGroupBinding

abstract class BaseOverlayFragment : BaseFragment() {
    /**
     * These view references are filled in onViewCreated; they are null before that, or when
     * neither the fragment layout nor the frame toolbar has the id.
     */
    var rootLayout: RelativeLayout? = null
    var container: ViewGroup? = null
    var titleView: TextView? = null
    var primaryArea: View? = null
    var primaryButton: TextView? = null
    var secondaryArea: View? = null
    var subtitleView: TextView? = null
    var overlayAction: OverlayActionView? = null
    var errorScreen: ErrorScreenView? = null

    /**
     * The secondary toolbar button is shown and the primary one hidden unless it has a label; they run
     * performSecondaryAction and performPrimaryAction, which close the screen unless overridden.
     * Overrides replace this binding unless they call super.
     */
    open fun setupViews() {
        secondaryArea?.show()
        secondaryArea?.let { ViewClickBinder.onClick(it) { performSecondaryAction() } }
        // The primary area is hidden first and shown again below only when getPrimaryLabel returns
        // text, so a subclass without a label shows just the secondary button.
        primaryArea?.gone()
        primaryArea?.let { ViewClickBinder.onClick(it) { performPrimaryAction() } }
        getPrimaryLabel(context)?.let {
            primaryButton?.text = it
            primaryArea?.show()
        }

        updateHeaderAndActions(context)
        // The title comes from getTitle and is then replaced only when getToolbarTitle is
        // non-null; e.g. getTitle "Settings" with getToolbarTitle null leaves "Settings".
        titleView?.text = getTitle(activity)
        getToolbarTitle(activity)?.let { titleView?.text = it }
    }

    /**
     * Text for the subtitle and the overlay action bar; null or empty hides the subtitle and binds
     * the overlay action without a title.
     */
    open fun getScreenTitle(context: Context?): String? = null

    /** The toolbar's title where it differs from getTitle (which also names the screen to tracking). */
    open fun getToolbarTitle(context: Context?): String? = null

    /**
     * Text of the primary toolbar button, which a non-null text shows; null keeps it hidden.
     */
    open fun getPrimaryLabel(context: Context?): String? = null

    /**
     * By default both toolbar buttons close the screen; overriding one of these keeps the screen
     * open for that button.
     */
    open fun performPrimaryAction() {
        closeScreen()
    }

    open fun performSecondaryAction() {
        closeScreen()
    }

    /**
     * Hooks bound by updateHeaderAndActions: onScreenShown runs on a subtitle click and from the
     * overlay action when a screen title exists, and onScreenHidden runs from the overlay action
     * otherwise.
     */
    open fun onScreenShown() {
    }

    open fun onScreenHidden() {
    }

    /**
     * Finishes the hosting activity; when the fragment has no activity, nothing happens.
     */
    open fun closeScreen() {
        (activity as? OverlayActivity)?.finish() ?: activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // main_content is the part hidden when an error screen is shown.
        rootLayout = view.findViewById(R.id.main_content)
        container = view.findViewById(R.id.container)

        // The toolbar that the fragment's layout lacks is the overlay screen's (overlay_activity),
        // shown only for a fragment without its own; the action bar is only ever the fragment's.
        val frameToolbar = activity?.findViewById<View>(R.id.overlay_frame_toolbar)
        // Looks in the fragment's own view first and falls back to the frame toolbar, so toolbar
        // views in the fragment layout take precedence.
        fun <T : View> find(id: Int, frame: View?): T? = view.findViewById(id) ?: frame?.findViewById(id)
        frameToolbar?.setVisible(view.findViewById<View>(R.id.toolbar_title) == null)

        titleView = find(R.id.toolbar_title, frameToolbar)
        primaryArea = find(R.id.toolbar_primary_button, frameToolbar)
        primaryButton = find(R.id.toolbar_primary_button_text, frameToolbar)
        secondaryArea = find(R.id.toolbar_secondary_button, frameToolbar)
        subtitleView = find(R.id.toolbar_sub_title, frameToolbar)
        // The overlay action and error screen are looked up only in the fragment's layout, never
        // in the frame toolbar.
        overlayAction = view.findViewById(R.id.overlay_action)
        errorScreen = view.findViewById(R.id.error_screen)

        // setupViews runs last because it reads the fields found above; run any earlier, it would
        // see only nulls and bind nothing.
        setupViews()
    }

    fun showErrorScreen(title: String?, exception: MiddlewareException?, callback: ErrorActionCallback) {
        showErrorScreenWithDetails(exception, callback, title, null, null)
    }

    /** showErrorScreenWithDetails under the name the fc option screens call. */
    fun showErrorPanel(exception: MiddlewareException?, callback: ErrorActionCallback, title: String?, actionText: String?, additionalInfo: String?) =
        showErrorScreenWithDetails(exception, callback, title, actionText, additionalInfo)

    /**
     * Hides the main content and shows the error view in its place; nothing in this class makes
     * rootLayout visible again.
     */
    fun showErrorScreenWithDetails(
        exception: MiddlewareException?,
        callback: ErrorActionCallback,
        title: String?,
        actionText: String?,
        additionalInfo: String?,
    ) {
        rootLayout?.gone()
        errorScreen?.bindError(exception, callback, actionText, additionalInfo, null)
        errorScreen?.show()
    }

    fun updateHeaderAndActions(context: Context?) {
        val screenTitle = getScreenTitle(context)
        // Both views are optional, and each block runs only when the layout provided that view.
        if (subtitleView != null) {
            if (screenTitle.isNotNullOrEmpty()) {
                subtitleView?.text = screenTitle
                subtitleView?.let { ViewClickBinder.onClick(it) { onScreenShown() } }
                subtitleView?.show()
            } else subtitleView?.gone()
        }

        if (overlayAction != null) {
            // With a screen title, the action bar shows it and its extra action calls
            // onScreenShown; without one, it gets null and onScreenHidden. In both cases its close
            // action calls closeScreen.
            if (screenTitle.isNotNullOrEmpty()) {
                overlayAction?.bindActions({ closeScreen() }, screenTitle, { onScreenShown() })
            } else {
                overlayAction?.bindActions({ closeScreen() }, null, { onScreenHidden() })
            }
            overlayAction?.show()
        }
    }

    /**
     * Shows a single-choice dialog whose radio buttons carry the Int of each pair as their id;
     * picking one dismisses the dialog and passes that id to onItemChecked. An empty list shows
     * nothing.
     */
    fun showOptionsDialog(
        dialogTitle: String,
        message: String?,
        items: List<Pair<Int, CharSequence>>,
        selectedOption: Int,
        onItemChecked: (Int) -> Unit,
    ) {
        if (items.isEmpty()) {
            return
        }

        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(dialogTitle)
            .create()

        ModalWindowRadioGroupBinding.inflate(layoutInflater, null, false).also { b ->
            if (message != null) {
                b.descriptionText.text = message
                b.descriptionText.show()
            }

            items.forEach { i ->
                (layoutInflater.inflate(R.layout.item_radio_button, null) as RadioButton).apply {
                    // The pair's Int becomes the view id, so the preset check shows only when
                    // selectedOption equals one of these ids.
                    id = i.first
                    text = i.second
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }.also {
                    b.radioGroup.addView(it)
                }
            }

            // The preset is checked before the listener is attached, so the initial selection
            // neither dismisses the dialog nor calls onItemChecked.
            b.radioGroup.check(selectedOption)
            b.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                alertDialog.dismiss()
                onItemChecked(checkedId)
            }

            alertDialog.setView(b.root)
        }

        alertDialog.show()
    }

    /**
     * This is final, so no overlay screen can turn the keyboard utility on.
     */
    final override fun usesKeyboardUtility(): Boolean = false

    companion object {
        const val UNSET_FLAG = 0
    }
}
