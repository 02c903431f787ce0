/*
 * Pairs a topic's name with its HasArticleData entries; the articles list has no initial value and
 * stays null until setArticles is called, so check it before iterating.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

/**
 * A help topic with its articles (HAS-TPC-DTL).
 */
public class HasTopicDetailsData extends ServiceData {

    private String topicName;

    private List<HasArticleData> articles;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public List<HasArticleData> getArticles() {
        return articles;
    }

    public void setArticles(List<HasArticleData> articles) {
        this.articles = articles;
    }
}
