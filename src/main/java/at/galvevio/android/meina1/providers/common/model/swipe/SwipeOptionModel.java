/*
 * Mutable bean holding a title, a description and a status, each null until its setter is called.
 */
package at.galvevio.android.meina1.providers.common.model.swipe;

/**
 *
 * Purpose:  provide a model for representing an element for Option action
 *                 
 */
public class SwipeOptionModel {

    /**
     * Three states for the option's progress: still running, finished with success, or finished
     * with failure; nothing here limits which state may follow which.
     */
    public enum Status {
        ONGOING,
        SUCCESSFUL,
        FAILED;
    }

    private String title;
    private String description;
    private Status status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
