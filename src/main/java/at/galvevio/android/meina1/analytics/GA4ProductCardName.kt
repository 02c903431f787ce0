/*
 * Names of the product cards, each paired with the text sent to GA4 for it.
 */
package at.galvevio.android.meina1.analytics

/**
 * value holds the lowercase text form sent to GA4.
 */
enum class GA4ProductCardName(val value: String) {
    /**
     * Every value is the constant's name lowercased with underscores turned to spaces, e.g.
     * MY_CANAL_PLUS sends "my canal plus".
     */
    MY_TV("my tv"),
    MY_POSTPAID("my postpaid"),
    MY_NETFLIX("my netflix"),
    MY_KOMBI("my kombi"),
    MY_INTERNET("my internet"),
    MY_CANAL_PLUS("my canal plus"),
    MY_VIRUS_PROTECTION("my virus protection"),
    MY_STREAMING("my streaming"),
    MY_SECURITY("my security"),
    MY_PREPAID("my prepaid"),
    MY_PASSWORD_PROTECTION("my password protection"),
    MY_ONLINE_PROTECTION("my online protection"),
    MY_NETWORK_PROTECTION("my network protection"),
    MY_IDENTITY_PROTECTION("my identity protection"),
    MY_SICHER_SURFEN("my sicher surfen"),
    MY_SICHER_SHOPPEN("my sicher shoppen"),
    MY_CUBE("my cube"),
}
