/*
 * Declares a top-level list of seven SecurityHubType values in a fixed order, and @file:JvmName
 * makes Java callers reach it through class SecurityHubDataKt.
 */
@file:JvmName("SecurityHubDataKt")

package at.galvevio.android.meina1.mwc.service.sec

val securityHubTypeList: List<SecurityHubType> = listOf(
    SecurityHubType.SICHER_SHOPPEN,
    SecurityHubType.SICHER_SURFEN,
    SecurityHubType.ONLINESCHUTZ,
    SecurityHubType.VIRENSCHUTZ,
    SecurityHubType.IDENTITÄTSSCHUTZ,
    SecurityHubType.PASSWORTSCHUTZ,
    SecurityHubType.NETZWERKSCHUTZ
)
