package at.galvevio.android.meina1.ui.smile

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceDisabledException
import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import at.galvevio.android.meina1.ui.core.MeinA1WebViewFragment
import at.galvevio.android.meina1.util.show2
import javax.inject.Inject
import kotlinx.coroutines.launch

class SmileFragment : MeinA1WebViewFragment() {

  @Inject
  lateinit var appDefaultSharedPref: SharedPreferences

  suspend fun initCheckWebview() {
    // check, whether the service is available or not
    val middlewareContext = middlewareContext
    // "VP-GET-LINK" is the same service ID that initSmileWebview assigns, so the check covers the
    // page that would load.
    val isVoucherPortalDisabled = middlewareContext.isServiceDisabled(
      VoucherPortalService::class.java, "VP-GET-LINK", middlewareContext.serviceScope()
    )
    if (isVoucherPortalDisabled) {
      // The disabled case shows the error screen with reason code 666666. Its main button runs
      // this check again.
      showErrorScreen(
        null, ServiceDisabledException().also { it.reasonCode = 666666 },
        SmileCheckActionListener(this@SmileFragment)
      )
    } else {
      initSmileWebview()
    }
  }

  fun initSmile() {
    // This is called from onViewCreated, where viewLifecycleOwner is already available.
    viewLifecycleOwner.lifecycleScope.launch { initCheckWebview() }
  }


  suspend fun initSmileWebview() {
    serviceId = "VP-GET-LINK"
    configureWebView()
    binding?.webView?.show2()
    analytics
  }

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
    // This flag is cleared at once, so the block runs only on the first resume after returning
    // from settings.
    if (appDefaultSharedPref.getBoolean("comesFromSettings", false)) {
      appDefaultSharedPref.edit().putBoolean("comesFromSettings", false)
        .apply()
      // A null context (fragment detached) counts as notifications being disabled.
      if (context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } == true) {
        analytics
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initSmile()
  }

}
