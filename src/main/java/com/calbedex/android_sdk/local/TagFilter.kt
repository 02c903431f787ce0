/*
 * Represents a named list of tag strings that renders itself as a filter expression. It compares
 * by both name and items, and round-trips through a Parcel as the name followed by the string
 * list.
 */
package com.calbedex.android_sdk.local

import android.os.Parcel
import android.os.Parcelable

class TagFilter(val name: String, val items: ArrayList<String>) : Parcelable {
    /**
     * A null name or list in the parcel falls back to an empty string or an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.createStringArrayList() ?: arrayListOf()
    ) {
    }

    /**
     * With items a and b and the name tags, toString supplies "a","b", giving tags=["a","b"]; no
     * items gives "".
     */
    fun toFilterString(): String {
        return when (items.size) {
            0 -> ""
            else -> "$name=[$this]"
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagFilter) return false

        if (name != other.name) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal filters hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return items.map {
            "\"$it\""
        }.joinToString(",")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(items)
    }

    companion object CREATOR : Parcelable.Creator<TagFilter> {
        override fun createFromParcel(parcel: Parcel): TagFilter = TagFilter(parcel)

        override fun newArray(size: Int): Array<TagFilter?> = arrayOfNulls(size)
    }
}
