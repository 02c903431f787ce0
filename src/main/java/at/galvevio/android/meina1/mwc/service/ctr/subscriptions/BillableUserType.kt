/*
 * Billable user kinds; BillableUserDetails resolves its type string against these constant names.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

enum class BillableUserType {
    ONETV_HOME, ONETV_STREAMING, CANAL_PLUS, NETFLIX, EID
}
