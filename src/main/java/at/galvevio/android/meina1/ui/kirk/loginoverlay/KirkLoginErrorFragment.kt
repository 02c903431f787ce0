/*
 * Fills the login overlay's error content: it hides the secondary area, shows the primary one,
 * records a display event and, when no username was passed in the arguments, replaces the normal
 * content with an error screen bound to LoginOverlayCallbacks. The view binding exists only from
 * onCreateView until onDestroyView. setupContent runs from onViewCreated, inside that window,
 * because it dereferences the binding with !!.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay

import analytics2.AnalyticsHelper
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

import common.ViewUtils
import databinding.KirkLoginErrorBinding

class KirkLoginErrorFragment : BaseOverlayFragment() {
    /**
     * Null before onCreateView and after onDestroyView; every !! below relies on being called
     * between the two.
     */
    var binding: KirkLoginErrorBinding? = null

    override fun getTitle(context: Context?): String? = context?.getString(R.string.kirk_login_overlay_error_title)

    override fun getScreenIdentifier(): MeinA1Screen? = null
    override fun getAnalyticsPage(): String? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = KirkLoginErrorBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment no longer holds on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    fun setupContent() {
        secondaryArea?.gone()
        primaryArea?.show()
        AnalyticsHelper.trackEvent(analytics, "display")

        // the alias is read but only the username decides about the error screen
        arguments?.getString("LOGIN_ALIAS_ARG")
        val username: String? = arguments?.getString("USERNAME_ARG")

        // Both a missing argument and an empty string take this branch; a non-empty username keeps
        // the normal content visible.
        if (username.isNullOrEmpty()) {
            binding!!.errorScreen.bindError(
                callback = LoginOverlayCallbacks(this),
            )

            binding!!.errorScreen.show()
            binding!!.content.gone()
        }

        // Runs after the branch, so the retry button gets its listener whether or not the error
        // screen was shown.
        ViewUtils.setOnClick(binding!!.retryButton, RecoverUserDataClickListener(this))
    }
}
