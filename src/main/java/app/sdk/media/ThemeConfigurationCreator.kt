/*
 * Rebuilds a ThemeConfiguration by reading ints in a fixed order that the writer must match: a
 * flag and then a value for backgroundColor, showScreenHeader, a flag and then a value for
 * themeResId, hasBorder, isCircular. A zero flag means null, with no value int after it. Each
 * boolean is true when its int is nonzero.
 */
package app.sdk.media

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.util.ThemeConfiguration

class ThemeConfigurationCreator : Parcelable.Creator<ThemeConfiguration> {
    override fun createFromParcel(parcel: Parcel): ThemeConfiguration {
        val backgroundColor = if (parcel.readInt() == 0) null else parcel.readInt()
        val showScreenHeader = parcel.readInt() != 0
        val themeResId = if (parcel.readInt() == 0) null else parcel.readInt()
        val hasBorder = parcel.readInt() != 0
        val isCircular = parcel.readInt() != 0
        return ThemeConfiguration(
            backgroundColor,
            showScreenHeader,
            themeResId,
            hasBorder,
            isCircular
        )
    }

    override fun newArray(size: Int): Array<ThemeConfiguration?> {
        return arrayOfNulls(size)
    }
}
