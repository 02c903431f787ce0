/*
 * Runs the onboarding screen where the user picks a subscriber number for autologin and requests a
 * TAN by SMS. onCreateView inflates the view. onActivityCreated then sets up the list, gets a
 * step-tracking view model shared through the activity, builds the screen's view model from it
 * with a factory, and attaches listeners and LiveData observers. The helper listener and observer
 * classes receive the fragment itself and work through its public fields, so binding must still be
 * set when they run; it is cleared in onDestroyView. showCallNumberDialog opens a separate
 * number-entry dialog on demand.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.ui.widget.CallNumberWidget
import at.galvevio.android.meina1.ui.widget.PhoneNumberInputView
import at.galvevio.android.meina1.ui.widget.TitleListAdapter
import callbacks.ViewClickBinder
import callbacks.notifyFragmentLifecycle
import app.ui.binding.AutologinCallNumberBinding
import org.koin.android.ext.android.inject
import app.subscription.SubscriberContext

class AutologinCallNumberFragment : Fragment() {
    /**
     * Exposed as a plain field so the helper classes can read it directly. It is non-null only
     * between onCreateView and onDestroyView, and every binding!! access throws outside that span.
     */
    @JvmField var binding: AutologinCallNumberBinding? = null
    @JvmField var adapter: TitleListAdapter? = null
    @JvmField var viewModel: KirkAutologinCallnumberViewModel? = null
    @JvmField var autologinDialog: PhoneNumberInputView? = null
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var callNumberWidget: CallNumberWidget? = null
    /**
     * Koin resolves these lazily on first access, which here happens when onActivityCreated builds
     * the view model factory.
     */
    val commonSettings: SettingsProvider by inject()
    val mobileSettings: UserDataManagementProvider by inject()
    val subscriberContext: SubscriberContext by inject()

    @JvmField var confirmDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AutologinCallNumberBinding.inflate(
            inflater,
            container,
            false
        )

        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list starts empty with index 0 selected until other code replaces its items.
        adapter = TitleListAdapter().apply {
            items = listOf()
            selectedIndex = 0
        }
        binding!!.numberList.adapter = adapter

        (activity as? AppCompatActivity)?.apply {
            // Built on the activity's ViewModelStore, so all fragments of the same activity get
            // one instance and its step counters carry across onboarding screens.
            val processViewModel =
                ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                ).get(
                    KirkOnboardingViewModel::class.java
                )
            // On the first pass viewModel is not yet assigned, so the elvis fallback picks the SMS
            // request title. Only a run after viewModel is set lets hasPendingRequest choose
            // between the two titles.
            val dialogTitle = viewModel?.let {
                if (it.hasPendingRequest) R.string.autologin_onboard_ch_request_dialog_title else R.string.autologin_onboard_sms_request_dialog_title
            } ?: R.string.autologin_onboard_sms_request_dialog_title
            val factory = AutologinViewModelFactory(
                processViewModel = processViewModel,
                udmProvider = mobileSettings,
                settingsProvider = commonSettings,
                subscriberContext = subscriberContext,
                trackingLabelSmsNumber = getString(dialogTitle),
                trackingLabelSmsTan = getString(R.string.autologin_dialog_btn_neutral)
            )

            // Scoped to this fragment, so the factory is used only when no instance exists yet;
            // later calls return the stored view model and ignore the new factory.
            viewModel =
                ViewModelProvider(
                    this@AutologinCallNumberFragment,
                    factory
                ).get(
                    KirkAutologinCallnumberViewModel::class.java
                )

            // Passes the current index and the total as the format string's two arguments, e.g. 2
            // and 4.
            binding!!.descriptionText.text = getString(
                R.string.autologin_description_step,
                processViewModel.currentStepIndex,
                processViewModel.stepCount
            )
        }

        binding!!.autologinSwitch.setOnCheckedChangeListener(AutologinErrorDialogListener(this))

        binding!!.numberList.apply {
            layoutManager = LinearLayoutManager(this@AutologinCallNumberFragment.context, RecyclerView.VERTICAL, false)

            // getDrawable!! throws if the spacer drawable cannot be loaded.
            addItemDecoration(DividerItemDecoration(this@AutologinCallNumberFragment.context, RecyclerView.VERTICAL).apply { setDrawable(ResourcesCompat.getDrawable(requireContext().resources, R.drawable.autologin_spacer, null)!!) })
        }

        ViewClickBinder(binding!!.smsNumberLabel, SmsNumberClickListener(this))
        ViewClickBinder(binding!!.sendTanButton, RequestTanClickListener(this))

        // Observers are bound to viewLifecycleOwner, so they are removed at onDestroyView and do
        // not pile up when the view is recreated.
        viewModel?.also { viewModel ->
            viewModel.subscriberNumbers.observe(
                viewLifecycleOwner,
                KirkAutologinCallnumberListObserver(this)
            )
            viewModel.selectedNumber.observe(
                viewLifecycleOwner,
                SelectedNumberObserver(this)
            )
            viewModel.tanRequest.observe(
                viewLifecycleOwner,
                FetchResultObserver(this)
            )
            viewModel.tanSent.observe(
                viewLifecycleOwner,
                SendTanResultObserver(this)
            )
            viewModel.numberChecked.observe(
                viewLifecycleOwner,
                RequestTanResultObserver(this)
            )
            viewModel.smsNumberError.observe(
                viewLifecycleOwner,
                SmsNumberErrorObserver(this)
            )
            viewModel.smsTanError.observe(
                viewLifecycleOwner,
                SmsTanErrorObserver(this)
            )
            viewModel.tanLoading.observe(
                viewLifecycleOwner,
                ProgressVisibilityObserver(this)
            )
            viewModel.tanDisplayed.observe(
                viewLifecycleOwner,
                ContentVisibilityObserver(this)
            )
        }
    }

    /**
     * Clears the binding once the view is gone; any helper that reads binding!! after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Builds a fresh input view and dialog on each call and overwrites the previous references.
     * The positive button label uses the same title rule as in onActivityCreated.
     */
    fun showCallNumberDialog() {
        autologinDialog = PhoneNumberInputView(requireContext())

        val dialogTitle = viewModel?.let {
            if (it.hasPendingRequest) R.string.autologin_onboard_ch_request_dialog_title else R.string.autologin_onboard_sms_request_dialog_title
        } ?: R.string.autologin_onboard_sms_request_dialog_title

        alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.autologin_onboard_mobile_number)
            .setView(autologinDialog)
            .setNegativeButton(R.string.autologin_dialog_btn_cancel, null)
            .setPositiveButton(
                dialogTitle, null
            )
            .create()
        // Callbacks and the show listener are set before show() so they are in place when the
        // dialog first appears.
        autologinDialog?.callbacks = AutologinCallNumberCallbacks(this)
        alertDialog?.setOnShowListener(FirstDialogShowListener(this))
        alertDialog?.show()
    }

    override fun onResume() {
        // Each lifecycle hook reports its own code to notifyFragmentLifecycle before delegating to
        // super.
        notifyFragmentLifecycle(this, 3)
        super.onResume()
    }

    override fun onPause() {
        notifyFragmentLifecycle(this, 2)
        super.onPause()
    }

    override fun onStart() {
        notifyFragmentLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        notifyFragmentLifecycle(this, 1)
        super.onStop()
    }
}
