/*
 * Shows the onboarding password step: two input fields, four rule check views and a submit button.
 * Once the activity exists, it gets the activity-scoped onboarding view model and builds a
 * fragment-scoped KirkPasswordViewModel through the factory. It then binds that view model's
 * LiveData to the views. Typing strips spaces and re-evaluates the rules live. Submitting
 * re-evaluates them with the other toCheckState argument and either sends the password or shows
 * errors. Screen capture blocking follows two remote-config flags, and each lifecycle callback is
 * reported to UiHooks.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.setImeAction
import app.ui.binding.FragmentKirkPasswordBinding
import org.koin.android.ext.android.inject
import app.subscription.SubscriberContext
import hooks.UiHooks

class KirkPasswordFragment : Fragment()
{
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class assumes
     * it is reached inside that window.
     */
    var binding: FragmentKirkPasswordBinding? = null

    /**
     * Stays null when the host activity is not an AppCompatActivity, in which case every
     * viewModel?.let block below does nothing.
     */
    var viewModel: KirkPasswordViewModel? = null

    var pendingPassword = false

    /**
     * Koin lazies: each dependency is resolved on the first access to value, here in onCreateView
     * and onActivityCreated.
     */
    val udmProviderLazy = inject<UserDataManagementProvider>()
    val featureFlagsLazy = inject<MeinA1RemoteConfig>()
    val subscriberContextLazy = inject<SubscriberContext>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        super.onCreateView(inflater, container, savedInstanceState)

        // FLAG_SECURE is set on the whole activity window, so it outlives this fragment's view
        // until onDestroyView clears it.
        if (featureFlagsLazy.value.getBoolean("prevent_screenshots")) {
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        binding = FragmentKirkPasswordBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        val parent = activity

        if (parent is AppCompatActivity) {
            // Scoped to the activity, so the same onboarding instance is shared across steps,
            // while the password view model below is scoped to this fragment.
            val onboardingViewModel = ViewModelProvider(parent)[KirkOnboardingViewModel::class.java]
            val passwordViewModelFactory = KirkPasswordViewModelFactory(
                onboardingViewModel,
                udmProviderLazy.value,
                subscriberContextLazy.value
            )
            val passwordViewModelProvider = ViewModelProvider(this, passwordViewModelFactory)
            viewModel = passwordViewModelProvider[KirkPasswordViewModel::class.java]

            // The header text is formatted with the current step index and the total step count,
            // for example 2 and 4.
            val rules = getString(R.string.kirk_password_rules_header, onboardingViewModel.currentStepIndex, onboardingViewModel.stepCount)
            binding!!.kirkPasswordRules.text = rules

            pendingPassword = onboardingViewModel.pending
        }

        viewModel?.let {
            // A null message, or one that resolves to null, leaves the field's current error
            // untouched rather than clearing it.
            it.passwordErrorMessage.observe(viewLifecycleOwner) { messageOrRes ->
                messageOrRes?.resolve(requireContext())?.let { message ->
                    binding!!.passwordInputLayout.error = message
                }
            }
            it.passwordRepeatErrorMessage.observe(viewLifecycleOwner) { messageOrRes ->
                messageOrRes?.resolve(requireContext())?.let { message ->
                    binding!!.passwordRepeatInputLayout.error = message
                }
            }
            // The four rule LiveData values are written by updateRuleStates, updateMatchState and
            // submitPassword; these observers only copy them to the check views.
            it.lengthRule.observe(viewLifecycleOwner) { state -> binding!!.passwordCheckView1.state = state }
            it.digitRule.observe(viewLifecycleOwner) { state -> binding!!.passwordCheckView2.state = state }
            it.uppercaseRule.observe(viewLifecycleOwner) { state -> binding!!.passwordCheckView3.state = state }
            it.matchRule.observe(viewLifecycleOwner) { state -> binding!!.passwordRepeatCheckMarkView.state = state }
            // The password is set: the onboarding goes on to its next step.
            it.navigationEvent.observe(viewLifecycleOwner) { _ ->
                it.processViewModel.nextStep()
            }
        }

        binding!!.passwordInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No op
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // No op
            }

            override fun afterTextChanged(s: Editable) {
                // Strip typed spaces, one per call; the nested call after each removal handles the rest.
                val spaceIndex = s.indexOf(' ')
                if (spaceIndex >= 0) {
                    s.replace(spaceIndex, spaceIndex + 1, "")
                    return
                }
                // Reached only for space-free text: typing "ab c" removes the space in the outer
                // call, the nested call sees "abc" and updates the rules, then the outer call
                // returns.
                updateRuleStates()
            }
        })
        // Sets the initial check states before any input arrives.
        updateRuleStates()

        binding!!.kirkPasswordRepeatInputField.setImeAction(EditorInfo.IME_ACTION_SEND) {
            // The keyboard's send action on the repeat field submits just like the button.
            submitPassword()
        }

        binding!!.kirkPasswordRepeatInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No op
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // No op
            }

            override fun afterTextChanged(s: Editable) {
                // Strip typed spaces, one per call; the nested call after each removal handles the rest.
                val spaceIndex = s.indexOf(' ')
                if (spaceIndex >= 0) {
                    s.replace(spaceIndex, spaceIndex + 1, "")
                    return
                }
                // Only the match rule depends on the repeat field, so the other three rules are
                // left as they are.
                updateMatchState()
            }
        })
        updateMatchState()

        UiHooks.setOnClickListener(binding!!.passwordButton) {
            submitPassword()
        }
    }

    override fun onDestroyView()
    {
        // Clears the secure flag unless the broader flag asks to keep it on every screen; this
        // runs before the binding is released.
        if (!featureFlagsLazy.value.getBoolean("prevent_screenshots_everywhere")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * Each lifecycle callback passes this fragment and a distinct code to UiHooks before calling
     * super.
     */
    override fun onPause()
    {
        UiHooks.onLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume()
    {
        UiHooks.onLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart()
    {
        UiHooks.onLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop()
    {
        UiHooks.onLifecycleEvent(this, 1)
        super.onStop()
    }

    /**
     * Live check while typing: the length must be 8 to 16 inclusive (7 fails, 16 passes, 17
     * fails), and the digit and uppercase regexes must each match somewhere.
     */
    fun updateRuleStates() {
        viewModel?.let {
            val password = binding!!.passwordInputField.text.toString()
            val passwordRepeat = binding!!.kirkPasswordRepeatInputField.text.toString()
            val length = password.length

            it.lengthRule.value = KirkPasswordViewModel.toCheckState((length in 8..16), false)
            it.digitRule.value = KirkPasswordViewModel.toCheckState(it.digitRegex.containsMatchIn(password), false)
            it.uppercaseRule.value = KirkPasswordViewModel.toCheckState(it.uppercaseRegex.containsMatchIn(password), false)
            // Two empty or whitespace-only fields never count as matching, even though they are
            // equal.
            it.matchRule.value = KirkPasswordViewModel.toCheckState(!password.isBlank() && password == passwordRepeat, false)
        }
    }

    fun updateMatchState() {
        viewModel?.let {
            val password = binding!!.passwordInputField.text.toString()
            val passwordRepeat = binding!!.kirkPasswordRepeatInputField.text.toString()

            it.matchRule.value = KirkPasswordViewModel.toCheckState(!password.isBlank() && password == passwordRepeat, false)
        }
    }

    /**
     * Runs the same four checks as updateRuleStates, but with true as the second toCheckState
     * argument, and the results decide between sending and showing errors.
     */
    fun submitPassword() {
        hideKeyboardForFragment()

        viewModel?.let {
            val password = binding!!.passwordInputField.text.toString()
            val passwordRepeat = binding!!.kirkPasswordRepeatInputField.text.toString()

            // Tells the onboarding the current step was clicked before validation, so this happens
            // for both valid and invalid submissions.
            it.processViewModel.clickCurrentStep()

            val lengthRule = KirkPasswordViewModel.toCheckState(((password.length) in 8..16), true)
            val digitRule = KirkPasswordViewModel.toCheckState(it.digitRegex.containsMatchIn(password), true)
            val uppercaseRule = KirkPasswordViewModel.toCheckState(it.uppercaseRegex.containsMatchIn(password), true)
            val matchRule = KirkPasswordViewModel.toCheckState(!password.isBlank() && password == passwordRepeat, true)

            it.lengthRule.value = lengthRule
            it.digitRule.value = digitRule
            it.uppercaseRule.value = uppercaseRule
            it.matchRule.value = matchRule
            if (lengthRule.isChecked() && digitRule.isChecked() && uppercaseRule.isChecked() && matchRule.isChecked()) {
                // The password is stored on the view model before sendIdentityAdminPassword is
                // called, which takes no argument.
                it.pendingPassword = password
                it.sendIdentityAdminPassword()
            } else {
                // A failing length, digit or uppercase rule flags the first field, and a mismatch
                // flags the repeat field; one submission can set both.
                if (!lengthRule.isChecked() || !digitRule.isChecked() || !uppercaseRule.isChecked()) {
                    it.passwordErrorMessage.value = ErrorMessageOrRes(R.string.udm_password_invalid_chars)
                }
                if (!matchRule.isChecked()) {
                    it.passwordRepeatErrorMessage.value = ErrorMessageOrRes(R.string.udm_password_invalid_chars)
                }
                // Tracked once per failed submission, whichever rules failed.
                it.processViewModel.trackErrorResult(R.string.udm_password_invalid_chars)
            }
        }
    }
}
