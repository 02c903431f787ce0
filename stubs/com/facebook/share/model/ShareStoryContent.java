// Stand-in for Facebook Share (not served here): the ShareStoryContent model, kept as a Bundle of its fields.
package com.facebook.share.model;

import android.os.Parcel;

public final class ShareStoryContent extends BundleShareModel {
    public ShareStoryContent(Parcel parcel) {
        super(parcel);
    }
}
