/*
 * Handles a click on a security hub product tile by choosing a detail fragment from the first
 * product's type and asking DashboardProvider to open it in the given ContentManager. For the
 * SECURITY_HUB type, the shared click counter decides between the hub overview fragment and the
 * online-product fragment. Types without a mapped fragment leave the click without effect.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View

import androidx.core.os.bundleOf

import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.securityHub.IdentityProtectionFragment
import at.galvevio.android.meina1.ui.securityHub.NetworkProtectionFragment
import at.galvevio.android.meina1.ui.securityHub.PasswordProtectionFragment
import at.galvevio.android.meina1.ui.securityHub.SecurityHubFragment
import at.galvevio.android.meina1.ui.securityHub.SecurityHubOnlineProductFragment
import at.galvevio.android.meina1.ui.securityHub.VirusProtectionFragment

import kotlin.jvm.internal.Ref

class SecurityHubProductClickListener(
    private val products: ArrayList<SecurityHubProductModel>,
    private val clickCounter: Ref.IntRef,
    private val navigator: DashboardProvider,
    private val host: ContentManager
) : View.OnClickListener {
    override fun onClick(view: View) {
        // products must not be empty, because first() throws NoSuchElementException on an empty
        // list.
        val prod = products.first().type
        val fragment: DetailPageServiceFragment? = when (prod) {
            // A counter value of 0 or 1 opens SecurityHubFragment, and 2 or more opens
            // SecurityHubOnlineProductFragment. This listener only reads the counter.
            SecurityHubType.SECURITY_HUB -> when (clickCounter.element <= 1) {
                true -> SecurityHubFragment().apply {
                    // Only the hub overview fragment receives the product model as an argument.
                    arguments = bundleOf("SECURITY_HUB_PRODUCT_MODEL" to products.first())
                }
                else -> SecurityHubOnlineProductFragment()
            }
            SecurityHubType.VIRUS_PROTECTION -> VirusProtectionFragment()
            SecurityHubType.PASSWORD_PROTECTION -> PasswordProtectionFragment()
            SecurityHubType.IDENTITY_PROTECTION -> IdentityProtectionFragment()
            SecurityHubType.NETWORK_PROTECTION -> NetworkProtectionFragment()
            else -> null
        }
        when (fragment) {
            null -> {
            }
            else -> {
                val com =
                    products.first().type
                // The product type is passed to securityHubTypeTag before the card is opened.
                navigator.securityHubTypeTag(com)
                navigator.openProductCard(host, fragment, false, null)
            }
        }
    }
}
