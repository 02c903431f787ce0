/*
 * Holds widget settings: a query parameter map, a language, include and exclude tag filters and an
 * optional content direction. It moves them through an Android Parcel in one fixed field order.
 * toQueryString renders the parameters as an ampersand-joined string. toParamMap starts from the
 * extra parameters and copies cid only when the content type is not ALL. Where cid is absent, each
 * method touches the environment singleton, in toParamMap only for a non-ALL content type.
 */
package com.calbedex.android_sdk.local

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.shared.CyteZoContentDirection
import com.calbedex.android_sdk.shared.CyteZoWidgetContentType
import app.cytezo.CalbedexEnvironment

class CyteZoWidgetConfig() : Parcelable {
    val queryParams = LinkedHashMap<String, String>()
    private val extraParams = LinkedHashMap<String, String>()
    var language: String = ""
    val contentType: CyteZoWidgetContentType = CyteZoWidgetContentType.ALL
    var tags = TagFilter("tags", arrayListOf())
    var exceptTags = TagFilter("exceptTags", arrayListOf())
    var direction: CyteZoContentDirection? = null

    /**
     * Fields must be read in the same order writeToParcel writes them. Both filters are asserted
     * non-null, so a parcel without them throws.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readMap(queryParams, String::class.java.classLoader)
        tags = parcel.readParcelable<TagFilter>(TagFilter::class.java.classLoader)!!
        exceptTags = parcel.readParcelable<TagFilter>(TagFilter::class.java.classLoader)!!
        language = parcel.readString().orEmpty()
        val directionOrdinal = parcel.readInt()
        // Any out-of-range ordinal becomes null, including the -1 written for a missing direction.
        direction = if (directionOrdinal >= 0 && directionOrdinal < CyteZoContentDirection.values().size) CyteZoContentDirection.values()[directionOrdinal] else null
    }

    fun toQueryString(): String {
        val params = mutableMapOf<String, String>()

        params.putAll(queryParams)

        if (!params.containsKey("cid")) {
            // Requires the environment to be initialized
            CalbedexEnvironment.instance
        }

        // Entries keep insertion order and are not URL-encoded; {a=1, b=2} gives "a=1&b=2" and an
        // empty map gives "".
        return params.map {
            "${it.key}=${it.value}"
        }.joinToString("&")
    }

    fun toParamMap(): Map<String, String> {
        val params = mutableMapOf<String, String>()

        params.putAll(extraParams)

        if (contentType != CyteZoWidgetContentType.ALL) {
            if (queryParams.containsKey("cid")) {
                params["cid"] = queryParams["cid"] ?: ""
            } else {
                // Requires the environment to be initialized
                CalbedexEnvironment.instance
            }
        }

        // Returns a read-only copy, so later changes to the working map do not reach callers.
        return params.toMap()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(queryParams)
        dest.writeParcelable(tags, flags)
        dest.writeParcelable(exceptTags, flags)
        dest.writeString(language)
        // -1 marks a null direction and is mapped back to null when read.
        dest.writeInt(direction?.ordinal ?: -1)
    }

    companion object CREATOR : Parcelable.Creator<CyteZoWidgetConfig> {
        override fun createFromParcel(parcel: Parcel): CyteZoWidgetConfig = CyteZoWidgetConfig(parcel)
        override fun newArray(size: Int): Array<CyteZoWidgetConfig?> = arrayOfNulls(size)
    }
}
