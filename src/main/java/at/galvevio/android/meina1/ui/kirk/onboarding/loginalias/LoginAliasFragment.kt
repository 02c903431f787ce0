/*
 * Hosts the login-alias onboarding step. It builds its view model from the activity-scoped
 * onboarding model and the lazily fetched provider. It then fills the title and description and
 * wires the input, IME action and button listeners. submitLoginAlias checks the typed text against
 * the Android email pattern: valid text is stored on the view model and sent, and invalid text
 * posts an error to the LiveData the error observer shows. The binding exists only between
 * onCreateView and onDestroyView, and code here dereferences it with !!.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias

import at.galvevio.android.meina1.R
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.ui.binding.LoginAliasBinding

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.setImeAction

import callbacks.ViewClickBinder

class LoginAliasFragment : Fragment() {

    /**
     * Null outside the view lifecycle; every use is !!, so callers must run only while the view
     * exists.
     */
    var binding: LoginAliasBinding? = null

    var viewModel: KirkLoginAliasViewModel? = null

    /**
     * Created once on first access under synchronized initialization; first read when the factory
     * is built in onActivityCreated.
     */
    private val udmProviderLazy: Lazy<UserDataManagementProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, MobileProviderLazy(this))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AppCompatActivity)?.apply {
            // Uses the activity's store, so this onboarding model is the single instance the
            // activity keeps rather than one per fragment.
            val vmProvider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            val processViewModel = vmProvider[KirkOnboardingViewModel::class.java]
            // The step's own model lives in the fragment's store and receives the shared model and
            // provider through the factory.
            viewModel = ViewModelProvider(
                this@LoginAliasFragment.viewModelStore,
                LoginAliasViewModelFactory(processViewModel, udmProviderLazy.value),
                this@LoginAliasFragment.defaultViewModelCreationExtras
            )[KirkLoginAliasViewModel::class.java]
            // Formats the title with the current step index and the step count, e.g. 2 and 5.
            binding!!.titleText.text = this@LoginAliasFragment.getString(R.string.kirk_login_alias_title, processViewModel.currentStepIndex, processViewModel.stepCount)
        }
        // Bound to viewLifecycleOwner so the observer stops before onDestroyView nulls the
        // binding.
        viewModel?.errors?.observe(viewLifecycleOwner, LoginAliasErrorObserver(this))
        // Falls back to an empty string when the onboarding model holds null; the result is null
        // when viewModel was never set because the activity is not an AppCompatActivity.
        val loginAlias = viewModel?.let { it.processViewModel.loginAlias ?: "" }
        binding!!.apply {
            description.text = getString(R.string.kirk_login_alias_description, loginAlias)
            kirkLoginAliasInputField.setImeAction(EditorInfo.IME_ACTION_SEND, LoginAliasContinueAction(this@LoginAliasFragment))
            kirkLoginAliasInputField.addTextChangedListener(LoginAliasTextWatcher(this@LoginAliasFragment))
            ViewClickBinder.bindClickListener(backButton, LoginAliasBackClickListener(this@LoginAliasFragment))
            ViewClickBinder.bindClickListener(saveButton, LoginAliasSaveClickListener(this@LoginAliasFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.login_alias, container, false)
        binding = LoginAliasBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        ViewClickBinder.onFragmentLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.onFragmentLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.onFragmentLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.onFragmentLifecycleEvent(this, 1)
        super.onStop()
    }

    fun submitLoginAlias() {
        hideKeyboardForFragment()
        viewModel?.apply {
            val loginAlias = binding!!.kirkLoginAliasInputField.text.toString()
            // Called before validation, so valid and invalid submits both count as a click on the
            // step.
            processViewModel.clickCurrentStep()
            if (Patterns.EMAIL_ADDRESS.matcher(loginAlias).matches()) {
                this.loginAlias = loginAlias
                sendLoginAlias()
            } else {
                errors.value = ErrorMessageOrRes(R.string.kirk_login_alias_invalid_email)
                processViewModel.trackErrorResult(R.string.kirk_login_alias_invalid_email)
            }
        }
    }
}
