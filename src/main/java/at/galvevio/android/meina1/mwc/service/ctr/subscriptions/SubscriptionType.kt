package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

/**
 * The subscription type.
 *
 * @constructor Creates a type without any inner types.
 */
enum class SubscriptionType {
  /**
   * Mobile post paid,
   */
  MOBILE_POSTPAID,

  /**
   * Mobile prepaid,
   */
  MOBILE_PREPAID,

  /**
   * Fixed line,
   */
  FIXED,

  /**
   * Billable user.
   */
  BILLABLE_USER,
}
