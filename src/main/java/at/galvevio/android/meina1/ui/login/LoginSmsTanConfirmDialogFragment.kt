/*
 * Drives the login screen where the user enters an SMS TAN and hands that TAN to the activity's
 * LoginViewModel. onCreate reads the call number and MFA flag from the arguments, and onCreateView
 * inflates the binding. onActivityCreated then wires the shared view model, the toolbar, the hint
 * link and the submit handlers, and sends analytics. Pressing the keyboard's done action calls
 * submitTan, which passes the typed text and the MFA flag to loginWithTan. A remote-config flag
 * sets the window's secure flag while the view exists.
 */
package at.galvevio.android.meina1.ui.login

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4DefaultParameters
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4Screen
import at.galvevio.android.meina1.ui.kirk.loginoverlay.TanDoneAction
import at.galvevio.android.meina1.util.LinkClickSpan
import at.galvevio.android.meina1.util.RemoteConfig
import at.galvevio.android.meina1.util.hideKeyboard
import at.galvevio.android.meina1.util.hideNotification
import at.galvevio.android.meina1.util.setOnImeAction
import at.galvevio.android.meina1.util.showKeyboard
import common.UiHelpers
import databinding.LoginSmsTanBinding
import listeners.MofasToolbarBackAction
import org.koin.android.ext.android.inject

class LoginSmsTanConfirmDialogFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! access depends on that
     * window and throws NullPointerException outside it.
     */
    private var binding: LoginSmsTanBinding? = null
    private val remoteConfig: RemoteConfig by inject()

    /**
     * Set in onCreate, which runs before onActivityCreated reads it.
     */
    private lateinit var callNumber: String
    private var isMfa = false

    /**
     * Stays null if the host is not an AppCompatActivity, and then every viewModel?. call below is
     * skipped.
     */
    private var viewModel: LoginViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? AppCompatActivity)?.run {
            // Scoped to the activity, so this instance is shared with anything else that asks the
            // same activity for LoginViewModel.
            val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
            // viewLifecycleOwner ends the observation when the view is destroyed, not when the
            // fragment is.
            viewModel.togglePopup.observe(viewLifecycleOwner, TogglePopupObserver(this@LoginSmsTanConfirmDialogFragment))
            this@LoginSmsTanConfirmDialogFragment.viewModel = viewModel
        }

        binding!!.toolbar.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.login_meina_account_title)
        UiHelpers.setClickListener(
            MofasToolbarBackAction(this, 1),
            binding!!.toolbar.findViewById<ImageView>(R.id.toolbar_back)
        )

        // Call number followed by a clickable link text, separated by a non-breaking space
        val number = callNumber
        val context = requireContext()
        val onClickListener = ConfirmDialogSmsTanNotArrivedAction(this, 0)
        val linkText = context.getString(R.string.confirm_sms_tan_wrong_check_phone)
        val builder = SpannableStringBuilder(number)
        builder.append("\u00a0")
        builder.append(linkText)
        // Example: callNumber "0800 123" has length 8, so the non-breaking space sits at index 8
        // and start is 9. A 20-character link text gives end 29, which is the builder's full
        // length. An empty number gives start 1.
        val start = builder.indexOf("\u00a0") + 1
        val end = linkText.length + start
        builder.setSpan(StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(LinkClickSpan(onClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod sends taps inside the text to clickable spans; without it the link is
        // drawn but does not react.
        binding!!.smsTanHints.movementMethod = LinkMovementMethod.getInstance()
        binding!!.smsTanHints.text = builder

        binding!!.loginEnterSmsTanInputField.setOnImeAction(EditorInfo.IME_ACTION_DONE) { submitTan() }

        UiHelpers.setClickListener(TanDoneAction(this, 1), binding!!.submit)

        // The input gets focus before the keyboard opens so typing goes straight into the field,
        // and any earlier error stays hidden.
        binding!!.loginEnterSmsTanInputField.requestFocus()
        binding!!.loginEnterSmsTanInputField.showKeyboard()
        binding!!.loginEnterSmsTanError.hideNotification()

        viewModel?.askForRating("LOGIN_SMSTAN_ENTER_TAN")
        viewModel?.navigateTo(
            GA4Screen("login with phone number", "service page")
        )
        viewModel?.generateGA4Event(
            GA4DefaultParameters(
                content_category = GA4ContentCategory.SERVICE,
                page_category = GA4PageCategory.PRIVATE,
                page_product_category = GA4PageProductCategory.SERVICE,
                page_product_subcategory = GA4PageProductSubcategory.SERVICE,
                page_type = GA4PageType.SERVICE_PAGE,
                product_subcategory = "login"
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives an empty string, so the hint shows only the space and the link
        // text.
        callNumber = arguments
                ?.getString("CallNumber")
                ?: ""

        // The == true comparison turns a null arguments bundle into false.
        isMfa = arguments?.getBoolean("isMFA") == true

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackAction(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Prevent screenshots when enabled in the remote config
        if (remoteConfig.isEnabled("prevent_screenshots")) {
            // The flag applies to the whole activity window, which is why onDestroyView may clear
            // it again.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return LoginSmsTanBinding.inflate(inflater, container, false)
                .also { binding = it }
                .root
    }

    override fun onDestroyView() {
        // Allow screenshots again unless they are blocked everywhere
        if (!remoteConfig.isEnabled("prevent_screenshots_everywhere")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        super.onDestroyView()
        // Dropped after the view is destroyed so the fragment keeps no views; a later binding!!
        // access throws.
        binding = null
    }

    // Lifecycle events are reported with 0 = start, 1 = stop, 2 = pause, 3 = resume
    override fun onPause() {
        // Each lifecycle hook reports its code before calling super.
        UiHelpers.onLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        UiHelpers.onLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        UiHelpers.onLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        UiHelpers.onLifecycleEvent(this, 1)
        super.onStop()
    }

    /**
     * Hides any old error and the keyboard, then sends the current field text and isMfa to
     * loginWithTan; nothing is sent while viewModel is null.
     */
    fun submitTan() {
        binding!!.loginEnterSmsTanError.hideNotification()
        hideKeyboard()
        viewModel?.run {
            loginWithTan(binding!!.loginEnterSmsTanInputField.text.toString(), isMfa)
        }
    }

}
