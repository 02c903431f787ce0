/*
 * Opens a new HelpArticleActivity for one item when its view is clicked, passing the item's id as
 * HELP_ARTICLE_ID_ARG and using plain startActivity with no custom transition.
 */
package at.galvevio.android.meina1.ui.help;

import android.content.Intent;
import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;

public final class HelpArticleItemClickListener implements View.OnClickListener {

    public final HelpArticleActivity activity;
    public final SingleSelectItemModel item;

    public HelpArticleItemClickListener(HelpArticleActivity helpArticleActivity, SingleSelectItemModel singleSelectItemModel) {
        activity = helpArticleActivity;
        item = singleSelectItemModel;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, HelpArticleActivity.class);
        // The id is cast to String, so an item with a non-String id throws ClassCastException on
        // click.
        intent.putExtra("HELP_ARTICLE_ID_ARG", (String) item.getId());
        activity.startActivity(intent);
    }

}
