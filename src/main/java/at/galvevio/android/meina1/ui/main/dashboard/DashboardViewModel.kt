/*
 * Holds the filtered subscribers in a state flow that starts as null and is filled once, in
 * viewModelScope, when the view model is created. If reading them throws, the error is caught and
 * the state stays null.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.model.OptionSubscribersModel

class DashboardViewModel(private val subscribersRepository: SubscribersRepository) : ViewModel() {

    val subscribersState = MutableStateFlow<OptionSubscribersModel?>(null)

    init {
        viewModelScope.launch {
            try {
                subscribersState.emit(subscribersRepository.filteredSubscribers)

            } catch (e: Throwable) {
                e.message
            }
        }
    }
}
