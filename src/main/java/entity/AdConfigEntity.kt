package entity

import com.calbedex.android_sdk.shared.AdsConfigProvider

/**
 * A row of `adConfigs`: the ad settings of one widget.
 */
data class AdConfigEntity(
    val widgetId: Long,
    val provider: AdsConfigProvider,
    val startAdsAt: Int,
    val frequency: Int,
    val maxCount: Int,
    val enabled: Boolean,
    val adLabel: String,
    val adLabelBackground: String,
    val adLabelColor: String,
    val allowAdSkip: Boolean,
    val minAutoAdvance: Long,
    val adLabelFontSize: Int,
    val adUnitPath: String
)
