// Stand-in for Facebook Share (not served here): the ShareOpenGraphContent model, kept as a Bundle of its fields.
package com.facebook.share.model;

import android.os.Parcel;

public final class ShareOpenGraphContent extends BundleShareModel {
    public ShareOpenGraphContent(Parcel parcel) {
        super(parcel);
    }
}
