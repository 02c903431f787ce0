package at.galvevio.android.meina1.ui.privacy.settings.category;

/**
 * Callback for a category switch; receives the category and its new state.
 */
public interface PrivacyCategoryToggleListener {

    /**
     * @param enabled new state of a category. True if enabled, false otherwise.
     */
    void setCategoryEnabled(PrivacySettingsCategory category, boolean enabled);

}
