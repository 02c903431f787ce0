/*
 * Immutable Parcelable ad configuration whose parceling code is generated by Parcelize. It holds
 * the same label and timing fields as AdsSettings plus provider, placement limits, an enabled flag
 * and the unit path.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcelable
import com.calbedex.android_sdk.shared.AdsConfigProvider
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsConfig(
    val provider: AdsConfigProvider,

    val startAdsAt: Int,

    val frequency: Int,

    val maxCount: Int,

    val enabled: Boolean,

    val adLabel: String,

    val adLabelBackground: String,

    val adLabelColor: String,

    val allowAdSkip: Boolean,

    val minAutoAdvance: Int,

    val adLabelFontSize: Int,

    val adUnitPath: String,
) : Parcelable
