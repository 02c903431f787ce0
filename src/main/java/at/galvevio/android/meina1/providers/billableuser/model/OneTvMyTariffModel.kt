/*
 * Describes a OneTV tariff as a ServiceModel, and Jackson reads and writes its two date fields as
 * plain strings instead of timestamps.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.onetv.TrialInfo
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import com.fasterxml.jackson.annotation.JsonFormat

import java.util.Date

/**
 * commitmentEnd and terminationDate use the pattern yyyy-MM-dd, a four-digit year, two-digit month
 * and two-digit day with no time part. Both dates, trialInfo, tariffChangeOngoing and
 * skyPairingCode may be null, while the id, name and recurring charge are required.
 */
data class OneTvMyTariffModel(val tariffId:String,
                              val tariffName:String,
                              val recurringCharge: RecurringChargeData,
                              @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val commitmentEnd: Date?,
                              val trialInfo: TrialInfo?,
                              @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val terminationDate: Date?,
                              val tariffChangeOngoing: Boolean?,
                              val skyPairingCode : String?) : ServiceModel()
