// Stand-in for Facebook Share (not served here): the ShareOpenGraphContent model, kept as a Bundle of its fields.
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareOpenGraphContent implements Parcelable {
    private final Bundle fields;

    public ShareOpenGraphContent(Parcel parcel) {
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
