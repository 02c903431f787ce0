/*
 * Runs a multi-step onboarding flow. checkKirk asks the AMI provider two status questions, and
 * only when both allow it does calculateKirkSteps build the ordered step list from subscriber
 * details, contract data and the subscriber context. The screen then walks that list with nextStep
 * and goBack. These move currentStepIndex and publish currentStep, currentStepNumber and finished
 * through LiveData. currentStepIndex stays one ahead of the shown step's list position, so every
 * helper that defaults to getCurrentTrackingKey needs nextStep to have run at least once.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.AMIProvider
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.RunOnce
import logging.ErrorLogger

class KirkOnboardingViewModel(
    private val amiProvider: AMIProvider,
    private val udmProvider: UserDataManagementProvider,
    private val contractProvider: ContractProvider,
    private val subscriberContext: SubscriberContext,
    val analytics: AnalyticsHelper
) : ViewModel() {
    /**
     * addListener keeps each handler in this list at most once.
     */
    internal val listeners = mutableListOf<LastActionCallback>()
    /**
     * Filled by calculateKirkSteps in a fixed order, then read by position through
     * currentStepIndex.
     */
    private val steps = mutableListOf<KirkStep>()
    /**
     * Set only by checkEmailAlias; that method never sets this flag and needsEmailConfirmation in
     * the same pass.
     */
    private var needsLoginAlias = false
    private var needsEmailConfirmation = false

    /**
     * Stays false if the contract query throws a MiddlewareException.
     */
    private var kkwHarmonization = false

    /**
     * Holds 3 until calculateKirkSteps replaces it with steps.size, which ranges from 2 to 5. For
     * example, a missing alias, no KKW and an active subscriber give PASSWORD, LOGIN_ALIAS,
     * AUTOLOGIN_CALLNUMBER and FIXED_AUTOLOGIN_SETTINGS, so the size is 4.
     */
    var stepCount = 3
        private set
    var currentStepIndex = 0
        private set
    val currentStepNumber = MutableLiveData<Int>()

    /**
     * When the server has no alias, this falls back to the subscriber context's username.
     */
    var loginAlias: String? = null
    private var fixedAutologinSettings = false

    internal var lastAction: KirkLastAction = KirkLastAction.NONE
    var pending = false

    val loading = MutableLiveData<Boolean>()
    val stepCountState = MutableLiveData<Int>()
    val currentStep = MutableLiveData<KirkStep>()
    val successEvent = MutableLiveData<Boolean>()
    val resetEvent = MutableLiveData<Boolean>()
    val failedEvent = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<ErrorMessageOrRes>()
    val finishEvent = MutableLiveData<Boolean>()

    val stepsReady = MutableLiveData<RunOnce<Boolean>>()
    val identityAdminConfirmed = MutableLiveData<RunOnce<Boolean>>()
    val kirkCompleted = MutableLiveData<RunOnce<Boolean>>()
    val finished = MutableLiveData<RunOnce<Boolean>>()

    /**
     * Reads the step at currentStepIndex - 1, so it is out of range while the index is still 0.
     */
    fun getCurrentTrackingKey(): String = steps[currentStepIndex - 1].trackingKey
    fun hideLoading() { loading.value = false }
    fun nextStep() {
        // Post-increment: index is the old value. With 3 steps, calls one to three show steps 0 to
        // 2, and the fourth call sees index 3 == size.
        val index = currentStepIndex++
        currentStepNumber.value = currentStepIndex
        // Moving past the last step ends the onboarding
        if (index == steps.size)
            finished.value = RunOnce(true)
        else {
            currentStep.value = steps[index]
            // Runs after currentStep is set, so its default key at currentStepIndex - 1 resolves
            // to the step just shown.
            displayCurrentStep()
        }
    }

    /**
     * Steps back one step number as the activity pops the shown step off its back stack.
     */
    fun goBack() {
        // Clamps at zero; currentStep itself is not re-published here.
        if (currentStepIndex > 0) currentStepIndex--
        currentStepNumber.value = currentStepIndex
    }

    fun addListener(handler: LastActionCallback) { if (!listeners.contains(handler)) listeners.add(handler) }
    fun setLastAction(lastAction: KirkLastAction) { this.lastAction = lastAction }
    fun showError(error: ErrorMessageOrRes) { errorState.value = error }
    fun showLoading() { loading.value = true }



    suspend fun calculateKirkSteps() {
        // Both checks catch their own MiddlewareException, so the calculation goes on with the
        // flags left false.
        showLoading()
        checkEmailAlias()
        checkKkw()
        fixedAutologinSettings = subscriberContext.hasActiveSubscriber()

        steps.add(KirkStep.PASSWORD)
        // Only the first true branch adds a step, so at most one of these two steps is ever
        // present.
        when {
            needsLoginAlias -> steps.add(KirkStep.LOGIN_ALIAS)

            needsEmailConfirmation -> steps.add(KirkStep.EMAIL_CONFIRMATION)
        }

        if (kkwHarmonization)
            steps.add(KirkStep.KKW_HARMONIZATION)

        steps.add(KirkStep.AUTOLOGIN_CALLNUMBER)

        if (fixedAutologinSettings)
            steps.add(KirkStep.FIXED_AUTOLOGIN_SETTINGS)

        // stepCount is updated before stepsReady fires, so observers reading it then get the final
        // size.
        stepCount = steps.size
        stepsReady.value = RunOnce(true)
        stepCountState.value = stepCount
        hideLoading()
    }

    // Steps are only calculated for identity admins whose onboarding is not completed yet
    suspend fun checkKirk() {
        showLoading()
        try {
            var result = withContext(Dispatchers.IO) { amiProvider.queryStatus("IdentityAdmin") }

            // Any status other than YES stops the flow here.
            if (result != AMIProvider.Status.YES) {
                identityAdminConfirmed.value = RunOnce(true)
                hideLoading()
                return
            }

            result = withContext(Dispatchers.IO) { amiProvider.queryStatus("Kirk_Onboarding_Completed") }

            // Any status other than NO, not just YES, counts as completed and skips the step
            // calculation.
            if (result != AMIProvider.Status.NO) {
                kirkCompleted.value = RunOnce(true)
                hideLoading()
                return
            }

            // Runs inside this try, so a MiddlewareException escaping it reaches the same catch
            // below.
            calculateKirkSteps()
        } catch (exc: MiddlewareException) {
            ErrorLogger.logMessage(exc.message)
            ErrorLogger.logError(exc)
            exc.printStackTrace()
            // Uses a plain Boolean, not a RunOnce wrapper like the other outcome events.
            failedEvent.value = true
            hideLoading()
        }
    }

    private suspend fun checkEmailAlias() {
        try {
            val details = udmProvider.fetchSubscriberDetails()
            // Both a null and an empty alias count as missing.
            if (details.loginAlias.isNullOrEmpty()) {
                this.loginAlias = subscriberContext.getUsername()
                needsLoginAlias = true
            } else {
                this.loginAlias = details.loginAlias
                // A present but unvalidated alias needs email confirmation instead of a new alias.
                if (!details.isLoginAliasValidated) needsEmailConfirmation = true
            }
        } catch (exc: MiddlewareException) {
            ErrorLogger.logError(exc)
        }
    }

    private suspend fun checkKkw() {
        showLoading()
        try {
            kkwHarmonization = contractProvider.isKkwHarmonizationNeeded()
        } catch (exc: MiddlewareException) {
            ErrorLogger.logError(exc)
        } finally {
            // Clears loading even though calculateKirkSteps turned it on, so the indicator can
            // drop before the steps are ready.
            hideLoading()
        }
    }

    fun trackClick(trackingKey: String, label: String) {
        // A tracking key "ABC" produces the event name "KIRK__ABC__CLICK".
        analytics.trackEvent("KIRK__%s__CLICK".format(trackingKey), label)
    }

    fun trackDisplay(trackingKey: String, label: String) {
        analytics.trackEvent("KIRK__%s__DISPLAY".format(trackingKey), label)
    }

    /**
     * Defaults are evaluated at each call, so the key follows currentStepIndex at that moment.
     */
    fun clickCurrentStep(
        stepIdentifier: String = getCurrentTrackingKey(),
        buttonText: String = analytics.getString(R.string.button_send)
    ) = trackClick(stepIdentifier, buttonText)

    fun displayCurrentStep(
        stepIdentifier: String = getCurrentTrackingKey(),
        buttonText: String = analytics.getString(R.string.button_send)
    ) = trackDisplay(stepIdentifier, buttonText)

    fun trackErrorResult(stringResId: Int) {
        val key = getCurrentTrackingKey()
        val message = analytics.getString(stringResId)
        analytics.trackEvent("KIRK__%s__RESULT_ERROR".format(key), message)
    }

    fun trackResultError(errorMessageOrRes: ErrorMessageOrRes, trackingKey: String) {
        // Uses errorMessage directly when it is a String, treats it as a string resource id when
        // it is an Int, and otherwise falls back to defaultMessageRes.
        analytics.trackEvent(
            "KIRK__%s__RESULT_ERROR".format(trackingKey),
            errorMessageOrRes.errorMessage as? String
                ?: analytics.getString(errorMessageOrRes.errorMessage as? Int ?: errorMessageOrRes.defaultMessageRes)
        )
    }

    fun trackResultErrorMessage(analyticsMessage: String?, trackingKey: String) {
        analytics.trackEvent("KIRK__%s__RESULT_ERROR".format(trackingKey), analyticsMessage)
    }

    fun trackResultErrorForCurrent(analyticsMessage: String?) =
        trackResultErrorMessage(analyticsMessage, getCurrentTrackingKey())

    fun trackSuccess() {
        // Sends no label, unlike the error and click events.
        analytics.trackEvent("KIRK__%s__RESULT_SUCCESSFUL".format(getCurrentTrackingKey()))
    }

    fun trackSuccess(trackingKey: String) {
        analytics.trackEvent("KIRK__%s__RESULT_SUCCESSFUL".format(trackingKey))
    }
}
