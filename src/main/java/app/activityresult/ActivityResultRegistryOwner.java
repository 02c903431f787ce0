/*
 * Exposes the ActivityResultRegistry held by whatever object implements this.
 */
package app.activityresult;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
