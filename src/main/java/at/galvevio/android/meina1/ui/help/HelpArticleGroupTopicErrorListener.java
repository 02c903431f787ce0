/*
 * Reacts to the two actions of the group activity's error screen for one topic, whose id is
 * captured at construction. The retry action opens a PrivacySettingsDialog set to the IMPROVEMENT
 * type, while the main button hides the error view and reloads that topic in a coroutine on the
 * activity's lifecycle scope.
 */
package at.galvevio.android.meina1.ui.help;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog;
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType;
import at.galvevio.android.meina1.ui.widget.ErrorScreenView;
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.TuplesKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HelpArticleGroupTopicErrorListener implements ErrorActionCallback {

    public final HelpArticleGroupActivity activity;
    public final String topicId;

    public HelpArticleGroupTopicErrorListener(HelpArticleGroupActivity helpArticleGroupActivity, String topicId) {
        activity = helpArticleGroupActivity;
        this.topicId = topicId;
    }

    @Override
    public final void onRetry() {
        PrivacySettingsDialog improvementDialog = new PrivacySettingsDialog();
        // The dialog's type reaches it only through this argument bundle, which is set before
        // show.
        improvementDialog.setArguments(BundleUtils.bundleOf(TuplesKt.to("PRIVACY_SETTINGS_TYPE_ARG", PrivacySettingsType.IMPROVEMENT)));
        improvementDialog.show(activity.getSupportFragmentManager(), improvementDialog.getTag());
    }

    @Override
    public final void onMainButtonClick() {
        HelpArticleGroupActivity helpArticleGroupActivity = activity;

        ErrorScreenView errorScreenView = helpArticleGroupActivity.getErrorView();
        // The error view may be null; the reload below still starts in that case.
        if (errorScreenView != null) {
            UiExtensionsKt.gone(errorScreenView);
        }
        // The lifecycle scope ties the suspending loadTopic call to the activity, so the load is
        // cancelled if the activity is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(helpArticleGroupActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> helpArticleGroupActivity.loadTopic(topicId, continuation));
    }

}
