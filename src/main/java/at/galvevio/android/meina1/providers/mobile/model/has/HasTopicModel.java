/*
 * Describes one selectable topic with a String id and a tree of subtopics, plus an article count,
 * a description, an image URL, a cached bitmap and section data. Topics nest through the topics
 * list, which starts empty and is filled by addTopic or replaced by setTopics.
 * getSingleSelectListModel turns the direct subtopics into a single-select list for display. It
 * keeps only the subtopics that have their own subtopics or some articles, and labels each one
 * with its article count.
 */
package at.galvevio.android.meina1.providers.mobile.model.has;

import android.graphics.Bitmap;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

import java.net.URL;
import java.util.ArrayList;

public class HasTopicModel extends SingleSelectItemModel<String> {

    /**
     * Number of articles in this topic.
     */
    private int articleCount;

    /**
     * Description of this topic.
     */
    private String description;

    /**
     * Local bitmap image cache.
     */
    private transient Bitmap imageBitmap;

    /**
     * URL of an image for this topic.
     */
    private URL imageUrl;

    /**
     * Indicates that this item is shown to indicate a change of the HasTopicModel's section id.
     */
    private boolean sectionChangeItem;

    /**
     * (Sub-)topics in this topic.
     */
    private ArrayList<HasTopicModel> topics = new ArrayList<HasTopicModel>();

    /**
     * Section id this topic is in.
     */
    private int sectionId;

    /**
     * The topic id
     */
    private String topicId;

    public void addTopic(HasTopicModel topic) {
        topics.add(topic);
    }

    public int getArticleCount() {
        return articleCount;
    }

    /**
     * Overrides the inherited accessor so that it reads this class's own description field;
     * setDescription below writes that same field.
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * The field is transient, so after Java deserialization this returns null until setImageBitmap
     * runs again.
     */
    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public URL getImageUrl() {
        return imageUrl;
    }

    public int getSectionId() {
        return sectionId;
    }

    /**
     * Builds a fresh list on each call, with one item for each direct subtopic that has at least
     * one subtopic or a positive article count; subtopics with neither are left out. Each item's
     * id is the subtopic object itself. Its name is the subtopic name plus the count in brackets
     * when the count is positive: a topic named Help with 3 articles gives "Help (3)", while one
     * with 0 articles but some subtopics gives just "Help".
     */
    public SingleSelectListModel<HasTopicModel> getSingleSelectListModel() {
        SingleSelectListModel<HasTopicModel> singleSelectListModel =
                new SingleSelectListModel<HasTopicModel>();
        SingleSelectItemModel<HasTopicModel> item;
        StringBuilder itemName;

        for (HasTopicModel topicModel : getTopics()) {
            // The null check covers subtopics whose list was replaced through setTopics(null).
            if ((topicModel.getTopics() != null && !topicModel.getTopics().isEmpty())
                    || topicModel.getArticleCount() > 0) {
                item = new SingleSelectItemModel<HasTopicModel>();
                item.setId(topicModel);

                itemName = new StringBuilder();
                itemName.append(topicModel.getName());

                if (topicModel.getArticleCount() > 0) {
                    itemName.append(" (");
                    itemName.append(topicModel.getArticleCount());
                    itemName.append(")");
                }

                item.setName(itemName.toString());

                singleSelectListModel.addItem(item);
            }
        }

        return singleSelectListModel;
    }

    public String getTopicId() {
        return topicId;
    }

    public ArrayList<HasTopicModel> getTopics() {
        return topics;
    }

    public boolean isSectionChangeItem() {
        return sectionChangeItem;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setImageUrl(URL imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSectionChangeItem(boolean sectionChangeItem) {
        this.sectionChangeItem = sectionChangeItem;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopics(ArrayList<HasTopicModel> topics) {
        this.topics = topics;
    }

}
