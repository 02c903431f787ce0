package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.ChargeData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

/**
 * The get cyberprotect insurance details data.
 *
 * @property [name] The name,
 * @property [recurringCharge] The recurring charge,
 * @property [commitmentEnd] The commitments end,
 * @property [insuranceEnd] The insurance end,
 * @property [terminationDate] The termination date,
 * @property [policyLink] The policy link,
 * @property [deviceManagementLink] The device management link,
 * @property [extendPolicyLink] The extend policy link.
 * @constructor Creates a data object with all properties.
 */
data class GetMyCyberProtectionInsuranceDetailsData(
  val name: String,
  val recurringCharge: ChargeData,
  @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
  val commitmentEnd: Date?,
  @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
  val insuranceEnd: Date,
  @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
  val terminationDate: Date?,
  val policyLink: String,
  val deviceManagementLink: String,
  val extendPolicyLink: String?,
) : ServiceData() {

    /**
     * The companion object.
     */
    companion object {
      /**
       * The date pattern.
       */
      private const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
