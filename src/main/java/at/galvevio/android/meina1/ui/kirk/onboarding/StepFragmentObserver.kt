/*
 * Maps each KirkStep emitted by the view model to a new instance of that step's fragment and
 * passes it to showFragmentWithSlide. As a result, every step change adds a back stack entry and
 * uses the sideways slide.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberFragment
import at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin.FixedAutologinFragment
import at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw.KirkHarmonizeKkwFragment
import at.galvevio.android.meina1.ui.kirk.onboarding.loginalias.LoginAliasFragment
import at.galvevio.android.meina1.ui.kirk.onboarding.password.KirkPasswordFragment
import emailconfirmation.RedirectFragment

class StepFragmentObserver(
    private val activity: KirkOnboardingActivity
) : Observer<KirkStep> {
    override fun onChanged(step: KirkStep) {
        // The when covers every KirkStep value, so a new enum value needs its own branch here to
        // get a screen.
        when (step) {
            KirkStep.PASSWORD ->
                activity.showFragmentWithSlide(KirkPasswordFragment())

            KirkStep.LOGIN_ALIAS ->
                activity.showFragmentWithSlide(LoginAliasFragment())

            KirkStep.EMAIL_CONFIRMATION ->
                activity.showFragmentWithSlide(RedirectFragment())

            KirkStep.KKW_HARMONIZATION ->
                activity.showFragmentWithSlide(KirkHarmonizeKkwFragment())

            KirkStep.AUTOLOGIN_CALLNUMBER ->
                activity.showFragmentWithSlide(AutologinCallNumberFragment())

            KirkStep.FIXED_AUTOLOGIN_SETTINGS ->
                activity.showFragmentWithSlide(FixedAutologinFragment())
        }
    }
}
