/*
 * Wraps a lazily injected SettingsService and converts between its middleware data objects and the
 * app's models for autologin, login status, key/value settings, trial status and custom names.
 * Each method resolves the service on use, builds one request or reads one response, and copies
 * only the fields it needs. The only state is the lazy service reference, so calls need no
 * particular order. Methods marked with MiddlewareException let that exception from the service
 * pass to the caller.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.SettingsService
import at.galvevio.android.meina1.mwc.service.settings.AutologinStatusData
import at.galvevio.android.meina1.mwc.service.settings.CustomNameData
import at.galvevio.android.meina1.mwc.service.settings.SettingData
import at.galvevio.android.meina1.mwc.service.settings.UpdateFixedAutologinRequestData
import at.galvevio.android.meina1.mwc.service.settings.UpdateLoginRequestData
import at.galvevio.android.meina1.providers.common.model.SettingModel
import at.galvevio.android.meina1.providers.common.model.stg.LoginModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsProvider : KoinComponent {

    /**
     * Koin's inject() returns a Lazy, so the service is looked up on the first .value access, not
     * when the provider is built.
     */
    private val settingsService: Lazy<SettingsService> = inject()

    @Throws(MiddlewareException::class)
    suspend fun getAutologinMsisdn() : String?{
        val statusMobile: AutologinStatusData = this.settingsService.value.getAutologinSettings()

        // The result is null when the service reports no mobile login status; otherwise it is that
        // status's msisdn.
        if(statusMobile.mobileLoginStatusData != null){
            return statusMobile.mobileLoginStatusData.msisdn
        } else {
            return null
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun getLoginStatus() : LoginModel {
        val loginStatusMobile = this.settingsService.value.getLoginStatusMobile()
        // Only the autologin flag is copied, so any other LoginModel fields keep their default
        // values.
        val loginModel = LoginModel()
        loginModel.isAutologinEnabled = loginStatusMobile.isAutologinEnabled
        return loginModel
    }

    suspend fun getSetting(key: String?): SettingModel {
        // A null key throws NullPointerException here, before the service is called, even though
        // the parameter is nullable.
        val settingData = this.settingsService.value.getSetting(key!!)

        val settingModel = SettingModel()
        settingModel.key = settingData.key
        settingModel.value = settingData.value

        return settingModel
    }

    /**
     * Gives callers direct access to the same service instance and resolves it if it has not been
     * resolved yet.
     */
    fun getSettingsService(): SettingsService {
        return settingsService.value
    }

    @Throws(MiddlewareException::class)
    suspend fun isTrial(key: String?): Boolean {
        // The same null-key rule as getSetting applies, and only the active flag of the service's
        // answer is returned.
        return this.settingsService.value.isTrial(key!!).active
    }

    @Throws(MiddlewareException::class)
    suspend fun setCustomName(key: String?, name: String) {
        // req holds at most one entry. For key "abc" and name " Home " it becomes {"abc": "Home"}.
        // A null or empty key leaves it empty, and an empty map is still sent to the service.
        val req = mutableMapOf<String, String>()
        key?.run {
            if(this.isNotEmpty()) {
                req[this] = name.trim()
            }
        }

        val data = CustomNameData()
        val customNameMap = mutableMapOf<String, CustomNameData.CustomName>()
        // The loop variable shadows the key parameter. The !! cannot fail because each key is
        // taken from req itself.
        for (key in req.keys) {
            customNameMap[key] = CustomNameData.CustomName(req[key]!!)
        }
        data.customNames = customNameMap

        this.settingsService.value.setCustomName(data)
    }

    @Throws(MiddlewareException::class)
    suspend fun setSetting(key: String, value: String) {
        val settingData = SettingData()
        settingData.key = key
        settingData.value = value

        this.settingsService.value.setSetting(settingData)
    }

    @Throws(MiddlewareException::class)
    suspend fun updateHomeLoginStatusFixed(enableAutologin: Boolean, enable4G: Boolean) {
        val updateFixedAutologinRequestData = UpdateFixedAutologinRequestData()
        // Both flags go into the request's home-login setter. The request is sent to the same
        // fixed endpoint that updateMobileLoginStatusFixed uses.
        updateFixedAutologinRequestData.setUpdateHomeLoginData(enableAutologin, enable4G)

        this.settingsService.value.updateLoginStatusFixed(updateFixedAutologinRequestData)
    }

    @Throws(MiddlewareException::class)
    suspend fun updateLoginStatusMobile(enableAutologin: Boolean) {
        val updateLoginRequestData = UpdateLoginRequestData()
        // The mobile path uses its own request type and endpoint, separate from the two
        // fixed-login methods.
        updateLoginRequestData.isEnableAutologin = enableAutologin

        this.settingsService.value.updateLoginStatusMobile(updateLoginRequestData)
    }

    @Throws(MiddlewareException::class)
    suspend fun updateMobileLoginStatusFixed(msisdn: String, enableAutologin: Boolean) {
        val updateFixedAutologinRequestData = UpdateFixedAutologinRequestData()
        // The last two arguments are always false and null, so only the msisdn and the autologin
        // flag vary by caller.
        updateFixedAutologinRequestData.setUpdateMobileLoginData(msisdn, enableAutologin, false, null)

        this.settingsService.value.updateLoginStatusFixed(updateFixedAutologinRequestData)
    }
}
