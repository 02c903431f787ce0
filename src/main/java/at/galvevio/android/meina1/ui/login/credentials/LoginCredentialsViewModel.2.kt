package at.galvevio.android.meina1.ui.login.credentials

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsHelper
import app.subscription.SubscriptionManager2
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.LoginAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginCredentialsViewModel(
    val loginController: LoginController,
    val appController: AppController,
    val analyticsHelper: AnalyticsHelper,
    val subscriberContext: SubscriptionManager2,
    val application: Application,
) : LoginAnalytics(analyticsHelper) {

    var loginResult: LoginResult? = null
    val busyState = MutableStateFlow(false)
    /**
     * LiveData keeps its last value, so an observer that subscribes again receives it once more.
     */
    val authErrors = MutableLiveData<Any?>()
    val navigationEvents = MutableLiveData<Any?>()
    val storeLiveData = MutableLiveData<Any?>()
    val dialogEvents = MutableLiveData<Any?>()

    /**
     * Work runs in viewModelScope, so it is cancelled when the view model is cleared, and this
     * returns before it finishes.
     */
    fun handleLoginResult(result: LoginResult, fromAutoLogin: Boolean, storeCredentials: Boolean) {
        viewModelScope.launch { processLoginResult(result, fromAutoLogin, this@LoginCredentialsViewModel, storeCredentials) }
    }

    /**
     * Each call starts its own coroutine, and repeated calls are not merged here.
     */
    fun login(username: String, password: String) {
        viewModelScope.launch { performLogin(this@LoginCredentialsViewModel, username, password) }
    }
}
