/*
 * Search result suggestion item that adds nothing to HasSearchResultModel.
 */
package at.galvevio.android.meina1.providers.mobile.model.has;

public class HasSearchResultSuggestionModel extends HasSearchResultModel {
}
