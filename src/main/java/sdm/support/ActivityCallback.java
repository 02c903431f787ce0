/*
 * Receives activity recognition results and stores the chosen activity type on the shared
 * SdmSupportManager. It takes the first probable activity, and when that type is 2 it uses the
 * second entry instead if one exists. Empty or null results leave the stored type unchanged.
 */
package sdm.support;

import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;
import com.huawei.hms.location.entity.activity.DetectedActivity;
import com.huawei.location.base.activity.callback.ARCallback;

import logging.AppLogger;

public final class ActivityCallback implements ARCallback {
    public final SdmSupportManager manager;

    public ActivityCallback(SdmSupportManager sdmSupportManager) {
        this.manager = sdmSupportManager;
    }

    @Override // com.huawei.location.base.activity.callback.ARCallback
    public final void onActivityRecognition(ActivityRecognitionResult activityRecognitionResult) {
        AppLogger.log("SDMSupportManager", "onActivityRecognition");
        // A null result, a null list or an empty list returns early, so the manager keeps its
        // previous activityType.
        if (activityRecognitionResult == null
                || activityRecognitionResult.getProbableActivities() == null
                || activityRecognitionResult.getProbableActivities().size() <= 0) {
            return;
        }

        // The first entry is used as the most probable activity.
        DetectedActivity detectedActivity =
                activityRecognitionResult.getProbableActivities().get(0);
        SdmSupportManager manager = this.manager;
        if (detectedActivity != null) {
            // If the first entry is null, activityType keeps its old value, and the type 2 check
            // below then works on that old value.
            manager.activityType = detectedActivity.getType();
        }
        // Type 2 is replaced by the next most probable activity when there is one
        if (manager.activityType != 2 || activityRecognitionResult.getProbableActivities().size() <= 1) {
            return;
        }
        // Example: probable types [2, 7] leave activityType at 7, while a list holding only [2]
        // leaves it at 2.
        DetectedActivity nextActivity =
                activityRecognitionResult.getProbableActivities().get(1);
        if (detectedActivity != null) {
            manager.activityType = nextActivity.getType();
        }
    }
}
