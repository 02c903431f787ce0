/*
 * Parcelable record of ad label styling, skip permission and auto-advance timing, with generated
 * parceling code.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsSettings(
    val adLabel: String,
    val adLabelBackground: String,
    val adLabelColor: String,
    val allowAdSkip: Boolean,
    val minAutoAdvance: Int,
    val adLabelFontSize: Int
) : Parcelable
