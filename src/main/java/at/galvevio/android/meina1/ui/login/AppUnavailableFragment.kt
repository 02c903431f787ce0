/*
 * Shows a full-screen dialog with a transparent window background that tells the user the app is
 * unavailable, with its title and text read from remote config. onCreateView inflates the layout
 * and builds the binding by hand. onActivityCreated then fills the views, routes the toolbar close
 * button and the main button to the activity's back handling, and tracks the page when the host is
 * a BaseActivity. The binding lives only from onCreateView to onDestroyView, so the non-null
 * assertions in onActivityCreated depend on onCreateView having run first.
 */
package at.galvevio.android.meina1.ui.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.click.ViewClickBinder
import at.galvevio.android.meina1.ui.core.BaseActivity
import at.galvevio.android.meina1.util.RemoteConfig
import databinding.AppUnavailableBinding
import org.koin.android.ext.android.inject

class AppUnavailableFragment : DialogFragment() {
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    var binding: AppUnavailableBinding? = null

    private val remoteConfig: RemoteConfig by inject()

    /**
     * Stays null unless the hosting activity is a BaseActivity, and every call through it is then
     * skipped.
     */
    var viewModel: LoginViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.apply {
            // Scoping the provider to the activity gives this dialog the same LoginViewModel
            // instance as other fragments of that activity.
            if (this is BaseActivity) viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        }

        binding!!.title.text = remoteConfig.getString("app_unavailable_overlay_title")
        binding!!.text.text = remoteConfig.getString("app_unavailable_overlay_text")
        // The assertion throws if the toolbar's layout has no view with this ID.
        binding!!.toolbar.findViewById<TextView>(R.id.overlay_toolbar_title)!!.text = getString(R.string.chat_title)
        // Both the close icon and the main button only trigger back handling, which dismisses the
        // overlay through the activity.
        ViewClickBinder.bindClick(binding!!.toolbar.findViewById<ImageView>(R.id.overlay_close_button)) {
            activity?.onBackPressed()
        }

        ViewClickBinder.bindClick(binding!!.button) {
            activity?.onBackPressed()
        }

        // The screen name is tracked after the views are filled, and only when a view model was
        // found.
        viewModel?.trackPage(TRACKING_SCREEN_NAME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is ignored because the layout is inflated here instead.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.app_unavailable, container, false)

        // each required child view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.app_unavailable_text
        val text = ViewBindings.findChildViewById<View>(view, R.id.app_unavailable_text) as TextView?
        if (text != null) {
            missingId = R.id.app_unavailable_title
            val title = ViewBindings.findChildViewById<View>(view, R.id.app_unavailable_title) as TextView?
            if (title != null) {
                missingId = R.id.app_unavailable_button
                val button = ViewBindings.findChildViewById<View>(view, R.id.app_unavailable_button) as Button?
                if (button != null) {
                    missingId = R.id.app_unavailable_image
                    // The image is checked to exist but is not kept in the binding.
                    if (ViewBindings.findChildViewById<View>(view, R.id.app_unavailable_image) as ImageView? != null) {
                        missingId = R.id.app_unavailable_toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.app_unavailable_toolbar) as OverlayToolbar?
                        if (toolbar != null) {
                            val root = view as ConstraintLayout
                            binding = AppUnavailableBinding(root, text, title, button, toolbar)
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, for example ending in
        // "id/app_unavailable_toolbar" when only the toolbar is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, any access through binding!! throws until the view is created again.
        binding = null
    }

    override fun onPause() {
        // Each lifecycle callback informs ViewClickBinder before calling super, each with its own
        // code.
        ViewClickBinder.onLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.onLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.onLifecycleEvent(this, 0)
        super.onStart()

        // This is done after super.onStart, when the dialog's window exists, so that it fills the
        // whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The transparent window background lets only the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStop() {
        ViewClickBinder.onLifecycleEvent(this, 1)
        super.onStop()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The title feature must be requested before the dialog's content is set, which is why it
        // is done here before returning the dialog.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setWindowAnimations(R.style.AppUnavailableOverlayTheme)
        return dialog
    }

    companion object {
        /**
         * This name is passed to trackPage when the overlay opens.
         */
        const val TRACKING_SCREEN_NAME = "APP_UNAVAILABLE_OVERLAY"
    }
}
