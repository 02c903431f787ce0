/*
 * Shows the registration overlay: it inflates its layout into a ButtonRowBinding, hides the
 * secondary area, shows the primary one and binds the layout's button to an AcceptClickAction for
 * this fragment.
 */
package app.registration

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonRowBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.show
import clicks.ViewClickBinder

/**
 * Registration overlay screen with a single action button.
 */
class RegistrationFragment : BaseOverlayFragment() {

    /**
     * Non-null only from onCreateView to onDestroyView; outside that window it is null.
     */
    private var binding: ButtonRowBinding? = null

    override fun getAnalyticsPage() = "REGISTRATION"

    /**
     * Both GA4 hooks return null, so this screen supplies no GA4 screen model and no default
     * parameters.
     */
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getScreenIdentifier() = MeinA1Screen.REGISTRATION

    /**
     * A null context yields a null title rather than a string lookup.
     */
    override fun getTitle(context: Context?): String? = context?.getString(R.string.title_registration)

    /** The toolbar's button shown in onViewCreated closes the screen (performPrimaryAction's default). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)

    // Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_registration, container, false)
        binding = ButtonRowBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding a destroyed view's layout.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        secondaryArea?.invisible()
        primaryArea?.show()

        analytics
        // The !! holds because the fragment lifecycle runs onViewCreated after onCreateView has
        // set the binding.
        ViewClickBinder.bind(
            binding!!.button,
            AcceptClickAction(this@RegistrationFragment)
        )
    }

    companion object {
        // Constants
        const val DEFAULT_INDEX = 0
    }
}
