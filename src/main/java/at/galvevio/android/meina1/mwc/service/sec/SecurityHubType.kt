/*
 * Enumerates seven fixed values that SecurityHubTypeData carries as its nullable type.
 */
package at.galvevio.android.meina1.mwc.service.sec

enum class SecurityHubType {
    SICHER_SHOPPEN,
    SICHER_SURFEN,
    VIRENSCHUTZ,
    ONLINESCHUTZ,
    IDENTITÄTSSCHUTZ,
    PASSWORTSCHUTZ,
    NETZWERKSCHUTZ
}
