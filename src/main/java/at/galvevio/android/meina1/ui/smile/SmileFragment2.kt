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

open class SmileFragment : MeinA1WebViewFragment() {
    lateinit var appDefaultSharedPref: SharedPreferences

    /**
     * Runs in lifecycleScope, so the wait and the dialog are cancelled if the lifecycle is
     * destroyed.
     */
    fun initSmile() {
        lifecycleScope.launch {
            binding?.errorView?.gone()
            prepareLoadingIndicator()
            // This file name follows the default-preferences naming, so it reads the same values
            // as the app's default preferences.
            appDefaultSharedPref = requireContext().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
            val ctx = context
            if (ctx != null && !ConnectivityUtils.isEnabled(ConnectivityChecker(ctx).manager)) {
                // -1 marks that the prompt was never shown.
                val lastShown = appDefaultSharedPref.getLong("notificationPermissionInvoices", -1L)
                val unit = TimeUnit.MILLISECONDS
                // Whole-day counts since the epoch are compared, not elapsed 24-hour spans. For
                // example, 23:59 and 00:01 the next day count as 1 day.
                val daysSinceLastShown = unit.toDays(System.currentTimeMillis()) - unit.toDays(lastShown)
                // Ask again when never asked before or when the configured number of days has passed.
                if (lastShown < 0L || daysSinceLastShown > meinA1RemoteConfig.getLong("smile_push_days")) {
                    // While the prompt is due, the webview check below starts only after this 5 s
                    // wait.
                    delay(5000L)
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.smile_notification_controlpermission_title))
                        .setMessage(getString(R.string.smile_notification_controlpermission_message))
                        .setPositiveButton(
                            getString(R.string.smile_notification_controlpermission_goto_settings),
                            OpenNotificationSettingsListener(this@SmileFragment)
                        )
                        .setNegativeButton(getString(R.string.general_cancel),
                            NotificationPermissionListener(this@SmileFragment)
                        )
                        .setCancelable(false)
                        .show()
                }
            }
            // show() does not block, so this runs while the dialog is still open.
            initCheckWebview()
        }
    }
}
