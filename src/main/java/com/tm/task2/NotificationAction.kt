/*
 * Carries a notification action kind and its argument string and lets Android pass it between
 * components as a Parcelable; writeToParcel and the creator must write and read the two values in
 * the same order.
 */
package com.tm.task2

import android.os.Parcel
import android.os.Parcelable

class NotificationAction(val actionType: NotificationTypes, val action: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue stores the enum as a Serializable, which readValue restores in
        // createFromParcel.
        dest.writeValue(actionType)
        dest.writeString(action)
    }

    enum class NotificationTypes (val value: String) {
        OPEN_URL("url"),
        OPEN_APP("app"),
        SEND_MAIL("mail"),
        NONE("");

        companion object
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationAction?> = NotificationActionCreator()
    }

    private class NotificationActionCreator : Parcelable.Creator<NotificationAction?> {
        override fun createFromParcel(parcel: Parcel): NotificationAction {
            val typeAny = parcel.readValue(NotificationTypes::class.java.classLoader)
            // Throws if the parcel held null or another type here, instead of falling back to
            // NONE.
            val type = typeAny as NotificationTypes
            val action = parcel.readString() ?: ""
            return NotificationAction(type, action)
        }

        override fun newArray(size: Int): Array<NotificationAction?> {
            return arrayOfNulls(size)
        }
    }
}
