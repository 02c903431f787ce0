package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.core.response.Reason
import at.galvevio.android.meina1.mwc.service.common.CallNumberData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

/**
 * The subscription,
 *
 * @property [type] The subscription type,
 * @property [error] Reason,
 * @property [account] Account data,
 * @property [callNumber] Call number data,
 * @property [billableUser] The billable user,
 * @property [name] The name,
 * @property [customName] The custom name,
 * @property [mobileDetails] Mobile details,
 * @property [fixedDetails] Fixed details,
 * @property [billableUserDetails] Billable user details,
 * @property [linkedTo] Linked to,
 * @property [permittedTo] Permitted to,
 * @property [cancellationDate] Cancellation date.
 */
data class Subscription(
  val type: SubscriptionType? = null,
  var error: Reason? = null,
  val account: AccountData? = null,
  val callNumber: CallNumberData? = null,
  val billableUser: String? = null,
  val name: String,
  val customName: String? = null,
  val mobileDetails: MobileDetails? = null,
  val fixedDetails: FixedDetails? = null,
  val billableUserDetails: BillableUserDetails? = null,
  val linkedTo: Boolean = false,
  val permittedTo: Boolean = false,
  @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
  val cancellationDate: Date? = null,
) : ServiceData()
