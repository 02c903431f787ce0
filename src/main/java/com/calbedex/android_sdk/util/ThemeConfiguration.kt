/*
 * Holds window bar colours and display flags and writes them to a Parcel as plain ints; CREATOR, a
 * ThemeConfigurationCreator, rebuilds instances.
 */
package com.calbedex.android_sdk.util

import android.os.Parcel
import android.os.Parcelable
import app.sdk.media.ThemeConfigurationCreator

data class ThemeConfiguration(
    val navigationBarColor: Int?,
    val isNavigationBarTranslucent: Boolean,
    val statusBarColor: Int?,
    val isStatusBarTranslucent: Boolean,
    val isWindowFullScreen: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeConfiguration> = ThemeConfigurationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable colour is written as 0 for null, or as 1 followed by the value, and each
     * Boolean is written as 1 or 0. For example, a null navigation colour writes only 0, while
     * colour 5 writes 1 then 5. The reader must take the fields in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (navigationBarColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(navigationBarColor)
        }

        out.writeInt(if (isNavigationBarTranslucent) 1 else 0)

        if (statusBarColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusBarColor)
        }

        out.writeInt(if (isStatusBarTranslucent) 1 else 0)
        out.writeInt(if (isWindowFullScreen) 1 else 0)
    }
}
