/*
 * Lets the user enter a phone number to request an SMS TAN. onCreateView inflates and checks the
 * layout into a binding; onViewCreated connects the view model's error text, loading state and
 * login result to the screen, sets up the child contact picker and button, and sends tracking.
 * requestSmsTan validates the picker, formats the number as E.164 and hands it to the view model.
 * Each new number from loginResult triggers navigation to the confirm destination, with lastMsisdn
 * filtering repeats. The fragment's binding exists only while its view does, so it is read through
 * safe calls.
 */
package at.galvevio.android.meina1.ui.login.smstan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import app.ui.binding.DoubleRelativeBinding
import app.ui.binding.LoginSmsTanRequestBinding

import instrumentation.onFragmentLifecycleEvent

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.ui.core.views.ContactPickerFragment
import at.galvevio.android.meina1.ui.widget.NotificationView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.setImeAction
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.showKeyboard
import at.galvevio.android.meina1.util.createCustomSheet

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import kotlinx.coroutines.launch
import instrumentation.bindClick

class LoginSmsTanRequestFragment : Fragment() {
    @JvmField
    var binding: LoginSmsTanRequestBinding? = null

    /**
     * Built on the first getViewModel call; LazyThreadSafetyMode.NONE does no locking, so it must
     * only be read from one thread.
     */
    val viewModelLazy =
        lazy(
            LazyThreadSafetyMode.NONE,
            LoginSmsTanRequestViewModelLazy(this, LoginSmsTanRequestActivityProvider(this)),
        )
    /**
     * Number the loginResult observer last navigated for; an equal value arriving again is
     * skipped, and requestSmsTan resets it to null.
     */
    var lastMsisdn: String? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var callNumberFragment: ContactPickerFragment

    fun getViewModel(): LoginSmsTanViewModel = viewModelLazy.value

    /**
     * Looks the picker up from childFragmentManager on each call; if it reports an error, its
     * message is shown and no request is made.
     */
    fun requestSmsTan() {
        val contactPicker =
            childFragmentManager.findFragmentById(R.id.callnumber_form_entry) as ContactPickerFragment

        if (contactPicker.hasError) {
            showMessage(contactPicker.errorMessage)
            return
        }

        // Hides any earlier error before the new request runs.
        binding?.notification?.gone()

        hideKeyboardForFragment()
        val viewModel = getViewModel()
        // An unparsed number is sent as an empty string, not null; a parsed one becomes E.164, a
        // plus sign and country code followed by digits with no spaces.
        val msisdn = contactPicker.parsedNumber?.let { PhoneNumbers.formatE164(it) } ?: ""
        // Cleared so a result for the same number as the previous request still passes the
        // observer's repeat check and navigates.
        lastMsisdn = null
        viewModel.requestSmsTan(msisdn)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.login_sms_tan_request, container, false)

        // The first required child view that is missing is reported by its resource name.
        var missingId = R.id.action_relative_container
        // Only the action container, notification and button go into the binding; the guidelines,
        // icon, text views and toolbar are only checked for presence.
        val actionContainer = ViewBindings.findChildViewById<View>(view, R.id.action_relative_container)
        if (actionContainer != null) {
            val relativeLayout = actionContainer as RelativeLayout
            val actionBinding = DoubleRelativeBinding(relativeLayout, relativeLayout)
            missingId = R.id.guideline_left
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_left) != null) {
                missingId = R.id.guideline_right
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_right) != null) {
                    missingId = R.id.login_phone_notification
                    val notification =
                        ViewBindings.findChildViewById<NotificationView>(view, R.id.login_phone_notification)
                    if (notification != null) {
                        missingId = R.id.login_phone_register_icon
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.login_phone_register_icon) != null) {
                            missingId = R.id.login_phone_register_button
                            val button =
                                ViewBindings.findChildViewById<Button>(view, R.id.login_phone_register_button)
                            if (button != null) {
                                missingId = R.id.markdown_text_view
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.markdown_text_view) != null) {
                                    missingId = R.id.markdown_text_view2
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.markdown_text_view2) != null) {
                                        missingId = R.id.toolbar
                                        if (ViewBindings.findChildViewById<DetailPageToolbar>(view, R.id.toolbar) != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws ClassCastException.
                                            val root = view as ConstraintLayout
                                            binding = LoginSmsTanRequestBinding(
                                                root,
                                                actionBinding,
                                                notification,
                                                button)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails; getResourceName gives the package:type/entry form, so a
        // missing toolbar reports a name ending in id/toolbar.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases view references once the view is destroyed; any later binding?. access then
        // does nothing.
        binding = null
    }

    // Lifecycle event codes: 0 start, 1 stop, 2 pause, 3 resume.
    override fun onPause() {
        // Each lifecycle override reports its event before calling the superclass.
        onFragmentLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        onFragmentLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        onFragmentLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        onFragmentLifecycleEvent(this, 1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Request errors arrive as text and are shown through showMessage.
        getViewModel().errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { showMessage(it) }
        }

        // Collecting stops when the fragment leaves RESUMED and restarts on each return; the
        // coroutine itself ends with the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            this@LoginSmsTanRequestFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                getViewModel().loadingState.collect(
                    LoginSmsTanRequestLoadingCollector(this@LoginSmsTanRequestFragment)
                )
            }
        }

        // LiveData delivers its latest value again to a new observer, such as after the view is
        // recreated; comparing with lastMsisdn keeps that replay from navigating twice.
        getViewModel().loginResult
            .observe(viewLifecycleOwner, Observer<String> { msisdn ->
                if (msisdn == lastMsisdn) return@Observer
                lastMsisdn = msisdn

                val directions: NavDirections = ConfirmDialogDirections(msisdn)
                findNavController().navigate(
                    directions,
                    createCustomSheet {
                        anim(
                            NavAnimationConfigurator(),
                        )
                    },
                )
            })

        // The picker's binding is dereferenced with !!, so its view must already exist here or
        // these calls throw NullPointerException.
        callNumberFragment =
            childFragmentManager.findFragmentById(R.id.callnumber_form_entry) as ContactPickerFragment
        callNumberFragment.hintResId = R.string.login_phone_number_prefix
        // Pressing Done on the keyboard runs LoginSmsTanRequestDismissAction for this fragment.
        callNumberFragment.binding!!.input.setImeAction(
            EditorInfo.IME_ACTION_DONE,
            LoginSmsTanRequestDismissAction(this),
        )

        binding?.button?.bindClick(LoginSmsTanRequestOnClickCallback(this))

        // Focusing the input and opening the keyboard lets the user type at once.
        callNumberFragment.binding!!.input.requestFocus()
        callNumberFragment.binding!!.input.showKeyboard()
        // The notification starts hidden until showMessage reveals it.
        binding?.notification?.gone()

        getViewModel().trackPage("LOGIN_SMSTAN_ENTER_CALLNUMBER")
        getViewModel().trackScreen(ScreenTrackingModel("login with phone number", "service page"))

        getViewModel().trackDefaults(
            DefaultAnalyticsParams(
                contentCategory = GA4ContentCategory.SERVICE,
                pageCategory = GA4PageCategory.PRIVATE,
                pageProductCategory = GA4PageProductCategory.SERVICE,
                pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
                pageType = GA4PageType.SERVICE_PAGE,
                serviceApplication = "login",
            )
        )
    }

    /**
     * Always reveals the notification; null or empty text falls back to general_error, or to an
     * empty string when the fragment has no context.
     */
    fun showMessage(message: String?) {
        binding?.notification?.show()
        if (message.isNullOrEmpty()) {
            binding?.notification?.setText(context?.getString(R.string.general_error) ?: "")
        } else
            binding?.notification?.setText(message)
    }
}
