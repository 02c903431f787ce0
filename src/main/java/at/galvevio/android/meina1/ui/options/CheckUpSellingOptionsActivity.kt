/*
 * Decides which screen a user reaching the up-selling options must see, and hands the outcome back
 * to whatever started this activity. onCreate sets up the window and layout, reads the KKW
 * argument and calls loadData. loadData routes to one of four outcomes: a Kirk login overlay, a
 * KKW entry overlay, an immediate finish, or fetching the available options. Fetched options open
 * the order screen for the first offer. The sub-screens report back through onActivityResult,
 * which re-runs loadData after a successful login or KKW entry. kkwArg is the shared state: it
 * picks the fetch variant and is returned in the result intent with code 200.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.R
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.service.trf.TariffChangeOngoingException
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.providers.common.LinkProvider
import at.galvevio.android.meina1.providers.mobile.AvailableOptionsProvider
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionsDataUpModel
import at.galvevio.android.meina1.ui.core.BaseActivity
import at.galvevio.android.meina1.ui.kirk.loginoverlay.KirkLoginOverlayActivity
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.util.gone
import analytics2.AnalyticsHelper
import app.ui.binding.LottieBinding
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.koin.android.ext.android.inject
import strings.StringUtils.isNotEmpty

class CheckUpSellingOptionsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val optionsRepository by inject<AvailableOptionsProvider>()
    private val identityProvider by inject<LinkProvider>()
    /**
     * Each event returned by this AnalyticsHelper is passed to analyticsTracker.flush.
     */
    private val resultNavigator by inject<AnalyticsHelper>()
    private val middlewareGateway by inject<MiddlewareContext>()

    private lateinit var binding: LottieBinding

    /**
     * Null until set from the launching intent or from the KKW overlay's result;
     * finishWithKkwResult sends it back as KKW_ARG even when null.
     */
    private var kkwArg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadData is suspending, so it runs inside the coroutine. binding is assigned before that
        // call because openOrderOption reads it.
        lifecycleScope.launch {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            kkwArg = intent?.extras?.getString("KKW_ARG")

            binding = LottieBinding.inflate(layoutInflater)
            setContentView(binding.root)

            loadData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        lifecycleScope.launch {
            // Request codes match the screens started by this class: 456 is KKW entry, 458 is Kirk
            // login and 567 is the order option screen.
            when (requestCode) {
                456 -> if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(
                        "KKW_ARG"
                    )
                ) {
                    // Once kkwArg is non-null, the KKW-overlay branch of loadData no longer
                    // matches, so the overlay is not reopened.
                    kkwArg = data.getStringExtra("KKW_ARG")
                    loadData()
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Handler().postDelayed({
                        finish()
                    }, 50)
                } else {
                    // Any other outcome, such as OK without KKW_ARG, shows the internal-error
                    // dialog, and showError also finishes.
                    showError(getString(R.string.mwc_exception_internal_error))
                }

                // Any login result other than OK closes this screen after 50 ms; OK re-runs
                // loadData to re-evaluate the routing.
                458 -> if (resultCode != Activity.RESULT_OK) {
                    Handler().postDelayed({
                        finish()
                    }, 50)
                } else {
                    loadData()
                }

                567 -> when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The order screen's data is forwarded unchanged with code 200. Any other
                        // result finishes without setting a result.
                        setResult(200, data)
                        finish()
                    }
                    else -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Skip the transition animation when the activity is finishing
        if (isFinishing) overridePendingTransition(0, 0)
    }

    // Chooses between the Kirk login, the KKW entry, finishing right away or loading the up-selling options
    private suspend fun loadData() {
        // A non-null identityAdminData wins over every other branch, so login is always handled
        // before any options are fetched.
        val userInfo = identityProvider.getIdentityAdminAutoLogin().identityAdminData
        val isDataUpAvailable = middlewareGateway.isSubServiceEnabledForFallback(
            OptionService::class.java,
            "OPT-AVL-DATA-UP"
        )
        val isKKWDataUpAvailable = middlewareGateway.isSubServiceEnabledForFallback(
            OptionService::class.java,
            "OPT-AVL-DATA-UP-KKW"
        )
        // Branches are tested top to bottom. For example, with data-up off, the KKW variant on and
        // kkwArg null, the KKW overlay opens. With kkwArg set, the same flags fall through to the
        // else branch.
        when {
            userInfo != null -> {
                navigationController.startActivityForResultWithTransition(
                    this,
                    Intent(this, KirkLoginOverlayActivity::class.java).apply {
                        putExtra("USERNAME_ARG", userInfo.username)
                        putExtra("LOGIN_ALIAS_ARG", userInfo.loginalias)
                        putExtra(
                            "EXPIRING_USERNAME_ARG",
                            userInfo.expiringPassword
                        )
                    },
                    458,
                    Transition.ENTER_FROM_BOTTOM
                )
            }
            !isDataUpAvailable && isKKWDataUpAvailable && kkwArg == null -> {
                navigationController.startActivityForResultWithTransition(
                    this,
                    Intent(this, EnterKKWOverlayActivity::class.java)
                        .putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getString(at.galvevio.android.meina1.R.string.options_title_available_options)),
                    456,
                    Transition.ENTER_FROM_BOTTOM
                )
            }
            // With no usable variant while plain data-up is off, this finishes at once and hands
            // the KKW back.
            !isDataUpAvailable && !isKKWDataUpAvailable -> {
                finishWithKkwResult()
            }
            else -> {
                loadUpSellingOptions()
            }
        }
    }

    private suspend fun loadUpSellingOptions() {
            runCatching {
                // The KKW-specific fetch is used only when isNotEmpty reports kkwArg as set;
                // otherwise the plain data-up fetch runs.
                val isKkwSet = isNotEmpty(kkwArg)
                if(isKkwSet){
                    optionsRepository.fetchAvailableOptions(kkwArg!!)
                } else {
                    optionsRepository.fetchAvailableOptionsDataUp()
                }
            }.mapCatching {
                // mapCatching means exceptions thrown while opening the order screen reach the
                // same handler as fetch failures.
                openOrderOption(it)
            }.getOrElse {
                // TariffChangeOngoingException is tested first, so it gets its own message even if
                // it is also a MiddlewareException. Anything that is not a MiddlewareException is
                // rethrown.
                when (it) {
                    is TariffChangeOngoingException -> showError(getString(R.string.check_up_selling_options_00eb))
                    is MiddlewareException -> {
                        ErrorLogger.d(it)
                        // Middleware failures are logged and end the flow quietly, the same way as
                        // having no options.
                        finishWithKkwResult()
                    }
                    else -> throw it
                }
            }

    }

    private fun finishWithKkwResult() {
        // The analytics event is flushed before the result is set and the activity finishes.
        resultNavigator.onUpSellingOptionsResultRequested().also {
            analyticsTracker.flush(it)
        }
        val resultIntent = Intent().apply {
            putExtra("KKW_ARG", kkwArg)
        }
        // Code 200 is the same result code used when an order succeeds, so the caller
        // distinguishes the two cases only by the intent's extras.
        setResult(200, resultIntent)
        finish()
    }

    private fun showError(errorMsg: String) {
        showAlertDialog(
            null,
            errorMsg,
            resources.getString(R.string.dialog_ok)
        )
        // The activity finishes right after requesting the dialog, so no further loading happens
        // here.
        finish()
    }

    private fun openOrderOption(availableOptions: AvailableOptionsDataUpModel?) {
        // Only the first offer is used; a null model or an empty list ends the flow through
        // finishWithKkwResult.
        if (availableOptions != null && availableOptions.options.isNotEmpty()) {
            val optionName = availableOptions.options[0].name
            val optionOfferId = availableOptions.options[0].offerId
            resultNavigator.onOpenOptionDetailsRequested(optionName).also {
                analyticsTracker.flush(it)
            }
            navigationController.startActivityForResultWithTransition(
                this,
                Intent(this, OrderOptionActivity::class.java).apply {
                    putExtra("OFFER_ID_ARG", optionOfferId)
                    // The KKW is passed on so the order screen works with the same value that
                    // chose the fetch variant.
                    putExtra("KKW_ARG", kkwArg)
                    putExtra("ORDER_OPTION_SHOW_LINK_ARG", true)
                },
                567,
                Transition.ENTER_FROM_BOTTOM
            )
            // The loading animation is hidden only once the order screen has been started.
            binding.animation.gone()
        } else {
            finishWithKkwResult()
        }
    }
}
