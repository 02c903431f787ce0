/*
 * Hosts the voucher overlay screen. It builds the view binding by hand from the inflated layout
 * and creates SmileVoucherViewModel through a factory fed by two lazily created services. It then
 * connects each LiveData state of the view model to an observer that acts on this activity. The
 * voucher id comes from the launching intent's extras, and loading starts at the end of onCreate,
 * after every observer is attached. On finish, if this activity is the root of its task, the main
 * page is started with a bottom-entry transition.
 */
package at.galvevio.android.meina1.ui.smile

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import app.ui.binding.RelativeRootBinding
import app.ui.binding.SmileVoucherBinding
import kotlin.LazyThreadSafetyMode
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.providers.common.VoucherPortalProvider

class SmileVoucherActivity : OverlayActivity() {

  companion object {
    const val NO_FLAGS = 0
  }

  /**
   * The service is created on first use, when the activity it is built from already exists; the
   * synchronized lazy builds it only once even if two threads ask at the same time.
   */
  private val voucherTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    SmileServiceProvider(this).invoke() as AnalyticsHelper
  }

  /**
   * The same lazy pattern applies here; the cast throws ClassCastException if the provider returns
   * another type.
   */
  private val voucherProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    SmileVoucherServiceProvider(this).invoke() as VoucherPortalProvider
  }

  lateinit var viewModel: SmileVoucherViewModel
  lateinit var binding: SmileVoucherBinding

  override fun finish() {
    super.finish()

    // This runs only when no activity sits below this one in its task. NEW_TASK with CLEAR_TASK
    // clears that task and starts the main page in it.
    if (isTaskRoot) {
      navigationController.startActivityWithTransition(
        this,
        Intent(this, MainPageActivity::class.java)
          .addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          ),
        Transition.ENTER_FROM_BOTTOM
      )
    }
  }

  override fun onBackPressed() {
    // The page view is tracked before the default back handling, which can finish this activity.
    viewModel.trackPageView()
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = layoutInflater.inflate(R.layout.smile_voucher, null, false)
    val mainContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.main_container)
    val errorView = ViewBindings.findChildViewById<ErrorScreenView>(view, R.id.error_view)
    val regularView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.regular_ui)
    val rootToolbar =
      ViewBindings.findChildViewById<OverlayToolbar>(view, R.id.root_toolbar)

    // the first required view that is missing from the layout, if any
    val missingId = when {
      mainContainer == null -> R.id.main_container
      errorView == null -> R.id.error_view
      regularView == null -> R.id.regular_ui
      rootToolbar == null -> R.id.root_toolbar
      else -> 0
    }
    // Zero means all four views were found. Otherwise the resource name of the first missing view
    // goes into the exception; for example, a missing error_view gives a name ending in
    // id/error_view.
    if (missingId != 0) {
      throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(missingId)
      )
    }

    // The non-null assertions hold because the check above throws for any missing view.
    binding = SmileVoucherBinding(
      view as ConstraintLayout,
      errorView!!,
      RelativeRootBinding(regularView!!),
      rootToolbar!!
    )

    setContentView(binding.root)

    val viewModelFactory = SmileViewModelFactory(voucherProvider, voucherTracker)
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(SmileVoucherViewModel::class.java)

    // A missing intent, extras bundle or id falls back to an empty string, which the load later
    // sends to the provider.
    viewModel.lastInput = intent?.extras?.getString("VOUCHER_ID_ARG").orEmpty()

    // Observers are bound to this activity's lifecycle, so they get values only while it is at
    // least started, and they are removed when it is destroyed.
    viewModel.loadingState.observe(this, VoucherVisibilityObserver(this))
    viewModel.errorState.observe(this, SmileErrorObserver(this))
    viewModel.dismissState.observe(this, VoucherFinishObserver(this))
    viewModel.redeemState.observe(this, SmileToastObserver(this))

    viewModel.shareState.observe(this, SmileWebviewObserver(this))
    viewModel.pdfUrlState.observe(this, VoucherFragmentObserver(this))
    viewModel.downloadState.observe(this, SmileVoucherTypeObserver(this))

    // The load is started last, so every state it sets reaches an observer that is already
    // attached. It also needs lastInput, which is set above.
    viewModel.loadVoucherDetails()
  }

}
