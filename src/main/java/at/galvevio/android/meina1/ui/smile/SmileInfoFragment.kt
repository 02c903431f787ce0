/*
 * Info overlay for the smile offers with a single close button. Each start records smileInfoShown
 * in the app's preferences file. Closing is routed to onScreenShown, which always finishes the
 * activity. When the overlay was opened from a deep link, it first starts the my-offers screen
 * through a view intent built from the universal link scheme and host.
 */
package at.galvevio.android.meina1.ui.smile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import databinding.FragmentSmileInfoBinding

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

class SmileInfoFragment : BaseOverlayFragment() {

    override fun getTitle(context: Context?) = context?.getString(R.string.meina1_myoffers_smile_title)

    /** The toolbar's button shown in setupViews runs closeScreen (performPrimaryAction's default). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentSmileInfoBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onStart() {
        super.onStart()
        requireContext().let {
            // apply writes asynchronously, so the flag is set in memory at once but may reach disk
            // later; it is written again on every start.
            val sheredPreferences = it.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
            with(sheredPreferences.edit()){
                putBoolean("smileInfoShown", true)
                apply()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }


    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getScreenIdentifier(): MeinA1Screen? = null
    override fun getAnalyticsPage(): String = "A1_SMILE_INFO"
    /**
     * Routes close to onScreenShown, so the close button finishes the activity.
     */
    override fun closeScreen(){
        onScreenShown()
    }

    override fun getScreenTitle(context: Context?) = context?.getString(R.string.smile_info_screen_title)

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun setupViews() {
        super.setupViews()
        secondaryArea?.gone()
        primaryArea?.show()
        // A missing arguments bundle or key leaves the flag false.
        openedFromDeepLink = arguments?.getBoolean("OPENED_FROM_DEEPLINK_ARG") ?: false
    }

    /**
     * The initializer runs at construction, before setupViews, so it does not overwrite the value
     * read from the arguments.
     */
    private var openedFromDeepLink = false

    override fun onScreenShown() {
        if (openedFromDeepLink) {
            val myOffersDeeplink = getString(R.string.meina1_universal_link_scheme) +
                    "://" +
                    getString(R.string.meina1_universal_link_host_myoffers)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(myOffersDeeplink))
            // NO_HISTORY keeps the started activity out of the history once the user leaves it;
            // REORDER_TO_FRONT brings a running instance forward instead of starting another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            appController.startActivityWithTransition(
                requireContext(),
                intent,
                TransitionController.Transition.CLOSE_TO_BOTTOM
            )

            activity?.finish()
        } else {
            activity?.finish()
        }
    }

}
