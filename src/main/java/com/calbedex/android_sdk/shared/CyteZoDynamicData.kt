package com.calbedex.android_sdk.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Data an app hands to one dynamic integration of a story, by the integration's id.
 */
data class CyteZoDynamicData(val dynamicIntegrationId: String, val data: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dynamicIntegrationId)
        parcel.writeString(data)
    }

    companion object CREATOR : Parcelable.Creator<CyteZoDynamicData> {
        override fun createFromParcel(parcel: Parcel) =
            CyteZoDynamicData(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<CyteZoDynamicData?>(size)
    }
}
