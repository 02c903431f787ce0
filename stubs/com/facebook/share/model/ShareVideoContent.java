// Stand-in for Facebook Share (not served here): the ShareVideoContent model, kept as a Bundle of its fields.
package com.facebook.share.model;

import android.os.Parcel;

public final class ShareVideoContent extends BundleShareModel {
    public ShareVideoContent(Parcel parcel) {
        super(parcel);
    }
}
