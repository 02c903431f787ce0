/*
 * Shows an overlay screen that offers biometric login. It inflates a two-button layout, hides the
 * secondary area and shows the primary one. It then wires the first button to start the biometric
 * prompt and the second button to a separate listener. The user name and password that the
 * callback stores come from this fragment's arguments, under the two companion keys.
 */
package app.biometric

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.ButtonPairBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import at.galvevio.android.meina1.util.show
import clicks.ViewClickBinder

class BiometricFragment : BaseOverlayFragment() {

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment does not keep
     * a destroyed view.
     */
    private var binding: ButtonPairBinding? = null

    companion object {

        /**
         * BiometricAuthCallback reads these keys when authentication succeeds, and uses an empty
         * string when a key is missing.
         */
        const val USERNAME_ARG = "USERNAME_ARG"
        const val PASSWORD_ARG = "PASSWORD_ARG"

    }


    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.biometric_empty_state)
    }

    /** The toolbar's button shown in onViewCreated closes the screen (performPrimaryAction's default). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view the base class returns is not used; this screen's content view is the inflated
        // button pair.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ButtonPairBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means any access to it after the view is destroyed finds null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        secondaryArea?.gone()
        primaryArea?.show()
        // Set the click Listener
        ViewClickBinder.bindClick(binding!!.firstButton, ClickActionListener(this, 0))
        // Set Second Button Listener
        ViewClickBinder.bindClick(binding!!.secondButton, AutologinErrorDialogListener(this, 0))
    }
}
