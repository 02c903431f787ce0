/*
 * Looks up identity-admin data through an injected LinkService and passes the identity admin on
 * only when the current login is one of the two OAuth autologin types, keeping the
 * more-products-manageable flag either way. A MiddlewareException is caught and yields an empty
 * model with the flag false rather than reaching the caller.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import at.galvevio.android.meina1.mwc.core.LoginType
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.LinkService
import at.galvevio.android.meina1.providers.common.model.link.IdentityAdminModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LinkProvider : KoinComponent {
    /**
     * Both dependencies are resolved from Koin on first access, not at construction.
     */
    private val linkService: LinkService by lazy { get() }
    private val authorizationContext: AuthorizationContext by lazy { get() }

    suspend fun getIdentityAdminAutoLogin() = try {
        val loginType = authorizationContext.loginType
        val identityAdminData = linkService.getIdentityAdmin()
        when (loginType) {
            LoginType.OAUTH_AUTOLOGIN, LoginType.OAUTH_AUTOLOGIN_WIFI -> {
                IdentityAdminModel(
                    identityAdminData.identityAdmin,
                    identityAdminData.moreProductsManageable
                )
            }
            else -> {
                // Other login types hide the identity admin but still report whether more products
                // are manageable.
                IdentityAdminModel(null, identityAdminData.moreProductsManageable)
            }
        }

    } catch (e: MiddlewareException) {
        IdentityAdminModel(null, false)
    }
}

/** The name other callers use. */
typealias IdentityAdminRepository = LinkProvider
