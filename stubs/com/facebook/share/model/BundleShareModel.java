// Stand-in for Facebook Share (not served here): what the share models below have in common, their
// fields kept as a Bundle that is read from and written to a Parcel.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

abstract class BundleShareModel implements Parcelable {
    private final Bundle fields;

    BundleShareModel(Parcel parcel) {
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        fields = read != null ? read : new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(fields);
    }
}
