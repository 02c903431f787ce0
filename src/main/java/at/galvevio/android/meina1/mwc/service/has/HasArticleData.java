/*
 * Holds one help article as a topic list shows it: an id, a name and a short summary, each a plain
 * string that is null until its setter is called.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * A help article as listed for a topic.
 */
public class HasArticleData extends ServiceData {

    private String articleId;

    private String name;

    private String summary;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
