/*
 * Shows a titled list of switch options in an overlay, built from a SwitchOverlayModel argument.
 * onCreateView inflates the layout and binds three required child views by hand, throwing when one
 * is absent. onViewCreated then fills the title and list, or dismisses when no model arrived.
 */
package overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.privacy.settings.overlay.BottomSheetShowListener
import at.galvevio.android.meina1.ui.privacy.settings.overlay.OverlayButtonClickListener
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import at.galvevio.android.meina1.util.getSerializableCompat

import base.BaseFragment

import click.ViewClickBinder

import androidx.viewbinding.ViewBindings
import app.ui.binding.SwitchOverlayBinding

class SwitchOverlayFragment : BaseFragment() {

    /**
     * Set only by a successful onCreateView and cleared in onDestroyView, so the non-null
     * assertions below hold only while a view exists.
     */
    var binding: SwitchOverlayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view is inflated.
        setupOverlay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.switch_overlay, container, false)
        // Holds the ID of the child view looked up last, reported if it is missing
        var missingId = R.id.switch_overlay_recycler_view
        // Lookups run in the order recycler view, close button, title, and the first null stops
        // the chain; with the recycler view found but no close button, missingId ends as the close
        // button ID.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.switch_overlay_recycler_view)
        if (recyclerView != null) {
            missingId = R.id.switch_overlay_close_button
            val closeButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.switch_overlay_close_button)
            if (closeButton != null) {
                missingId = R.id.switch_overlay_title
                val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.switch_overlay_title)
                if (title != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    val layout = rootView as LinearLayout
                    binding = SwitchOverlayBinding(layout, recyclerView, closeButton, title)
                    return layout
                }
            }
        }
        // Reached only after a null lookup, so the name is the missing view's.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        // dismissOverlay() runs on every pause, before the base class handles it.
        dismissOverlay()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(BottomSheetShowListener(1))

        (arguments?.getSerializableCompat("SWITCH_OVERLAY_MODELS_ARG", SwitchOverlayModel::class.java) as SwitchOverlayModel?)?.let { model ->
            binding!!.title.text = model.title

            binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = SwitchOverlayAdapter(diffCallback = SwitchOverlayDiffCallback())
            // On this fresh adapter with no current list, the first list is shown at once; later
            // submissions are diffed with SwitchOverlayDiffCallback.
            adapter.submitList(model.listElements)
            binding!!.recyclerView.adapter = adapter
        } ?: run { dismissOverlay() }

        // Wired even when no model was passed and dismissOverlay() already ran.
        ViewClickBinder.setClickListener(binding!!.closeButton, OverlayButtonClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws until a new view is created.
        binding = null
    }
}
