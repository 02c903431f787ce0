/*
 * Holds the KKW for the harmonize step and submits it through the contract provider within the
 * shared onboarding flow. The fragment fills kkw and observes errorMessage and checkMarkState. On
 * construction it registers a KirkActionListener with the onboarding view model, so a SEND_KKW
 * last action calls sendHarmonizedKkw again with the stored kkw.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.ui.widget.CheckMarkView
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import kotlinx.coroutines.launch

class KirkHarmonizeKkwViewModel(
    val processViewModel: KirkOnboardingViewModel,
    val contractProvider: ContractProvider
) : ViewModel() {
    val errorMessage = MutableLiveData<ErrorMessageOrRes>()
    val checkMarkState = MutableLiveData<CheckMarkView.Companion.State>()
    var kkw : String = ""

    init {
        processViewModel.addListener(KirkActionListener(this))
    }

    fun sendHarmonizedKkw() {
        viewModelScope.launch {
            val state = processViewModel
            // Set before the call, so a later SEND_KKW passed to the registered listener resends
            // the same kkw.
            state.setLastAction(KirkLastAction.SEND_KKW)
            state.showLoading()
            try {
                // A non-null result counts as failure and shows the generic error under the input
                // without advancing the step. Null tracks success and moves to the next step.
                if (contractProvider.setHarmonizedKkw(kkw) != null) {
                    errorMessage.value = ErrorMessageOrRes(R.string.unexpected_error_clear)
                    state.trackErrorResult(R.string.unexpected_error_clear)
                } else {
                    state.trackSuccess()
                    state.nextStep()
                }
            } catch (e: MiddlewareException) {
                e.printStackTrace()
                state.showError(ErrorMessageOrRes(e.localizedMessage))
                state.trackResultErrorForCurrent(e.localizedMessage)
            }
            finally {
                // Hides the loading indicator after success, a non-null result or a caught
                // exception alike.
                state.hideLoading()
            }
        }
    }
}
