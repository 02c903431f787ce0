/*
 * Handles taps on the group activity's search results. The tapped item is fetched by position, and
 * only article results navigate: they open a HelpArticleActivity for that article's id, started
 * through the AppController with an enter-from-right transition. Suggestion results and items of
 * any other type lead to no navigation.
 */
package at.galvevio.android.meina1.ui.help;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.TransitionController;
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultArticleModel;
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultSuggestionModel;
import at.galvevio.android.meina1.util.HtmlUtils;

import kotlin.Unit;

public final class HelpArticleGroupItemClickListener implements AdapterView.OnItemClickListener {

    public final HelpArticleGroupActivity activity;

    public HelpArticleGroupItemClickListener(HelpArticleGroupActivity helpArticleGroupActivity) {
        activity = helpArticleGroupActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        HelpArticleGroupActivity helpArticleGroupActivity = activity;

        // The item is read from the adapterView argument, the search input's result list, so
        // position indexes the search input's adapter.
        Object itemAtPosition = adapterView.getItemAtPosition(position);
        // A null item, or one that is neither a suggestion nor an article result, is ignored
        // without error.
        if (itemAtPosition != null) {
            if (itemAtPosition instanceof HasSearchResultSuggestionModel) {
                String name = ((HasSearchResultSuggestionModel) itemAtPosition).getName();
                // The stripped text is not used; suggestion clicks do not navigate.
                HtmlUtils.htmlTagPattern.matcher(name).replaceAll("");

            } else if (itemAtPosition instanceof HasSearchResultArticleModel) {
                AppController controller = helpArticleGroupActivity.getNavigationController();
                Intent intent = new Intent(helpArticleGroupActivity, HelpArticleActivity.class);
                // HelpArticleItemClickListener passes its id under this same key, so both ways
                // into HelpArticleActivity hand the article id over identically.
                intent.putExtra("HELP_ARTICLE_ID_ARG", ((HasSearchResultArticleModel) itemAtPosition).getArticleId());
                Unit unit = Unit.INSTANCE;
                // Starting through the controller instead of startActivity is what carries the
                // ENTER_FROM_RIGHT transition; the Unit value above is never used.
                controller.startActivityWithTransition(helpArticleGroupActivity, intent, TransitionController.Transition.ENTER_FROM_RIGHT);
            }
        }
    }

}
