/*
 * Hosts the onboarding flow. onCreate inflates the layout, builds the view model from lazily
 * created providers and subscribes one observer per stream. Those observers call back into this
 * activity to swap step fragments, update progress, toggle visibility or leave for the main page.
 * Because they read binding and appController directly, binding must be assigned before any
 * observer or the insets listener runs. Each lifecycle callback and every touch is reported to
 * ActivityMonitor before the superclass handles it.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import analytics2.AnalyticsHelper
import app.subscription.SubscriberContext
import monitoring.ActivityMonitor
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.providers.common.AMIProvider
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import app.ui.binding.KirkOnboardingBinding
import androidx.transition.Slide
import kotlin.LazyThreadSafetyMode

class KirkOnboardingActivity : AppCompatActivity() {

    /**
     * Each provider is built on first read by its initializer object, which receives this
     * activity; the ones handed to the factory are first read in onCreate.
     */
    private val appSettings: AMIProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommonProviderFactory(this))

    private val mobileProvider: UserDataManagementProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MobileProviderFactory(this))

    private val accountProvider: ContractProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommonProviderLookup(this))

    val appController: AppController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ControllerProvider(this))

    private val tracker: AnalyticsHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AnalyticsProvider(this))

    private val subscriberContext: SubscriberContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KirkOnboardingSubscriberContextProvider(this))

    /**
     * Assigned in onCreate before any observer is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: KirkOnboardingBinding
    lateinit var viewModel: KirkOnboardingViewModel
    var secondaryViewModel: KirkOnboardingViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reported with code 0 before super.onCreate runs.
        ActivityMonitor.trackLifecycle(this, 0)
        super.onCreate(savedInstanceState)

        // Missing extras and a missing key both give false, so a plain launch goes straight to
        // step calculation.
        val needsKirkCheck = intent.extras?.getBoolean("NEEDS_KIRK_CHECK") ?: false

        binding = KirkOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set a WindowInsetListener on the root view of your layout
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!, KirkInsetsListener(this))

        // The provider keeps one view model across recreation, so the factory builds only the
        // first instance, yet setUp below still runs on each onCreate.
        viewModel = ViewModelProvider(
            this,
            KirkOnboardingViewModelFactory(
                appSettings,
                mobileProvider,
                accountProvider,
                subscriberContext,
                tracker
            )
        )[KirkOnboardingViewModel::class.java]
        viewModel.setUp(needsKirkCheck)


        // Every observer is tied to this activity's lifecycle, so updates reach it only while the
        // activity is at least started.
        viewModel.loading.observe(this, ActivityVisibilityObserver(this))
        viewModel.stepsReady.observe(this, OnboardingFlowObserver(this))
        // kirkCompleted and finished each get their own OnboardingCompletionObserver instance.
        viewModel.kirkCompleted.observe(this, OnboardingCompletionObserver(this))
        viewModel.identityAdminConfirmed.observe(this, OnboardingStepObserver(this))
        viewModel.finished.observe(this, OnboardingCompletionObserver(this))


        viewModel.stepCountState.observe(this, StepsObserver(this))
        viewModel.currentStepNumber.observe(this, StepProgressObserver(this))
        viewModel.currentStep.observe(this, StepFragmentObserver(this))
        viewModel.successEvent.observe(this, LoadingVisibilityObserver(this))
        viewModel.resetEvent.observe(this, ErrorScreenVisibilityObserver(this))
        viewModel.finishEvent.observe(this, OnboardingFinishObserver(this))
        viewModel.errorState.observe(this, ErrorStateObserver(this))
        viewModel.failedEvent.observe(this, ErrorToastObserver(this))
    }

    // We add a small animation:
    fun showFragmentWithSlide(fragment: Fragment) {
        // The new fragment enters from the end edge while the old one leaves toward the start, and
        // the back stack entry lets Back return to the previous step.
        fragment.enterTransition = Slide(Gravity.END)
        fragment.exitTransition = Slide(Gravity.START)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    // We add a small animation:
    fun showFragmentWithBottomSlide(fragment: Fragment) {
        // Both transitions slide along the bottom edge, and with no back stack entry Back does not
        // return to the replaced fragment.
        fragment.enterTransition = Slide(Gravity.BOTTOM)
        fragment.exitTransition = Slide(Gravity.BOTTOM)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    override fun onBackPressed() {
        // The view model hears about Back before the superclass pops a step or finishes the
        // activity.
        viewModel.goBack()
        super.onBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The monitor sees each touch first; the dispatch result is returned unchanged.
        ActivityMonitor.trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        ActivityMonitor.trackConfigurationChanged(this)
        super.onConfigurationChanged(newConfig)
    }

    // Lifecycle codes reported to the monitor: 0 create, 1 start, 3 pause, 4 stop, 5 restart
    override fun onDestroy() {
        // Destroy and resume use dedicated monitor calls instead of a lifecycle code.
        ActivityMonitor.trackDestroy(this)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityMonitor.trackLifecycle(this, 3)
        super.onPause()
    }

    override fun onRestart() {
        ActivityMonitor.trackLifecycle(this, 5)
        super.onRestart()
    }

    override fun onResume() {
        ActivityMonitor.trackResume(this)
        super.onResume()
    }

    override fun onStart() {
        ActivityMonitor.trackLifecycle(this, 1)
        super.onStart()
    }

    override fun onStop() {
        ActivityMonitor.trackLifecycle(this, 4)
        super.onStop()
    }

}
