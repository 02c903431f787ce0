/*
 * Plain mutable holder for one article's data: every field starts null and changes only through
 * its setter, which stores the value as given with no checks, so each getter returns whatever was
 * last set or null.
 */
package at.galvevio.android.meina1.providers.mobile.model.has;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.net.URL;

/**
 * The details of one help article: its name, summary, IVR topic and the URL of its content.
 */
public class HasArticleModel extends ServiceModel {

    private String articleId;
    private String name;
    private String summary;
    private String ivrTopic;
    /**
     * Kept as a java.net.URL rather than text, so a malformed address fails when the caller builds
     * the URL, before it ever reaches this model.
     */
    private URL contentUrl;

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

    public String getIvrTopic() {
        return ivrTopic;
    }

    public void setIvrTopic(String ivrTopic) {
        this.ivrTopic = ivrTopic;
    }

    public URL getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(URL contentUrl) {
        this.contentUrl = contentUrl;
    }
}
