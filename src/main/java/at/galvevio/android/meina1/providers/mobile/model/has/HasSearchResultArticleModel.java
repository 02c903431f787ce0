package at.galvevio.android.meina1.providers.mobile.model.has;

/**
 * A search result that points at an article; opening it needs the article id.
 */
public class HasSearchResultArticleModel extends HasSearchResultModel {

    private String articleId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
