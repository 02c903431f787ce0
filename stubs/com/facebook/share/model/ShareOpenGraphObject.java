// Stand-in for Facebook Share (not served here): the ShareOpenGraphObject model, kept as a Bundle of its fields.
package com.facebook.share.model;

import android.os.Parcel;

public final class ShareOpenGraphObject extends BundleShareModel {
    public ShareOpenGraphObject(Parcel parcel) {
        super(parcel);
    }
}
