/*
 * Up-selling entry for the dashboard that holds a prompt text, an option group name and an ORANGE
 * or RED level, and can be copied through clone.
 */
package at.galvevio.android.meina1.mwc.service.dash;

public class DashboardUpSellingElement implements Cloneable {

    private String prompt;
    private String optionGroup;
    private Type level;

    public enum Type {
        ORANGE, RED
    }

    public Type getLevel() {
        return level;
    }

    public void setLevel(Type level) {
        this.level = level;
    }

    public String getOptionGroup() {
        return optionGroup;
    }

    public void setOptionGroup(String optionGroup) {
        this.optionGroup = optionGroup;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * Object.clone makes a shallow field copy; because String and enum values are immutable, the
     * copy can be changed without affecting the original. The class implements Cloneable, so the
     * declared CloneNotSupportedException is not thrown here.
     */
    @Override
    public DashboardUpSellingElement clone() throws CloneNotSupportedException {
        return (DashboardUpSellingElement) super.clone();
    }

}
