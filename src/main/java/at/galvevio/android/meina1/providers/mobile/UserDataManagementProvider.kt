/*
 * Wraps the user data management service for password changes, login alias updates, subscriber
 * details and autologin links. The service and the credential store are resolved lazily through
 * Koin. Validation errors returned by the service become typed exceptions keyed by field name. A
 * successful alias change stores the alias as the login username in the credential store's
 * preferences.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.exception.ValidationException
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.UserDataManagementService
import at.galvevio.android.meina1.mwc.service.udm.AutologinLinkRequestData
import at.galvevio.android.meina1.mwc.service.udm.ChangeDetailsData
import at.galvevio.android.meina1.mwc.service.udm.ChangeDetailsRequestData
import at.galvevio.android.meina1.mwc.service.udm.ChangeIdentityAdminPasswordData
import at.galvevio.android.meina1.mwc.service.udm.ChangeIdentityAdminPasswordRequestData
import at.galvevio.android.meina1.mwc.service.udm.SubscriberDetailsData
import at.galvevio.android.meina1.providers.mobile.model.udm.ChangePasswordValidationException
import at.galvevio.android.meina1.providers.mobile.model.udm.ChangeUserDetailsValidationException
import at.galvevio.android.meina1.providers.mobile.model.udm.SubscriberDetailsModel
import app.crypto.CredentialStore
import app.util.TelephonyUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserDataManagementProvider : KoinComponent {
    val serviceLazy = inject<UserDataManagementService>()
    val credentialStoreLazy = inject<CredentialStore>()

    /**
     * Returns normally when the response has no validation errors or only empty error lists.
     */
    suspend fun changePassword(newPassword: String?) {
        val data = ChangeIdentityAdminPasswordRequestData()
        data.password = newPassword
        // The login alias is sent as null, so only the password is submitted.
        data.loginAlias = null
        val result: ChangeIdentityAdminPasswordData = userDataService().setIdentityAdminPassword(data)

        val validationErrors = result.validationErrors
        if (validationErrors != null) {
            val passErrors = validationErrors.password
            val mailErrors = validationErrors.email
            // For example, an empty password list with one email error still throws, and the
            // exception gets entries for both fields.
            if ((passErrors != null && !passErrors.isEmpty()) || (mailErrors != null && !mailErrors.isEmpty())) {
                val ex = ChangePasswordValidationException()
                ex.addValidationErrors("Field.PASSWORD", passErrors)
                ex.addValidationErrors("Field.EMAIL", mailErrors)
                throw ex
            }
        }
    }

    /**
     * The username is sent as the email with alias activation switched on.
     */
    suspend fun updateLoginAlias(username: String) {
        val data = ChangeDetailsRequestData()
        data.email = username
        data.activateLoginAlias = true
        val result: ChangeDetailsData = userDataService().changeDetails(data)

        val validationErrors = result.validationErrors
        // A non-null email error list throws even when it is empty, unlike the emptiness check in
        // changePassword.
        if (validationErrors != null && validationErrors.email != null) {
            val ex: ValidationException = ChangeUserDetailsValidationException()
            ex.addValidationErrors("Field.EMAIL", validationErrors.email!!)
            throw ex
        }


        // The new alias becomes the stored login username
        val credentialStore = credentialStoreLazy.value
        // This check runs after the service call, so the service has already received the username
        // when a blank value throws here.
        if (TelephonyUtils.isBlank(username)) {
            throw IllegalArgumentException("Username and password may not be null")
        } else {
            val prefs = credentialStore.preferences

            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            prefs.edit().putString("username", username).apply()

        }
    }

    @Throws(MiddlewareException::class)
    suspend fun fetchSubscriberDetails(): SubscriberDetailsModel {
        val data: SubscriberDetailsData = userDataService().getSubscriberDetail()

        val model = SubscriberDetailsModel()
        model.email = data.email
        model.firstname = data.firstname
        model.lastname = data.lastname
        model.nickname = data.nickname
        model.username = data.username
        model.setBusiness(data.isBusiness)
        model.loginAlias = data.loginAlias
        model.emailValidated = data.emailValidated
        // The flag is true only when the alias is non-empty and the email is validated; an empty
        // alias gives false even with a validated email.
        model.loginAliasValidated = TelephonyUtils.isNotEmpty(data.loginAlias) && data.emailValidated
        return model
    }

    /** userDataService under the name the onboarding steps call. */
    fun service() = userDataService()

    /**
     * Returns the same lazily resolved instance as service().
     */
    fun userDataService ():UserDataManagementService {
        return serviceLazy.value
    }

    // Falls back to the plain url when the autologin link cannot be retrieved
    suspend fun retrieveAutologinLink(url: String, forDisplay: Boolean): String? {
        val data = AutologinLinkRequestData()
        data.url = url
        var link: String?

        try {
            link = userDataService().getAutologinLink(data, forDisplay).url
        } catch (e: MiddlewareException) {
            link = url
        }

        return link
    }

}

/** The name other callers use. */
typealias UdmProvider = UserDataManagementProvider
