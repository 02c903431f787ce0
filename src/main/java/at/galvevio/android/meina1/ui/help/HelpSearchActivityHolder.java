/*
 * Holds one HelpSearchActivity reference, set at construction, and has no behavior of its own.
 */
package at.galvevio.android.meina1.ui.help;

public final class HelpSearchActivityHolder {

    public final HelpSearchActivity activity;

    public HelpSearchActivityHolder(HelpSearchActivity helpSearchActivity) {
        activity = helpSearchActivity;
    }

}
