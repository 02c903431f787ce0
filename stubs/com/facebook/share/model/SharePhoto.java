// Stand-in for Facebook Share (not served here): the SharePhoto model, kept as a Bundle of its fields.
package com.facebook.share.model;

import android.os.Parcel;

public final class SharePhoto extends BundleShareModel {
    public SharePhoto(Parcel parcel) {
        super(parcel);
    }
}
