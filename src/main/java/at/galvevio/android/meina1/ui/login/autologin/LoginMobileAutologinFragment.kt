/*
 * Shows the autologin-failed screen. It inflates the login panel layout and fills its arrow,
 * title, icon and two buttons with the failure texts. It wires a retry listener to the primary
 * button and a typed listener to the secondary one, and records page, screen and default analytics
 * in the shared view model each time the view is created. The binding exists only between
 * onCreateView and onDestroyView, and the start, resume, pause and stop callbacks also report to
 * ViewClickBinder.
 */
package at.galvevio.android.meina1.ui.login.autologin

import uihelpers.ViewClickBinder
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.ItemPanelBinding
import app.ui.binding.LoginPanelBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel
import at.galvevio.android.meina1.util.getFragmentDrawable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Login start page for the mobile autologin.
 */
class LoginMobileAutologinFragment : Fragment() {
    /**
     * Shared with the activity, which holds the login result the autologin goes on with.
     */
    val viewModel: LoginStartViewModel by activityViewModel()
    /**
     * Non-null only while the fragment has a view; the fragment outlives its view, so this is
     * cleared in onDestroyView to avoid holding the old view hierarchy.
     */
    private var binding: LoginPanelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = LoginPanelBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Each lifecycle hook reports to ViewClickBinder before calling super, with a distinct
        // code per hook.
        ViewClickBinder.trackLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.trackLifecycle(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.trackLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.trackLifecycle(this, 1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set in onCreateView, which runs before this, so the block runs for any view
        // this fragment inflated.
        binding?.let {
            val arrowLeft = getFragmentDrawable(R.drawable.ic_arrow_back)
            it.arrowView.setImageDrawable(arrowLeft)
            it.titleText.text = getString(R.string.loginAutologinFailedTitle)
            val refresh = getFragmentDrawable(R.drawable.ic_sync)
            it.iconView.setImageDrawable(refresh)
            val button = it.primaryButton
            button.text = getString(R.string.loginAutologinFailedPrimary)
            // Clears the button's icon so it shows its text only.
            button.icon = null
            // The retry listener gets the button as well as the fragment.
            val listener = AutologinRetryClickListener(this, button)
            ViewClickBinder.setClickListener(button, listener)
            val text = it.secondaryButton
            text.text = getString(R.string.loginAutologinFailedSecondary)
            ViewClickBinder.setClickListener(text, AutologinButtonClickListener(this, DEFAULT_TYPE))
        }
        // Tracking runs on every view creation, so returning to this screen from the back stack
        // records it again.
        viewModel.trackPage("LOGIN_START_AUTOLOGIN_MOBILE")
        viewModel.trackScreen(ScreenTrackingModel("autologin mobile", "service page"))
        viewModel.trackDefaults(
                DefaultAnalyticsParams(
                        pageType = GA4PageType.SERVICE_PAGE,
                        contentCategory = GA4ContentCategory.SERVICE,
                        pageCategory = GA4PageCategory.PRIVATE,
                        pageProductCategory = GA4PageProductCategory.SERVICE,
                        pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
                        serviceApplication = "login"
                )
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
