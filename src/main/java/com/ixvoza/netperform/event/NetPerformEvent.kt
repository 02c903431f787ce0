/*
 * Carries the notification content for an event and implements Parcelable, so an Android Parcel
 * can carry it. writeToParcel and CREATOR.createFromParcel must keep the same field order: four
 * nullable strings, the tone flag as a byte, the NotificationAction, then taskId. If the two sides
 * disagree on this order, fields are read into the wrong properties.
 */
package com.ixvoza.netperform.event

import android.os.Parcel
import android.os.Parcelable
import com.tm.task2.NotificationAction

data class NetPerformEvent(

    /**
     * Text to be shown in the notification bar
     */
    val notificationTickerText:String? = null,

    /**
     * The notification title
     */
    val notificationTitle: String? = null,

    /**
     * The notification summary
     */
    val notificationSummary: String? = null,

    /**
     * Event content
     */
    val eventContent:String? = null,


    /**
     * Notification tone enabled
     */
    val notificationToneEnabled:Boolean = false,


    /**
     * The notification action
     */
    val notificationAction: NotificationAction? = null,
    val taskId:String? = null
): Parcelable {

    enum class Type {
        NOTIFICATION
    }



    /**
     * Returns 0 because no file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(notificationTickerText)
        writeString(notificationTitle)
        writeString(notificationSummary)
        writeString(eventContent)
        // The flag is stored as a single byte, and createFromParcel treats any nonzero byte as
        // true.
        writeByte(if (notificationToneEnabled) 1 else 0)
        // The caller's flags are passed on unchanged. On reading, NotificationAction's own class
        // loader is used so that its class can be resolved.
        writeParcelable(notificationAction, flags)
        writeString(taskId)
    }

    companion object CREATOR : Parcelable.Creator<NetPerformEvent> {
        override fun createFromParcel(parcel: Parcel): NetPerformEvent {
            return NetPerformEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readParcelable<NotificationAction>(NotificationAction::class.java.classLoader),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcelable array reading
         * then populates.
         */
        override fun newArray(size: Int): Array<NetPerformEvent?> {
            return arrayOfNulls(size)
        }
    }

}
