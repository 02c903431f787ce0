/*
 * Holds a login start type plus an optional user name, password and token so they can travel
 * inside an Android Parcel, and rebuilds the object from one through CREATOR.
 */
package at.galvevio.android.meina1.ui.login

import android.os.Parcel
import android.os.Parcelable

class LoginStartData : Parcelable {
    val startType: StartType
    var userName: String?
    var password: String?
    var token: String?

    constructor(startType: StartType, userName: String?, password: String?, token: String?) {
        this.startType = startType
        this.userName = userName
        this.password = password
        this.token = token
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as the enum name because createFromParcel restores it with StartType.valueOf,
        // which throws if the name matches no constant.
        out.writeString(startType.name)
        // Parcel strings may be null, so unset optional fields read back as null.
        out.writeString(userName)
        out.writeString(password)
        out.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<LoginStartData> {
        // Reads the fields in the order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): LoginStartData {
            return LoginStartData(
                StartType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<LoginStartData?> {
            return arrayOfNulls(size)
        }
    }
}
