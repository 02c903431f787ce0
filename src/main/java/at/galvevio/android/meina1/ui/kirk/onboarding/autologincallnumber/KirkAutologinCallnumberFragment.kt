/*
 * Drives one step of the Kirk onboarding flow, with an autologin switch, a list of saved numbers
 * and a confirm button. onCreateView inflates the layout and builds the binding by hand.
 * onActivityCreated then gets the flow and view model, wires the list, switch and buttons, and
 * subscribes a separate handler object to each view-model event. Those handlers receive this
 * fragment and work on its public fields, so the binding, the adapter and both dialog and view
 * pairs are state shared between the fragment and its handlers. The binding exists only between
 * onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import databinding.PartialPaymentClickAction
import app.beacon.ViewFinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.F_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberContext
import at.galvevio.android.meina1.providers.common.CommonClickAction
import at.galvevio.android.meina1.providers.common.CommonProvider4
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingFlow
import at.galvevio.android.meina1.ui.widget.AvailableOptionsAdapter
import at.galvevio.android.meina1.ui.widget.LoginReversedOverlayFragment
import at.galvevio.android.meina1.ui.widget.SavedNumber
import at.galvevio.android.meina1.ui.widget.SmartPhoneInsuranceDetailClickAction
import com.google.android.material.switchmaterial.SwitchMaterial
import i.i_2
import i.j
import i.m_2
import callbacks.LoginReversedCallbacks
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class KirkAutologinCallnumberFragment : Fragment() {

    /**
     * Koin resolves these lazily on first access, with synchronized initialization, and they are
     * passed to the view-model factory.
     */
    private val settings: CommonProvider4 by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val mobileProvider: UserDataManagementProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val subscriber: SubscriberContext by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! elsewhere assumes the view
     * currently exists.
     */
    var binding: PartialPaymentClickAction? = null

    /**
     * Assigned only when the host activity is an m_2; otherwise it stays null and no observers are
     * registered.
     */
    var viewModel: ExpandCollapseListener2? = null
    /**
     * Starts empty at index 0; SavedNumbersHandler later swaps in the real list and reselects.
     */
    var adapter: AvailableOptionsAdapter? = null

    /**
     * Kept as fields so handlers can reach them: CallnumberDialogHandler dismisses
     * autologinDialog, and SavedNumbersHandler dismisses callnumberDialog.
     */
    var autologinDialog: j? = null
    var autologinDialogView: LoginReversedOverlayFragment? = null

    var callnumberDialog: j? = null
    var callnumberView: SmartPhoneInsuranceDetailClickAction? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val options = emptyList<SavedNumber>()
        // An empty list is installed first, so the RecyclerView has an adapter before any saved
        // numbers arrive.
        adapter = AvailableOptionsAdapter().apply {
            values = options
            selectedIndex = 0
        }
        binding!!.optionsList.adapter = adapter

        val hostActivity = activity
        if (hostActivity is m_2) {
            // Looks up the KirkOnboardingFlow for the host; the as-cast throws if the result is
            // not of that type.
            val flow = android.support.v4.media.session.a_2.a(hostActivity, KirkOnboardingFlow::class.java) as KirkOnboardingFlow
            val refreshTitle = getString(
                when (viewModel?.isAutologinEnabled == true) {
                    true -> 2131887077
                    else -> 2131886523
                }
            )

            // ViewModelProvider keeps one instance per fragment owner, so after recreation the
            // existing view model is returned and the factory arguments, refreshTitle included,
            // are not used again.
            viewModel = ViewModelProvider(
                this,
                KirkAutologinViewModelFactory(flow, mobileProvider, settings, subscriber, refreshTitle, getString(2131886555))
            ).get(ExpandCollapseListener2::class.java)
            // The step text is filled from the flow; for example, step 2 of 5 passes 2 and 5 into
            // the format string.
            binding!!.callnumberText.text = getString(2131887115, flow.currentStep, flow.totalSteps)
        }

        binding!!.autologinSwitch.setOnCheckedChangeListener(BnPmiFixedToMobileListener(this))

        binding!!.optionsList.layoutManager = LinearLayoutManager(context)
        val divider = F_2(context)
        // The !! throws right here if the drawable lookup returns null.
        divider.a = L.j.a(resources, 2131230954, null)!!
        binding!!.optionsList.addItemDecoration(divider)

        ViewFinder.setOnClickListener(CommonClickAction(this, 1), binding!!.titleView)
        ViewFinder.setOnClickListener(ConfirmClickListener(this), binding!!.confirmButton)

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and a new set is added for the next view.
        viewModel?.run {
            autologinEvent.observe(viewLifecycleOwner, HuntingGroupSwitchListener(this@KirkAutologinCallnumberFragment))
            huntingGroupEvent.observe(viewLifecycleOwner, HuntingGroupCallback(this@KirkAutologinCallnumberFragment))
            analyticsEvent.observe(viewLifecycleOwner, GA4EventLogger(this@KirkAutologinCallnumberFragment))

            autologinDialogEvent.observe(viewLifecycleOwner, AutologinEventObserver(this@KirkAutologinCallnumberFragment))
            callnumberDialogEvent.observe(viewLifecycleOwner, DialogEventObserver(this@KirkAutologinCallnumberFragment))
            savedNumbersEvent.observe(viewLifecycleOwner, SavedNumbersObserver(this@KirkAutologinCallnumberFragment))
            optionsEvent.observe(viewLifecycleOwner, ExpandableOptionsAdapter(this@KirkAutologinCallnumberFragment))
            callnumberEvent.observe(viewLifecycleOwner, CallnumberEventObserver(this@KirkAutologinCallnumberFragment))
            expandEvent.observe(viewLifecycleOwner, ExpandCollapseListener(this@KirkAutologinCallnumberFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned root itself.
        val rootView = inflater.inflate(2131558518, container, false)
        // Required views are looked up in turn; the first one missing is reported.
        var missingId = 2131362509
        val titleView = ViewFinder.findChildViewById(rootView, 2131362509) as TextView?
        if (titleView != null) {
            missingId = 2131362510
            if ((ViewFinder.findChildViewById(rootView, 2131362510) as TextView?) != null) {
                missingId = 2131362511
                val group = ViewFinder.findChildViewById(rootView, 2131362511) as Group?
                if (group != null) {
                    missingId = 2131362512
                    val confirmButton = ViewFinder.findChildViewById(rootView, 2131362512) as Button?
                    if (confirmButton != null) {
                        missingId = 2131362513
                        val optionsList = ViewFinder.findChildViewById(rootView, 2131362513) as RecyclerView?
                        if (optionsList != null) {
                            missingId = 2131362514
                            // Some views are only checked for presence and are not kept in the
                            // binding.
                            if (ViewFinder.findChildViewById(rootView, 2131362514) != null) {
                                missingId = 2131362515
                                val autologinSwitch = ViewFinder.findChildViewById(rootView, 2131362515) as SwitchMaterial?
                                if (autologinSwitch != null) {
                                    missingId = 2131362516
                                    if ((ViewFinder.findChildViewById(rootView, 2131362516) as TextView?) != null) {
                                        missingId = 2131362517
                                        if (ViewFinder.findChildViewById(rootView, 2131362517) != null) {
                                            missingId = 2131362518
                                            if ((ViewFinder.findChildViewById(rootView, 2131362518) as TextView?) != null) {
                                                missingId = 2131362548
                                                if ((ViewFinder.findChildViewById(rootView, 2131362548) as Guideline?) != null) {
                                                    missingId = 2131362549
                                                    if ((ViewFinder.findChildViewById(rootView, 2131362549) as Guideline?) != null) {
                                                        missingId = 2131362597
                                                        val callnumberText = ViewFinder.findChildViewById(rootView, 2131362597) as TextView?
                                                        if (callnumberText != null) {
                                                            // The root is cast to ScrollView, so a layout with
                                                            // another root type fails here with
                                                            // ClassCastException.
                                                            binding = PartialPaymentClickAction(
                                                                rootView as ScrollView,
                                                                titleView, group, confirmButton, optionsList, autologinSwitch, callnumberText
                                                            )
                                                            return binding!!.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID tried; for example, if the confirm button is absent it is
        // 2131362512, and its resource name goes into the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, and any binding!! after this point
        // throws.
        binding = null
    }

    /**
     * Each lifecycle callback notifies ViewFinder before calling super, using 0 for start, 1 for
     * stop, 2 for pause and 3 for resume.
     */
    override fun onPause() {
        ViewFinder.dispatchLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewFinder.dispatchLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewFinder.dispatchLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewFinder.dispatchLifecycleEvent(this, 1)
        super.onStop()
    }

    /**
     * Builds and shows a new autologin dialog and overwrites the previous view and dialog fields;
     * ShowAutologinDialogHandler calls this.
     */
    fun showAutologinDialog() {
        autologinDialogView = LoginReversedOverlayFragment(requireContext())

        // For example, isAutologinEnabled true picks 2131887077, while false or a null viewModel
        // picks 2131886523.
        val refreshTitle = when (viewModel?.isAutologinEnabled == true) {
            true -> 2131887077
            else -> 2131886523
        }

        autologinDialog = i_2(requireContext()).apply {
            e(2131887079)
            a_5.q = autologinDialogView
            c(2131886551, null)
            d(refreshTitle, null)
        }.a()

        // Callbacks and the show listener are attached before show(), so they are in place when
        // the dialog appears.
        autologinDialogView?.setCallbacks(LoginReversedCallbacks(this))
        autologinDialog?.setOnShowListener(ErrorDialogListener(this))
        autologinDialog?.show()
    }
}
