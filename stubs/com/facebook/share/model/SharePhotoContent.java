// Stand-in for Facebook Share (not served here): the SharePhotoContent model, kept as a Bundle of its fields.
package com.facebook.share.model;

import android.os.Parcel;

public final class SharePhotoContent extends BundleShareModel {
    public SharePhotoContent(Parcel parcel) {
        super(parcel);
    }
}
