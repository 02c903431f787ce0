package emailconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

/**
 * Onboarding step for a login alias whose e-mail address is not confirmed yet: it names the
 * address the confirmation mail went to and moves on to the next step.
 */
class RedirectFragment : Fragment() {

    private val processViewModel: KirkOnboardingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.kirk_email_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.kirk_email_confirmation_text).text =
            getString(R.string.kirk_email_confirmation_text, processViewModel.loginAlias.orEmpty())
        view.requireViewById<Button>(R.id.kirk_email_confirmation_button).setOnClickListener {
            processViewModel.clickCurrentStep()
            processViewModel.nextStep()
        }
    }
}
