/*
 * Binds a ScrollView screen of list rows, separators, containers and buttons to twenty-two typed
 * fields. bind is the only factory: it walks the children in a fixed order and stores each hit in
 * a local. It then builds the binding from all of them, or throws NullPointerException naming the
 * first id not found. The constructor only stores what it is given, so instances built directly
 * skip that check. ConstraintSettingsBinding holds one of these as its settings part.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;
import at.galvevio.android.meina1.ui.widget.list.ListSeparatorItemView;

public final class SettingsScreenBinding implements ViewBinding {
    /**
     * The root ScrollView. bind casts the passed view to it only after every child lookup has
     * succeeded.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * Looked up by id button, the first child bind checks.
     */
    @NonNull
    public final Button button;
    /**
     * separatorTop and separatorBottom share the ListSeparatorItemView type with the two privacy
     * separators, so their positional constructor arguments can be swapped without a compile
     * error.
     */
    @NonNull
    public final ListSeparatorItemView separatorTop;
    @NonNull
    public final ListItemView itemTop;
    /**
     * containerTop and containerBottom are both LinearLayout, as is
     * privacySettingsDetailButtonsContainer. The constructor tells them apart only by position.
     */
    @NonNull
    public final LinearLayout containerTop;
    @NonNull
    public final LinearLayout containerBottom;
    /**
     * itemTop together with itemSecond through itemNinth makes nine ListItemView rows;
     * privacySettingsContractSettings is a tenth of the same type.
     */
    @NonNull
    public final ListItemView itemSecond;
    @NonNull
    public final ListItemView itemThird;
    @NonNull
    public final ListItemView itemFourth;
    @NonNull
    public final ListItemView itemFifth;
    @NonNull
    public final ListItemView itemSixth;
    @NonNull
    public final ListItemView itemSeventh;
    /**
     * buttonSecond, buttonThird and buttonFourth, like button and the privacy policy overlay, are
     * plain Button fields filled by id.
     */
    @NonNull
    public final Button buttonSecond;
    @NonNull
    public final ListItemView itemEighth;
    @NonNull
    public final Button buttonThird;
    @NonNull
    public final Button buttonFourth;
    @NonNull
    public final ListItemView itemNinth;
    @NonNull
    public final ListSeparatorItemView separatorBottom;
    /**
     * The last five fields come from ids with a privacy_settings prefix, and they are checked
     * after all other children.
     */
    @NonNull
    public final ListItemView privacySettingsContractSettings;
    @NonNull
    public final ListSeparatorItemView privacySettingsContractSeparator;
    @NonNull
    public final LinearLayout privacySettingsDetailButtonsContainer;
    @NonNull
    public final Button privacySettingsPrivacyPolicyButtonOverlay;
    @NonNull
    public final ListSeparatorItemView privacySettingsSwitchesSeparator;

    /**
     * The twenty-three parameters, root first, follow the field order exactly, and bind passes its
     * locals in that same order.
     */
    public SettingsScreenBinding(@NonNull ScrollView rootView, @NonNull Button button,
        @NonNull ListSeparatorItemView separatorTop, @NonNull ListItemView itemTop,
        @NonNull LinearLayout containerTop, @NonNull LinearLayout containerBottom,
        @NonNull ListItemView itemSecond, @NonNull ListItemView itemThird,
        @NonNull ListItemView itemFourth, @NonNull ListItemView itemFifth,
        @NonNull ListItemView itemSixth, @NonNull ListItemView itemSeventh,
        @NonNull Button buttonSecond, @NonNull ListItemView itemEighth,
        @NonNull Button buttonThird, @NonNull Button buttonFourth, @NonNull ListItemView itemNinth,
        @NonNull ListSeparatorItemView separatorBottom,
        @NonNull ListItemView privacySettingsContractSettings, @NonNull ListSeparatorItemView privacySettingsContractSeparator, @NonNull LinearLayout privacySettingsDetailButtonsContainer, @NonNull Button privacySettingsPrivacyPolicyButtonOverlay, @NonNull ListSeparatorItemView privacySettingsSwitchesSeparator) {
        this.rootView = rootView;
        this.button = button;
        this.separatorTop = separatorTop;
        this.itemTop = itemTop;
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.itemSixth = itemSixth;
        this.itemSeventh = itemSeventh;
        this.buttonSecond = buttonSecond;
        this.itemEighth = itemEighth;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.itemNinth = itemNinth;
        this.separatorBottom = separatorBottom;
        this.privacySettingsContractSettings = privacySettingsContractSettings;
        this.privacySettingsContractSeparator = privacySettingsContractSeparator;
        this.privacySettingsDetailButtonsContainer = privacySettingsDetailButtonsContainer;
        this.privacySettingsPrivacyPolicyButtonOverlay = privacySettingsPrivacyPolicyButtonOverlay;
        this.privacySettingsSwitchesSeparator = privacySettingsSwitchesSeparator;
    }

    /**
     * Looks up each child by ID and returns only when all twenty-two are found. The first missing
     * view stops the search, and its resource name goes into the NullPointerException, so only one
     * missing ID is reported per failure.
     */
    @NonNull
    public static SettingsScreenBinding bind(@NonNull View rootView) {
        // Holds the id being searched. Each step assigns it before the lookup, and a break leaves
        // it on the one that failed.
        int id;
        missingId: {
            // The order of the lookups decides which id is reported when several are missing: the
            // one checked earliest wins.
            id = R.id.button;
            // If a child with this id exists but is not a Button, the assignment throws
            // ClassCastException rather than the NullPointerException below. The same holds for
            // every typed lookup in this method.
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.separator_top;
            // ViewBindings.findChildViewById returns null when no matching child exists, and each
            // null test here catches that.
            ListSeparatorItemView separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = R.id.item_top;
            ListItemView itemTop = ViewBindings.findChildViewById(rootView, id);
            if (itemTop == null) {
                break missingId;
            }

            // The two containers are checked before itemSecond, so a missing container is reported
            // ahead of any missing row further down.
            id = R.id.container_top;
            LinearLayout containerTop = ViewBindings.findChildViewById(rootView, id);
            if (containerTop == null) {
                break missingId;
            }

            id = R.id.container_bottom;
            LinearLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
            if (containerBottom == null) {
                break missingId;
            }

            // item_top was checked above, so the rows run item_top, then item_second through
            // item_seventh, before the next button.
            id = R.id.item_second;
            ListItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
            if (itemSecond == null) {
                break missingId;
            }

            id = R.id.item_third;
            ListItemView itemThird = ViewBindings.findChildViewById(rootView, id);
            if (itemThird == null) {
                break missingId;
            }

            id = R.id.item_fourth;
            ListItemView itemFourth = ViewBindings.findChildViewById(rootView, id);
            if (itemFourth == null) {
                break missingId;
            }

            id = R.id.item_fifth;
            ListItemView itemFifth = ViewBindings.findChildViewById(rootView, id);
            if (itemFifth == null) {
                break missingId;
            }

            id = R.id.item_sixth;
            ListItemView itemSixth = ViewBindings.findChildViewById(rootView, id);
            if (itemSixth == null) {
                break missingId;
            }

            id = R.id.item_seventh;
            ListItemView itemSeventh = ViewBindings.findChildViewById(rootView, id);
            if (itemSeventh == null) {
                break missingId;
            }

            // Buttons are interleaved with rows here; the search order is button_second,
            // item_eighth, button_third, button_fourth, then item_ninth.
            id = R.id.button_second;
            Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond == null) {
                break missingId;
            }

            id = R.id.item_eighth;
            ListItemView itemEighth = ViewBindings.findChildViewById(rootView, id);
            if (itemEighth == null) {
                break missingId;
            }

            id = R.id.button_third;
            Button buttonThird = ViewBindings.findChildViewById(rootView, id);
            if (buttonThird == null) {
                break missingId;
            }

            id = R.id.button_fourth;
            Button buttonFourth = ViewBindings.findChildViewById(rootView, id);
            if (buttonFourth == null) {
                break missingId;
            }

            id = R.id.item_ninth;
            ListItemView itemNinth = ViewBindings.findChildViewById(rootView, id);
            if (itemNinth == null) {
                break missingId;
            }

            // separator_bottom is checked before the privacy separators, so its absence is
            // reported first.
            id = R.id.separator_bottom;
            ListSeparatorItemView separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            // From here the privacy_settings ids are checked. A layout lacking any of them throws
            // even when every earlier child exists.
            id = R.id.privacy_settings_contract_settings;
            ListItemView privacySettingsContractSettings = ViewBindings.findChildViewById(rootView, id);
            if (privacySettingsContractSettings == null) {
                break missingId;
            }

            id = R.id.privacy_settings_contract_separator;
            ListSeparatorItemView privacySettingsContractSeparator = ViewBindings.findChildViewById(rootView, id);
            if (privacySettingsContractSeparator == null) {
                break missingId;
            }

            id = R.id.privacy_settings_detail_buttons_container;
            LinearLayout privacySettingsDetailButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (privacySettingsDetailButtonsContainer == null) {
                break missingId;
            }

            id = R.id.privacy_settings_privacy_policy_button_overlay;
            Button privacySettingsPrivacyPolicyButtonOverlay = ViewBindings.findChildViewById(rootView, id);
            if (privacySettingsPrivacyPolicyButtonOverlay == null) {
                break missingId;
            }

            // The last lookup; passing it is the only way to reach the constructor call.
            id = R.id.privacy_settings_switches_separator;
            ListSeparatorItemView privacySettingsSwitchesSeparator = ViewBindings.findChildViewById(rootView, id);
            if (privacySettingsSwitchesSeparator == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView, after all twenty-two
            // children were found.
            return new SettingsScreenBinding((ScrollView) rootView, button, separatorTop, itemTop,
                    containerTop, containerBottom, itemSecond, itemThird, itemFourth, itemFifth,
                    itemSixth, itemSeventh, buttonSecond, itemEighth, buttonThird, buttonFourth,
                    itemNinth, separatorBottom, privacySettingsContractSettings, privacySettingsContractSeparator, privacySettingsDetailButtonsContainer, privacySettingsPrivacyPolicyButtonOverlay, privacySettingsSwitchesSeparator);
        }
        // Example: if item_sixth and button_third are both absent, the search stops at item_sixth,
        // so only that id's full resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
