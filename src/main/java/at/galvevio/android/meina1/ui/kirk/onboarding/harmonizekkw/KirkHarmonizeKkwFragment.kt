package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.ui.widget.CheckMarkView
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.setImeAction
import app.ui.binding.KirkHarmonizeKkwBinding
import instrumentation.trackFragmentLifecycle
import org.koin.android.ext.android.inject
import instrumentation.bindClick

/**
 * Screen step where the user enters the KKW; binding is non-null only between onCreateView and
 * onDestroyView.
 */
class KirkHarmonizeKkwFragment : Fragment() {
    var viewModel: KirkHarmonizeKkwViewModel? = null
    var binding :KirkHarmonizeKkwBinding? = null
    private val featureFlags: MeinA1RemoteConfig by inject()
    private val contractProvider: ContractProvider by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The onboarding view model is scoped to the activity, so all steps share it. Without an
        // AppCompatActivity, viewModel stays null and no observers are registered.
        activity?.let { activity ->
            if(activity is AppCompatActivity){
                val kirkOnboardingViewModel = ViewModelProvider(activity)[KirkOnboardingViewModel::class.java]
                val factory = KirkHarmonizeKkwViewModelFactory(kirkOnboardingViewModel,contractProvider)
                viewModel = ViewModelProvider(this, factory)[KirkHarmonizeKkwViewModel::class.java]
                binding!!.kirkHarmonizeKkwDescription.text = getString(
                    R.string.title_steps,
                    kirkOnboardingViewModel.currentStepIndex,
                    kirkOnboardingViewModel.stepCount
                )
            }
        }
        // binding was set in onCreateView, which runs before this method.
        binding!!.kirkHarmonizeKkwInputField.setImeAction(
            EditorInfo.IME_ACTION_SEND,
            HarmonizeContinueAction(this)
        )
        binding!!.kirkHarmonizeKkwInputField.addTextChangedListener(KkwTextWatcher(this))

        binding!!.kirkHarmonizeKkwSubmitButton bindClick HarmonizeClickListener(this)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed.
        viewModel?.apply {
            errorMessage.observe(viewLifecycleOwner,KkwErrorObserver(this@KirkHarmonizeKkwFragment))
            checkMarkState.observe(viewLifecycleOwner,KkwCheckStateObserver(this@KirkHarmonizeKkwFragment))
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * [.onCreate] and [.onActivityCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [.onDestroyView] when the view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        if (featureFlags.getBoolean("prevent_screenshots")) {
            // FLAG_SECURE applies to the whole activity window, not only this view, so
            // onDestroyView has to undo it.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        return KirkHarmonizeKkwBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after [.onStop] and before [.onDestroy].  It is called
     * *regardless* of whether [.onCreateView] returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    override fun onDestroyView() {
        // With prevent_screenshots_everywhere, the flag stays set for the rest of the activity.
        if (!featureFlags.getBoolean("prevent_screenshots_everywhere")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroyView()
        // Code that uses binding!! must only run while the view exists.
        binding = null
    }

    override fun onPause() {
        trackFragmentLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        trackFragmentLifecycle(this, 3)
        super.onResume()
    }

    override fun onStart() {
        trackFragmentLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        trackFragmentLifecycle(this, 1)
        super.onStop()
    }

    /**
     * Validates the entered KKW and sends it if it is valid, otherwise shows an error.
     */
    fun submitKkw(){
        hideKeyboardForFragment()
        viewModel?.apply {
            // Reads the field directly instead of the watcher's last state, so the rule is checked
            // again at submit.
            val tmpKkk =  binding!!.kirkHarmonizeKkwInputField.text.toString()
            processViewModel.clickCurrentStep()
            // kkw is only overwritten with a valid value. On failure it keeps its previous value
            // and the mark shows ERROR.
            checkMarkState.value = if (tmpKkk.length==4 && tmpKkk!="0000") {
                kkw = tmpKkk
                CheckMarkView.Companion.State.CHECKED
            } else {
                CheckMarkView.Companion.State.ERROR
            }
            // checkMarkState was set synchronously above, so this reads the value just chosen.
            if(checkMarkState.value?.isChecked()==true){
                sendHarmonizedKkw()
            }
            else {
                errorMessage.value = ErrorMessageOrRes(R.string.incorrect_kkw)
                processViewModel.trackErrorResult(R.string.incorrect_kkw)
            }

        }
    }
}
