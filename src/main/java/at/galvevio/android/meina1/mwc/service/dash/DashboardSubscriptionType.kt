/*
 * Lists the subscription kinds that DashboardSubscriptionData can carry in its nullable type
 * field.
 */
package at.galvevio.android.meina1.mwc.service.dash

enum class DashboardSubscriptionType {
    MOBILE_POSTPAID,
    MOBILE_PREPAID,
    MOBILE_NETCUBE,
    FIXED,
    FIXED_TV,
    FIXED_BUSINESS,
    ONETV_STREAMING,
    ONETV_HOME,
    CANAL_PLUS,
    NETFLIX,
    EID
}
