/*
 * Forwards a click on the attached view to the group activity's onBackPressed, so the tap behaves
 * exactly like the system back action.
 */
package at.galvevio.android.meina1.ui.help;

import android.view.View;

public final class HelpArticleGroupBackClickListener implements View.OnClickListener {

    public final HelpArticleGroupActivity activity;

    public HelpArticleGroupBackClickListener(HelpArticleGroupActivity helpArticleGroupActivity) {
        activity = helpArticleGroupActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

}
