/*
 * Shows the voucher portal in a web view, first checking whether it may load. When the view is
 * created, initSmile clears the error view and stores a preferences handle. If the connectivity
 * check reports false, it may show a notification-permission dialog after a five-second pause.
 * initCheckWebview then either shows an error screen, when the voucher portal sub-service is
 * overloaded, or sets up the web view. onResume reads a flag in the same preferences and clears
 * it.
 */
package at.galvevio.android.meina1.ui.smile

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.MeinA1WebViewFragment
import at.galvevio.android.meina1.util.gone
import compat.ConnectivityChecker
import compat.ConnectivityUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceDisabledException
import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import at.galvevio.android.meina1.util.show2

open class SmileFragment2 : MeinA1WebViewFragment() {
    companion object {
        const val NO_FLAGS4 = 0
    }

    /**
     * Assigned inside the coroutine started by initSmile, and read again in onResume.
     */
    lateinit var appDefaultSharedPref: SharedPreferences

    fun initSmile() {
        lifecycleScope.launch {
            binding?.errorView?.gone()
            prepareLoadingIndicator()
            appDefaultSharedPref = requireContext().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
            // The context is captured once, so the null check and the checker below use the same
            // value.
            val ctx = context
            if (ctx != null && !ConnectivityUtils.isEnabled(ConnectivityChecker(ctx).manager)) {
                val lastShown = appDefaultSharedPref.getLong("notificationPermissionInvoices", -1L)
                val unit = TimeUnit.MILLISECONDS
                // Each timestamp is truncated to whole days before subtracting, so this counts day
                // boundaries crossed, not elapsed 24-hour spans. For example, a stored value at
                // day 10 and a current time at day 12 give 2, even if fewer than 48 hours have
                // passed.
                val daysSinceLastShown = unit.toDays(System.currentTimeMillis()) - unit.toDays(lastShown)
                // Ask again when never asked before or when the configured number of days has passed.
                if (lastShown < 0L || daysSinceLastShown > meinA1RemoteConfig.getLong("smile_push_days")) {
                    // Suspends without blocking the main thread, so the dialog appears five
                    // seconds later. Because initCheckWebview runs after this block, web view
                    // setup also waits those five seconds whenever the dialog is due.
                    delay(5000L)
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.smile_notification_controlpermission_title))
                        .setMessage(getString(R.string.smile_notification_controlpermission_message))
                        .setPositiveButton(
                            getString(R.string.smile_notification_controlpermission_goto_settings),
                            SettingsRedirectListener(this@SmileFragment2)
                        )
                        .setNegativeButton(getString(R.string.general_cancel),
                            NotificationPermissionListener(this@SmileFragment2)
                        )
                        .setCancelable(false)
                        .show()
                }
            }
            // Runs whether or not the dialog was shown; show() does not wait for the user to
            // answer.
            initCheckWebview()
        }
    }

  suspend fun initCheckWebview() {
    // check, whether the service is available or not
    val middlewareContext = middlewareContext
    // Asks the middleware whether the VP-GET-LINK call of VoucherPortalService is overloaded for
    // the current subscriber.
    val isVoucherPortalDisabled = middlewareContext.isSubServiceCurrentlyOverloaded(
      VoucherPortalService::class.java, "VP-GET-LINK", middlewareContext.getCurrentSubscriber()
    )
    if (isVoucherPortalDisabled) {
      // The fragment's SmileCheckActionListener is passed along with the error, and the web view
      // is not set up on this path.
      showErrorScreen(
        null, ServiceDisabledException().also { it.reasonCode = 666666 },
        SmileCheckActionListener(this@SmileFragment2)
      )
    } else {
      initSmileWebview()
    }
  }

  suspend fun initSmileWebview() {
    // Set first, so it is already assigned whenever setupWebView runs.
    serviceId = "VP-GET-LINK"
    setupWebView()
    binding?.webView?.show2()
    analytics
  }

  /**
   * Returns no page name for this screen.
   */
  override fun getAnalyticsPage(): String? {
    return null
  }

  override fun getScreenIdentifier(): MeinA1Screen {
    return MeinA1Screen.VOUCHER_PORTAL
  }

  override fun getTitle(context: Context?): String? {
    return context?.getString(R.string.smile_voucher)
  }

  override fun onResume() {
    super.onResume()
    // The flag is reset as soon as it is seen, so the notification check below runs at most once
    // for each time it was set.
    if (appDefaultSharedPref.getBoolean("comesFromSettings", false)) {
      appDefaultSharedPref.edit().putBoolean("comesFromSettings", false)
        .apply()
      // Counts as true only when a context exists and notifications are enabled; a detached
      // fragment is treated as false.
      if (context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } == true) {
        analytics
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Starts the check chain only after the base class has finished its view setup.
    initSmile()
  }
}
